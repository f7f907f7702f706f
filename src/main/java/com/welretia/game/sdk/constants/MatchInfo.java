/*
 * Holds the five strings of a match request (app ID, user ID, post time, sign and channel ID) and
 * renders them as a Parcel, a query string or an ordered map. The reading constructor,
 * writeToParcel and getControlParcel share one field order, and that order differs from
 * LookupInfo's, so neither class can read the other's Parcels.
 */
package com.welretia.game.sdk.constants;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

public class MatchInfo implements Parcelable {

    private String appId;
    private String userId;
    private String postTime;
    private String sign;
    private String channelId;

    public MatchInfo() {
    }

    /**
     * Field order must match writeToParcel and getControlParcel, with channelId last.
     */
    protected MatchInfo(Parcel in) {
        appId = in.readString();
        userId = in.readString();
        postTime = in.readString();
        sign = in.readString();
        channelId = in.readString();
    }

    public static final Creator<MatchInfo> CREATOR = new Creator<MatchInfo>() {
        @Override
        public MatchInfo createFromParcel(Parcel in) {
            return new MatchInfo(in);
        }

        @Override
        public MatchInfo[] newArray(int size) {
            return new MatchInfo[size];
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
        dest.writeString(postTime);
        dest.writeString(sign);
        dest.writeString(channelId);
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getSign() {
        return sign;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String toString() {
        return "MatchInfo{" +
                "appId='" + appId + '\'' +
                ", userId='" + userId + '\'' +
                ", postTime='" + postTime + '\'' +
                ", sign='" + sign + '\'' +
                ", channelId='" + channelId + '\'' +
                '}';
    }

    /**
     * No escaping and no null handling: appId "a", userId "u" and the rest null give
     * appId=a&userId=u&postTime=null&sign=null&channelId=null.
     */
    public String toURL() {
        return "appId=" + appId +
                "&userId=" + userId +
                "&postTime=" + postTime +
                "&sign=" + sign +
                "&channelId=" + channelId;
    }

    /**
     * Built from the arguments alone, ignoring this object's fields; iteration follows insertion
     * order, with channelId last.
     */
    public Map<String, String> getControlMap(String appId, String userId, String postTime, String sign, String channelId){
        Map<String,String> map = new LinkedHashMap<>();
        map.put("appId",appId) ;
        map.put("userId",userId) ;
        map.put("postTime",postTime);
        map.put("sign",sign);
        map.put("channelId",channelId) ;
        return map;
    }

    /**
     * Produces a Parcel that CREATOR can read at once, because the order matches writeToParcel and
     * the position is rewound to 0; the pooled Parcel belongs to the caller, who should recycle
     * it.
     */
    public Parcel getControlParcel(String appId, String userId, String postTime, String sign, String channelId){
        Parcel parcel = Parcel.obtain();
        parcel.writeString(appId);
        parcel.writeString(userId);
        parcel.writeString(postTime);
        parcel.writeString(sign);
        parcel.writeString(channelId);
        parcel.setDataPosition(0);
        return parcel;
    }
}
