/*
 * Robolectric tests that parcelable ad models survive a write and read through their creators, and
 * that control parcels build the same objects. They also check the key order of control maps and
 * URLs, and the rules by which AvailableInfo takes values from a map or a JSON bean.
 */
package com.welretia.game.sdk.constants;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.ad3839.adunion.core.model.AdPosition;
import com.ad3839.adunion.core.model.AdPositionMeta;
import com.ad3839.adunion.core.model.PlatformData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ParcelModelsTest {

    /**
     * Parcel round trip: the model writes its fields and the creator reads them back.
     */
    private static <T extends Parcelable> T copy(T model, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinding is needed because reading starts at the current position, which is the end
        // after writing.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void adUnionModelsComeBackThroughTheirCreators() {
        // Comparing whole toString output checks every field at once.
        PlatformData data = copy(new PlatformData("csj", "app-1", "secret-1"), PlatformData.CREATOR);
        assertEquals("PlatformData{name='csj', appId='app-1', appSecret='secret-1'}", data.toString());

        AdPosition position = new AdPosition();
        position.posId = "pos-1";
        position.platforms.add(data);
        // A nested list of positions, each holding platform data, must survive the round trip.
        AdPositionMeta meta = copy(new AdPositionMeta("meta-1", Arrays.asList(position)), AdPositionMeta.CREATOR);
        assertEquals("meta-1", meta.metaName);
        assertEquals(1, meta.adPositions.size());
        assertEquals("pos-1", meta.adPositions.get(0).posId);
        assertEquals(data.toString(), meta.adPositions.get(0).platforms.get(0).toString());
    }

    @Test
    public void tuttiModelsComeBackThroughParcels() {
        AvailableInfo ad = new AvailableInfo("p1", "2", "landscape", "png", "http://oss/1.png", "[http://a.apk]", null);
        assertEquals(ad.toString(), copy(ad, AvailableInfo.CREATOR).toString());
        // A parcel built by getControlParcel must read back like one written by writeToParcel.
        assertEquals(ad.toString(), AvailableInfo.CREATOR.createFromParcel(
                ad.getControlParcel("p1", "2", "landscape", "png", "http://oss/1.png", "[http://a.apk]")).toString());
        // The package name list is carried through the parcel as well.
        ad.setPackageName(Arrays.asList("com.a", "com.b"));
        assertEquals(ad.toString(), copy(ad, AvailableInfo.CREATOR).toString());

        LookupInfo lookup = LookupInfo.CREATOR.createFromParcel(new LookupInfo().getControlParcel("a", "u", "portrait", "3", "100", "s"));
        assertEquals(lookup.toString(), copy(lookup, LookupInfo.CREATOR).toString());
        // toURL joins fields in a fixed order without encoding: appId, userId, orientation,
        // adType, postTime, sign.
        assertEquals("appId=a&userId=u&orientation=portrait&adType=3&postTime=100&sign=s", lookup.toURL());

        MatchInfo match = MatchInfo.CREATOR.createFromParcel(new MatchInfo().getControlParcel("a", "u", "100", "s", "10"));
        assertEquals(match.toString(), copy(match, MatchInfo.CREATOR).toString());
        assertEquals("appId=a&userId=u&postTime=100&sign=s&channelId=10", match.toURL());
    }

    @Test
    public void controlMapsUrlsAndBeanMergeFollowTheirRules() {
        MatchInfo match = new MatchInfo();
        match.setAppId("a");
        // Unset fields are written as the text "null".
        assertEquals("appId=a&userId=null&postTime=null&sign=null&channelId=null", match.toURL());
        // Keys keep their order even when a value is null.
        assertEquals("[appId, userId, postTime, sign, channelId]", match.getControlMap("a", null, "1", "s", "c").keySet().toString());
        assertEquals("[appId, userId, orientation, adType, postTime, sign]",
                new LookupInfo().getControlMap("a", "u", "o", "1", "1", "s").keySet().toString());

        AvailableInfo ad = new AvailableInfo();
        Map<String, String> map = ad.getControlMap("p1", "1", "portrait", "png", "http://oss/1.png", null);
        assertEquals("[adPosId, adType, orientation, fileSuffix, ossUrl, link]", map.keySet().toString());
        ad.setControlMap(map);
        assertEquals("p1", ad.getAdPosId());
        // A null link in the map is stored as the string "null".
        assertEquals("null", ad.getLink());
        Map<String, String> partial = new HashMap<>(map);
        partial.remove("link");
        partial.put("adPosId", "p2");
        ad.setControlMap(partial);
        // A map lacking any expected key (here link) is not applied: adPosId stays p1 although the
        // map says p2.
        assertEquals("p1", ad.getAdPosId());
        assertEquals("", ad.getPackageName());

        // The bean has an empty adType, two links and an empty package list.
        LookupJsonToBean.ContentBean.AvailableAdsBean bean = new Gson().fromJson(
                "{\"adPosId\":\"p3\",\"adType\":\"\",\"link\":[\"x.apk\",\"y.apk\"],\"packageName\":[]}",
                LookupJsonToBean.ContentBean.AvailableAdsBean.class);
        ad.setControlAvailableAdsBean(bean);
        assertEquals("p3", ad.getAdPosId());
        // An empty adType becomes "1", and the missing orientation becomes "portrait".
        assertEquals("1", ad.getAdType());
        assertEquals("portrait", ad.getOrientation());
        // The link list is kept as its bracketed text, and an empty package list gives "".
        assertEquals("[x.apk, y.apk]", ad.getLink());
        assertEquals("", ad.getPackageName());
    }
}
