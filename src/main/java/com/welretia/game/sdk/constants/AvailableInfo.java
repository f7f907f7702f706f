/*
 * Describes one available ad (its position ID, type, orientation, file suffix, material URL, click
 * link and a list of game package names) and moves it between a Parcel, a string map and a parsed
 * lookup bean. The Parcel form keeps one fixed field order that the reading constructor,
 * writeToParcel and getControlParcel share. The map and bean setters overwrite fields only when
 * their inputs qualify and leave the rest as they were.
 */
package com.welretia.game.sdk.constants;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AvailableInfo implements Parcelable {

    private String adPosId;
    private String adType;
    private String orientation;
    private String fileSuffix;
    private String ossUrl;
    private String link;
    /**
     * May be null, after the no-argument constructor or after reading a Parcel written with a null
     * list.
     */
    private List<String> packageName;

    /**
     * @param adPosId        广告位ID
     * @param adType         广告的类型
     * @param orientation    广告的方向
     * @param fileSuffix     广告文件后缀
     * @param ossUrl         广告物料的OSS链接
     * @param link           广告点击后跳转的链接
     * @param packageName    游戏包名List集合
     */
    public AvailableInfo(String adPosId, String adType, String orientation, String fileSuffix, String ossUrl, String link, List<String> packageName) {
        this.adPosId = adPosId;
        this.adType = adType;
        this.orientation = orientation;
        this.fileSuffix = fileSuffix;
        this.ossUrl = ossUrl;
        this.link = link;
        this.packageName = packageName;
    }

    public AvailableInfo() {
    }

    /**
     * Reads the six string fields and the package-name list in the same order writeToParcel writes them.
     */
    protected AvailableInfo(Parcel in) {
        adPosId = in.readString();
        adType = in.readString();
        orientation = in.readString();
        fileSuffix = in.readString();
        ossUrl = in.readString();
        link = in.readString();
        // A list written as null, as getControlParcel does, is read back as null.
        packageName = in.createStringArrayList();
    }

    public static final Creator<AvailableInfo> CREATOR = new Creator<AvailableInfo>() {
        @Override
        public AvailableInfo createFromParcel(Parcel in) {
            return new AvailableInfo(in);
        }

        @Override
        public AvailableInfo[] newArray(int size) {
            return new AvailableInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adPosId);
        dest.writeString(adType);
        dest.writeString(orientation);
        dest.writeString(fileSuffix);
        dest.writeString(ossUrl);
        dest.writeString(link);
        // Must stay last and match createStringArrayList in the reading constructor; a null list
        // is written as a marker that reads back as null.
        dest.writeStringList(packageName);
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getAdType() {
        return adType;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getLink() {
        return link;
    }

    /**
     * Returns Object because a null list is replaced by an empty string, so callers get either a
     * List<String> or "" and must check the type.
     */
    public Object getPackageName() {
        return packageName != null ? packageName : "";
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPackageName(List<String> packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "AvailableInfo{" +
                "adPosId='" + adPosId + '\'' +
                ", adType='" + adType + '\'' +
                ", orientation='" + orientation + '\'' +
                ", fileSuffix='" + fileSuffix + '\'' +
                ", ossUrl='" + ossUrl + '\'' +
                ", link='" + link + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }

    /**
     * Builds the map from its arguments, not from this object's fields; LinkedHashMap keeps
     * insertion order, so iteration yields adPosId first and link last.
     */
    public Map<String, String> getControlMap(String adPosId, String adType, String orientation, String fileSuffix, String ossUrl, String link) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("adPosId", adPosId);
        map.put("adType", adType);
        map.put("orientation", orientation);
        map.put("fileSuffix", fileSuffix);
        map.put("ossUrl", ossUrl);
        map.put("link", link);
        return map;
    }

    /**
     * The map is raw, so values of any type are accepted; a null map throws NullPointerException
     * on the first containsKey.
     */
    public void setControlMap(Map map) {
        // All six keys must be present or nothing changes; the package-name list is never touched
        // here.
        if (map.containsKey("adPosId")
                && map.containsKey("adType")
                && map.containsKey("orientation")
                && map.containsKey("fileSuffix")
                && map.containsKey("ossUrl")
                && map.containsKey("link")) {
            // String.valueOf turns a present key with a null value into the text "null", so a map
            // holding adPosId null sets adPosId to "null", and a number 12 becomes "12".
            this.adPosId = String.valueOf(map.get("adPosId"));
            this.adType = String.valueOf(map.get("adType"));
            this.orientation = String.valueOf(map.get("orientation"));
            this.fileSuffix = String.valueOf(map.get("fileSuffix"));
            this.ossUrl = String.valueOf(map.get("ossUrl"));
            this.link = String.valueOf(map.get("link"));
        }
    }

    /**
     * Overwrites a field only when the bean's value is non-null and non-empty, so an empty value
     * keeps the current one; for example, a bean with adType "" and link "x" changes link only.
     */
    public void setControlAvailableAdsBean(LookupJsonToBean.ContentBean.AvailableAdsBean bean) {
        if (bean.getAdPosId() != null && !bean.getAdPosId().isEmpty()) {
            this.adPosId = bean.getAdPosId();
        }
        if (bean.getAdType() != null && !bean.getAdType().isEmpty()) {
            this.adType = bean.getAdType();
        }
        if (bean.getOrientation() != null && !bean.getOrientation().isEmpty()) {
            this.orientation = bean.getOrientation();
        }
        if (bean.getFileSuffix() != null && !bean.getFileSuffix().isEmpty()) {
            this.fileSuffix = bean.getFileSuffix();
        }
        if (bean.getOssUrl() != null && !bean.getOssUrl().isEmpty()) {
            this.ossUrl = bean.getOssUrl();
        }
        if (bean.getLink() != null && !bean.getLink().isEmpty()) {
            this.link = bean.getLink().toString();
        }
        if (bean.getPackageName() != null && !bean.getPackageName().isEmpty()) {
            this.packageName = bean.getPackageName();
        }
    }

    /**
     * Writes in the same order as writeToParcel, with no package-name list, so the result can be
     * read by CREATOR. The position
     * is reset to 0 for reading. The caller receives the pooled Parcel obtained here.
     */
    public Parcel getControlParcel(String adPosId, String adType, String orientation, String fileSuffix, String ossUrl, String link) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(adPosId);
        parcel.writeString(adType);
        parcel.writeString(orientation);
        parcel.writeString(fileSuffix);
        parcel.writeString(ossUrl);
        parcel.writeString(link);
        // Writes the null marker so that the reading constructor finds its list slot and sets
        // packageName to null.
        parcel.writeStringList(null);
        parcel.setDataPosition(0);
        return parcel;
    }
}
