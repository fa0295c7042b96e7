/*
 * Tells DiffUtil how a list of AppInfo maps onto rows and which rows changed. Each list becomes
 * three fixed rows plus one row per chunk of up to five entries, and both comparisons use the same
 * chunk mapping.
 */
package app.ui.slider.adapter

import androidx.recyclerview.widget.DiffUtil
import app.vpn.share.AppInfo
import kotlin.math.ceil

class SliderDiffCallback(
    private val oldList: List<AppInfo>?,
    private val newList: List<AppInfo>?
) : DiffUtil.Callback() {

    /**
     * A null list counts as empty; 12 entries give ceil(12 / 5) = 3 chunks, plus 3 fixed rows, so
     * 6 rows.
     */
    override fun getOldListSize() = ceil((oldList?.size ?: 0) / 5F).toInt() + 3

    override fun getNewListSize() = ceil((newList?.size ?: 0) / 5F).toInt() + 3

    // Positions 0, 2 and 3 are fixed rows; every other position compares a chunk of five list entries.
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when {
            oldItemPosition == 0 && newItemPosition == 0 -> true
            oldItemPosition == 2 && 2 == newItemPosition -> true
            oldItemPosition == 3 && 3 == newItemPosition -> true
            oldItemPosition == 2 || oldItemPosition == 0
                    || oldItemPosition == 3 -> false
            newItemPosition == 2 || newItemPosition == 0
                    || newItemPosition == 3 -> false

            else -> {
                (((if (oldItemPosition == 1) 0 else (oldItemPosition - 3) * 5)..(if (oldItemPosition == 1) 0 else (oldItemPosition - 3) * 5) + 4).map {
                    // Position 1 covers entries 0 to 4 and position p from 4 on covers (p - 3) * 5
                    // onward, so position 5 holds 10 to 14; getOrNull pads a short chunk with
                    // nulls before AppInfo equality compares.
                    oldList?.getOrNull(it)
                }) ==
                        ((if (newItemPosition == 1) 0 else (newItemPosition - 3) * 5)..(if (newItemPosition == 1) 0 else (newItemPosition - 3) * 5) + 4).map {
                            newList?.getOrNull(it)
                        }
            }


        }
    }

    /**
     * Matches areItemsTheSame, so a row is unchanged only when its whole chunk is equal.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when {
            oldItemPosition == 0 && newItemPosition == 0 -> true
            oldItemPosition == 2 && 2 == newItemPosition -> true
            oldItemPosition == 3 && 3 == newItemPosition -> true
            oldItemPosition == 2 || oldItemPosition == 0
                    || oldItemPosition == 3 -> false
            newItemPosition == 2 || newItemPosition == 0
                    || newItemPosition == 3 -> false

            else -> {
                (((if (oldItemPosition == 1) 0 else (oldItemPosition - 3) * 5)..(if (oldItemPosition == 1) 0 else (oldItemPosition - 3) * 5) + 4).map {
                    oldList?.getOrNull(it)
                }) ==
                        ((if (newItemPosition == 1) 0 else (newItemPosition - 3) * 5)..(if (newItemPosition == 1) 0 else (newItemPosition - 3) * 5) + 4).map {
                            newList?.getOrNull(it)
                        }
            }


        }
    }
}
