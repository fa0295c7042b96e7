/*
 * Computes DiffUtil changes for an adapter whose position 0 is an extra row that is not in either
 * city list. Each size counts that row plus the list, and a null list counts as 0. Position 0
 * matches only position 0; other positions are shifted down by one into the lists. Title rows
 * match on category alone, and any other pair needs equality plus matching resolved flags and city
 * names.
 */
package app.location.adapter

import androidx.recyclerview.widget.DiffUtil
import app.proxy.util.AppUtils
import com.miderex.lightsail.location.model.CityAndServersVo

class PremiumServersDiffCallback(
    private val oldList: List<CityAndServersVo>?,
    private val newList: List<CityAndServersVo>?
) : DiffUtil.Callback() {
    // Both lists are offset by one leading row at position 0
    override fun getOldListSize() = oldList?.size?.plus(1) ?: 0

    override fun getNewListSize() = newList?.size?.plus(1) ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if(oldItemPosition == 0 && newItemPosition == 0) return true
        if(oldItemPosition == 0 || newItemPosition == 0) return false
        val oldItem = oldList?.get(oldItemPosition - 1)
        val newItem = newList?.get(newItemPosition - 1)
        if(oldItem != null && oldItem.isTitle && newItem != null && newItem.isTitle) {
            return oldItem.category == newItem.category
        }
        return oldItem == newItem && oldItem?.getFlag()?.let { AppUtils.getValueOrDefault(it) } == newItem?.getFlag()?.let { AppUtils.getValueOrDefault(it) } && oldItem?.cityName == newItem?.cityName
    }

    /**
     * Uses the same test as areItemsTheSame, so any pair that counts as the same item is also
     * reported with unchanged contents and needs no rebind.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if(oldItemPosition == 0 && newItemPosition == 0) return true
        if(oldItemPosition == 0 || newItemPosition == 0) return false
        val oldItem = oldList?.get(oldItemPosition - 1)
        val newItem = newList?.get(newItemPosition - 1)
        if(oldItem != null && oldItem.isTitle && newItem != null && newItem.isTitle) {
            return oldItem.category == newItem.category
        }
        return oldItem == newItem && oldItem?.getFlag()?.let { AppUtils.getValueOrDefault(it) } == newItem?.getFlag()?.let { AppUtils.getValueOrDefault(it) } && oldItem?.cityName == newItem?.cityName
    }
}
