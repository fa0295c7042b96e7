/*
 * Puts each new list of records into the fragment's list. If the fragment has no adapter, it
 * creates one and attaches it to the records view. Otherwise it replaces the adapter's records and
 * redraws every row.
 */
package app.rewards.fragments

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import ads.ViewIds
import rewarded.ui.RedeemRecordAdapter

internal class RecordsObserver(
    private val fragment: RewardedRecordFragment
) : Observer<List<RewardedRecordUIEntity?>> {
    override fun onChanged(records: List<RewardedRecordUIEntity?>) {

        val adapter = fragment.recordsAdapter
        if (adapter == null) {
            fragment.recordsAdapter = RedeemRecordAdapter(records)
            val recordsView: RecyclerView =
                fragment.requireView().findViewById(ViewIds.rv_records)
            recordsView.adapter = fragment.recordsAdapter
        } else {
            adapter.records = records
            // Redraws all rows, because the new list is not compared with the old one.
            adapter.notifyDataSetChanged()
        }
    }
}
