/*
 * Fills the three record labels from one record. It sorts the records with ComparatorByKey(12) and
 * takes the first one, and only when the result is non-null and successful.
 */
package app.entercode.ui

import unnamed.ComparatorByKey
import android.widget.TextView
import androidx.lifecycle.Observer
import lightsail.vpn.free.proxy.unblock.R
import rewarded.model.RewardedRecord

class RecordObserver<T>(private val fragment: EnterCodeFragment) :
    Observer<RewardedRecord> {
    override fun onChanged(t: RewardedRecord?) {
        if (t != null && t.isSuccess) {
            // A null records list gives null here, and an empty list makes getOrNull(0) null; in
            // both cases no label changes.
            val records = t.records?.sortedWith(ComparatorByKey(12))
            // Each field is applied on its own, so a null field leaves that label's old text and
            // its unselected state.
            records?.getOrNull(0)?.recordDate?.let {
                fragment.requireView().findViewById<TextView>(R.id.tv_record_date).apply {
                    isSelected = true
                }.text = it
            }
            records?.getOrNull(0)?.actionText?.let {
                fragment.requireView().findViewById<TextView>(R.id.tv_record_type).apply {
                    isSelected = true
                }.text = it
            }
            records?.getOrNull(0)?.rewardText?.let {
                fragment.requireView().findViewById<TextView>(R.id.tv_record_reward).apply {
                    isSelected = true
                }.text = it
            }
        }
    }
}
