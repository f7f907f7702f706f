/*
 * Holds the six strings of a lookup request (app ID, user ID, orientation, ad type, post time and
 * sign) and renders them as a Parcel, a query string or an ordered map. writeToParcel, the Parcel
 * constructor and getControlParcel all use one field order, so a Parcel from either writer can be
 * read by CREATOR.
 */
package com.welretia.game.sdk.constants;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

public class LookupInfo implements Parcelable {

    private String appId;
    private String userId;
    private String orientation;
    private String adType;
    private String postTime;
    /**
     * Copied as given; nothing here computes or checks it.
     */
    private String sign;

    public LookupInfo() {
    }

    /**
     * Reads the fields in writeToParcel's order; reordering either side shifts every value into
     * the wrong field.
     */
    protected LookupInfo(Parcel in) {
        appId = in.readString();
        userId = in.readString();
        orientation = in.readString();
        adType = in.readString();
        postTime = in.readString();
        sign = in.readString();
    }

    public static final Creator<LookupInfo> CREATOR = new Creator<LookupInfo>() {
        @Override
        public LookupInfo createFromParcel(Parcel in) {
            return new LookupInfo(in);
        }

        @Override
        public LookupInfo[] newArray(int size) {
            return new LookupInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(userId);
        dest.writeString(orientation);
        dest.writeString(adType);
        dest.writeString(postTime);
        dest.writeString(sign);
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getAdType() {
        return adType;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getSign() {
        return sign;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "LookupInfo{" +
                "appId='" + appId + '\'' +
                ", userId='" + userId + '\'' +
                ", orientation='" + orientation + '\'' +
                ", adType='" + adType + '\'' +
                ", postTime='" + postTime + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }

    /**
     * Joins the fields in a fixed order with no escaping, and a null field appears as the text
     * null, so appId "a" with every other field null gives
     * appId=a&userId=null&orientation=null&adType=null&postTime=null&sign=null.
     */
    public String toURL() {
        return "appId=" + appId +
                "&userId=" + userId +
                "&orientation=" + orientation +
                "&adType=" + adType +
                "&postTime=" + postTime +
                "&sign=" + sign;
    }

    /**
     * Uses only its arguments, not this object's fields; LinkedHashMap keeps them in the same
     * order as toURL.
     */
    public Map<String, String> getControlMap(String appId, String userId, String orientation, String adType, String postTime, String sign){
        Map<String,String> map = new LinkedHashMap<>();
        map.put("appId",appId) ;
        map.put("userId",userId) ;
        map.put("orientation",orientation);
        map.put("adType",adType) ;
        map.put("postTime",postTime);
        map.put("sign",sign);
        return map;
    }

    /**
     * Writes its arguments in writeToParcel's order and rewinds to position 0, so
     * CREATOR.createFromParcel can read the result directly; the caller owns the pooled Parcel and
     * should recycle it when done.
     */
    public Parcel getControlParcel(String appId, String userId, String orientation, String adType, String postTime, String sign){
        Parcel parcel = Parcel.obtain();
        parcel.writeString(appId);
        parcel.writeString(userId);
        parcel.writeString(orientation);
        parcel.writeString(adType);
        parcel.writeString(postTime);
        parcel.writeString(sign);
        parcel.setDataPosition(0);
        return parcel;
    }
}
