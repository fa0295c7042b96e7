/*
 * Tells DiffUtil how two lists of CityAndServersVo rows differ, treating a null list as empty.
 * Identity and content checks follow the same rules: position 0 pairs only with position 0, two
 * title rows pair by category, and other rows must be equal and agree on the selected flag value
 * and city name.
 */
package app.location.adapter

import androidx.recyclerview.widget.DiffUtil
import app.util.AppUtils
import com.miderex.lightsail.location.model.CityAndServersVo

class ServerDiffCallback(
    private val oldList: List<CityAndServersVo>?,
    private val newList: List<CityAndServersVo>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Because position 0 never pairs with another position, a row moving into or out of the
        // first slot is reported as a removal plus an insertion.
        if (oldItemPosition == 0 && newItemPosition == 0) return true
        else if (oldItemPosition == 0 || newItemPosition == 0) return false

        val oldItem = oldList?.get(oldItemPosition)
        val newItem = newList?.get(newItemPosition)

        // Two title rows count as matching when their categories match, whatever their other
        // fields hold.
        if(oldItem?.isTitle == true && newItem?.isTitle == true){
            return oldItem.category == newItem.category
        }

        return  oldItem == newItem &&
                oldItem?.flag?.let { value -> AppUtils.selectValue(value) } == newItem?.flag?.let {
                    AppUtils.selectValue(it)
                } && oldItem?.cityName == (newItem?.cityName ?: null)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldItemPosition == 0 && newItemPosition == 0) return true
        else if (oldItemPosition == 0 || newItemPosition == 0) return false

        val oldItem = oldList?.get(oldItemPosition)
        val newItem = newList?.get(newItemPosition)

        if(oldItem?.isTitle == true && newItem?.isTitle == true){
            return oldItem.category == newItem.category
        }

        return  oldItem == newItem &&
                oldItem?.flag?.let { value -> AppUtils.selectValue(value) } == newItem?.flag?.let {
                    AppUtils.selectValue(it)
                } && oldItem?.cityName == (newItem?.cityName ?: null)
    }
}
