/*
 * Parcelable.Creator for NotificationInfo.NotificationItem: createFromParcel passes the parcel to
 * the item's Parcel constructor, which must read fields in the order they were written; newArray
 * returns a null-filled array of the given size.
 */
package app.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.miderex.lightsail.home.model.NotificationInfo;

import e0.v.c.j;

public final class NotificationItemCreator implements Parcelable.Creator<NotificationInfo.NotificationItem> {
    @Override
    public NotificationInfo.NotificationItem createFromParcel(Parcel source) {
        j.e(source, "source");
        return new NotificationInfo.NotificationItem(source);
    }

    @Override
    public NotificationInfo.NotificationItem[] newArray(int size) {
        return new NotificationInfo.NotificationItem[size];
    }
}
