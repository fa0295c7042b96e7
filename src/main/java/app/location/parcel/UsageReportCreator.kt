package app.location.parcel

import android.os.Parcel
import android.os.Parcelable
import com.miderex.lightsail.location.model.UsageReport

class UsageReportCreator : Parcelable.Creator<UsageReport> {
    override fun createFromParcel(source: Parcel): UsageReport {
        // Reads must follow the write order exactly. The int after the longs maps to true only
        // when it equals 1; cityId, vpsId and port follow.
        return UsageReport(
            source.readString(),
            source.readSerializable() as Pair<String?, Int>,
            source.readString(),
            source.readLong(),
            source.readLong(),
            source.readLong(),
            1 == source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt()
        )
    }

    override fun newArray(size: Int): Array<UsageReport?> {
        return arrayOfNulls(size)
    }
}
