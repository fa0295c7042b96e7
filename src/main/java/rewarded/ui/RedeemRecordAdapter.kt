/*
 * Fills a RecyclerView with a title row followed by one row per reward record, binding each
 * record's date, action and reward text into three TextViews. Record rows alternate the selected
 * state of those views, and a row whose texts are all "no data" is always selected.
 */
package rewarded.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import rewarded.model.RewardedRecord
import lightsail.vpn.free.proxy.unblock.R

class RedeemRecordAdapter(var records: List<RewardedRecord.Record?>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Position 0 is the title row, every other position is a record row
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun getItemCount(): Int {
        // The extra slot is the title row, so a null or empty list still shows the title.
        return (records?.size ?: 0) + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val id = if (viewType != 0) R.layout.item_redeem_record_content else R.layout.item_redeem_record_title
        val rootView = LayoutInflater.from(parent.context).inflate(id, parent, false)
        return if (viewType != 0) ContentViewHolder(rootView) else TitleViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) != 0) {
            holder as ContentViewHolder
            val dateTextView = holder.dateView
            val typeTextView = holder.typeView
            val rewardTextView = holder.rewardView
            // The record index is position minus one, and odd indexes are selected: position 1 is
            // index 0 and unselected, while position 2 is index 1 and selected.
            val selected = (position - 1) % 2 != 0
            dateTextView.isSelected = selected
            typeTextView.isSelected = selected
            rewardTextView.isSelected = selected
            // getOrNull gives null when records is null or shorter than the position implies, and
            // the row's texts are then not set.
            val itemData = records?.getOrNull(position - 1)
            if (itemData != null) {
                val date = itemData.recordDate
                val action = itemData.actionText
                val reward = itemData.rewardText
                // A record like Record.EMPTY, whose three texts all read "no data", is selected
                // whatever its position.
                if (date == "no data" && action == "no data" && reward == "no data") {
                    dateTextView.isSelected = true
                    typeTextView.isSelected = true
                    rewardTextView.isSelected = true
                }
                dateTextView.text = date
                typeTextView.text = action
                rewardTextView.text = reward
            }
        } else {
            holder as TitleViewHolder
        }
    }

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Finds the three TextViews once per inflated row, so binding reuses them instead of searching
     * the view tree.
     */
    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val dateView = itemView.findViewById<TextView>(R.id.tv_record_date)
        val typeView = itemView.findViewById<TextView>(R.id.tv_record_type)
        val rewardView = itemView.findViewById<TextView>(R.id.tv_record_reward)
    }
}
