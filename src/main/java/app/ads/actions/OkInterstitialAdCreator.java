/*
 * Rebuilds an OkInterstitialAd from a Parcel by reading its fourteen values in a fixed order.
 */
package app.ads.actions;

import android.os.Parcel;
import android.os.Parcelable;

import com.miderex.lightsail.ads.model.OkInterstitialAd;

import e0.v.c.j;

public final class OkInterstitialAdCreator implements Parcelable.Creator<OkInterstitialAd> {
    @Override
    public OkInterstitialAd createFromParcel(Parcel parcel) {
        j.e(parcel, "source");
        j.e(parcel, "source");
        // Reads must match the write order exactly: three Integers, five strings, one Integer,
        // four strings, one Integer; readValue returns null for a written null, so any Integer may
        // be null.
        return new OkInterstitialAd((Integer) parcel.readValue(Integer.TYPE.getClassLoader()), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()));
    }

    @Override
    public OkInterstitialAd[] newArray(int i) {
        return new OkInterstitialAd[i];
    }
}
