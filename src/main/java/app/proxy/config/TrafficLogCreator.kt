/*
 * Rebuilds RealTimeTrafficLog objects from a Parcel for the Parcelable mechanism.
 */
package app.proxy.config

import android.os.Parcel
import android.os.Parcelable
import com.miderex.core.model.RealTimeTrafficLog

class TrafficLogCreator: Parcelable.Creator<RealTimeTrafficLog> {
    override fun newArray(size: Int): Array<RealTimeTrafficLog?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): RealTimeTrafficLog {
        // Reads four boxed values and then a string, so the writer must use the same order; any
        // value that is null or not an Int becomes null.
        return RealTimeTrafficLog(parcel.readValue(Int::class.java.classLoader) as? Int,parcel.readValue(Int::class.java.classLoader) as? Int,parcel.readValue(Int::class.java.classLoader) as? Int,parcel.readValue(Int::class.java.classLoader) as? Int,parcel.readString())
    }
}
