/*
 * Holds a named list of ad positions and carries it across a Parcel, writing the list first and
 * the name second; the Parcel constructor reads them back in that same order.
 */
package com.ad3839.adunion.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unionsdk.ads.core.model.parcel.AdPositionMetaCreator;

/**
 * 配置文件元数据
 */
public class AdPositionMeta implements Parcelable {
    // 广告位
    public List<AdPosition> adPositions;
    public String metaName = "";

    public AdPositionMeta() {

    }

    /**
     * A null list is replaced by an empty ArrayList, so objects built here never hold a null list;
     * the no-argument constructor leaves it null.
     */
    public AdPositionMeta(String metaName, List<AdPosition> adPositions) {
        this.metaName = metaName;
        if (adPositions == null) {
            adPositions = new ArrayList<>();
        }
        this.adPositions = adPositions;
    }

    public static final Creator<AdPositionMeta> CREATOR = new AdPositionMetaCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.adPositions);
        dest.writeString(metaName);
    }

    public AdPositionMeta(Parcel src) {
        this.adPositions = new ArrayList<>();
        src.readList(adPositions, AdPosition.class.getClassLoader());
        metaName = src.readString();
    }
}
