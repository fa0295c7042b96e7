/*
 * Holds transmit and receive traffic figures (current rates, running totals and peak rates), which
 * download and upload expose as the receive and transmit rates.
 */
package com.miderex.core.analyse

import android.os.Parcel
import android.os.Parcelable
import app.traffic.TrafficCreator

@Suppress("MemberVisibilityCanBePrivate")
data class Traffic(
    var txRate: Long = 0,
    var rxRate: Long = 0,
    var txTotal: Long = 0,
    var rxTotal: Long = 0,
    var txRateMax: Long = 0,
    var rxRateMax: Long = 0
) : Parcelable {
    /**
     * Writes the six longs in constructor order; a Parcel carries no field names, so reading must
     * follow this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(txRate)
        parcel.writeLong(rxRate)
        parcel.writeLong(txTotal)
        parcel.writeLong(rxTotal)
        parcel.writeLong(txRateMax)
        parcel.writeLong(rxRateMax)
    }

    /** Download speed (receive rate), as the widget shows it. */
    val download: Long get() = rxRate

    /** Upload speed (transmit rate), as the widget shows it. */
    val upload: Long get() = txRate

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Traffic> = TrafficCreator()
    }
}
