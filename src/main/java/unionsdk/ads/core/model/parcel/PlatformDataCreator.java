/*
 * Parcelable.Creator that rebuilds a PlatformData through its Parcel constructor, which must read
 * fields in writeToParcel's order.
 */
package unionsdk.ads.core.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.ad3839.adunion.core.model.PlatformData;

public class PlatformDataCreator implements Parcelable.Creator<PlatformData> {
    @Override
    public PlatformData createFromParcel(Parcel source) {
        return new PlatformData(source);
    }

    @Override
    public PlatformData[] newArray(int size) {
        return new PlatformData[size];
    }
}
