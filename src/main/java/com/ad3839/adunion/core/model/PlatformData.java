/*
 * Holds three account strings for an ad platform (a name, an app ID and a secret) and can travel
 * either through a Parcel or through Java serialization.
 */
package com.ad3839.adunion.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unionsdk.ads.core.model.parcel.PlatformDataCreator;

/**
 * 广告平台的账号信息
 */
public class PlatformData implements Parcelable, Serializable {

    public String name = "";
    public String appId = "";
    public String appSecret = "";

    public PlatformData(String name, String appId, String appSecret) {
        this.name = name;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    @Override
    public String toString() {
        return "PlatformData{" +
                "name='" + name + '\'' +
                ", appId='" + appId + '\'' +
                ", appSecret='" + appSecret + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(appId);
        dest.writeString(appSecret);
    }

    public static final Creator<PlatformData> CREATOR = new PlatformDataCreator();

    public PlatformData() {
    }

    /**
     * Reads the three strings in the order writeToParcel wrote them; changing one order without
     * the other shifts every field, and a null written there comes back as null, replacing the
     * empty-string defaults.
     */
    public PlatformData(Parcel src) {
        name = src.readString();
        appId = src.readString();
        appSecret = src.readString();
    }
}
