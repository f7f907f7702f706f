/*
 * Parcelable.Creator that rebuilds an AdPositionMeta through its Parcel constructor, which must
 * read fields in writeToParcel's order.
 */
package unionsdk.ads.core.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.ad3839.adunion.core.model.AdPositionMeta;

public class AdPositionMetaCreator implements Parcelable.Creator<AdPositionMeta> {
    @Override
    public AdPositionMeta createFromParcel(Parcel source) {
        return new AdPositionMeta(source);
    }

    @Override
    public AdPositionMeta[] newArray(int size) {
        return new AdPositionMeta[size];
    }
}
