/*
 * Holds one list entry with a status, five optional text items and five colours, and its identity
 * rests on type alone.
 */
package app.connection.ui

import android.graphics.Color

data class CheckData(
        val type: Int = 1,
        var status: Int = 0,
        var item1: String? = null,
        var item2: String? = null,
        var item3: String? = null,
        var item4: String? = null,
        var item5: String? = null,
        var colorOne:Int = DEFAULT_COLOR,
        var colorTwo:Int = DEFAULT_COLOR,
        var colorThree:Int = DEFAULT_COLOR,
        var colorFour:Int = DEFAULT_COLOR,
        var colorFive:Int = DEFAULT_COLOR,
) {


    companion object {
        /**
         * Parsed once when the companion is first loaded, and all five colours default to it.
         */
        val DEFAULT_COLOR = Color.parseColor("#BCB8FF")
    }

    /**
     * Only type is compared, so entries with the same type are equal whatever their status, items
     * or colours.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CheckData
        if (type != other.type) return false
        return true

    }


    /**
     * Hashes type alone, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = type
        return result
    }

    /**
     * The output leaves out item4, item5 and all the colours.
     */
    override fun toString(): String {
        return "CheckData(type=$type, status=$status, item1=$item1, item2=$item2, item3=$item3)"
    }

}
