/*
 * Shows the first rewarded record on EnterCodeFragment when a successful RewardedRecord arrives.
 * The records are sorted with SortKeyComparator(15), and entry 0 of the sorted list supplies three
 * texts: reward time, reward reason and reward content. Each text is resolved against
 * getAppContext of the fragment's context. Each goes to its own view, which is set selected before
 * its text is set. A null or unsuccessful result, a null or empty record list, or a null text
 * leaves the matching views as they were.
 */
package app.feedback.battery;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderex.lightsail.activities.model.RewardedRecord;
import com.miderex.lightsail.slider.ui.fragment.EnterCodeFragment;

import java.util.List;

import lightsail.vpn.free.proxy.unblock.R;

import unnamed.SortKeyComparator;
import androidx.lifecycle.Observer;
import kotlin.collections.CollectionsKt;

public final class RewardedRecordObserver implements Observer {
    public final EnterCodeFragment fragment;

    public RewardedRecordObserver(EnterCodeFragment enterCodeFragment) {
        super();
        fragment = enterCodeFragment;
    }

    @Override
    public final void onChanged(Object rewardedRecord) {
        EnterCodeFragment fragment = this.fragment;
        RewardedRecord rewardedRecord1 = (RewardedRecord) rewardedRecord;
        int defaultIndex = EnterCodeFragment.DEFAULT_INDEX;
        e0.v.c.j.e(fragment, "this$0");
        // Only successful results change the screen; failures keep whatever was shown before.
        if (rewardedRecord1 != null && rewardedRecord1.isSuccess()) {
            List<RewardedRecord.Record> records = rewardedRecord1
                    .getRecords();
            // sortedWith returns a new sorted list, so the model's own list keeps its order; which
            // record comes first depends on SortKeyComparator.
            List<RewardedRecord.Record> sortRecords = records == null ? null : CollectionsKt.sortedWith(records,
                    new SortKeyComparator(15));
            /* Record date */
            RewardedRecord.Record record = sortRecords == null ? null
                    : CollectionsKt.getOrNull(sortRecords, 0);
            // getOrNull at index 0 yields null for an empty list, so no field is touched.
            if (record != null) {
                // Each section fetches entry 0 and the context again instead of reusing them, but
                // all three read the same record.
                Context context = fragment.i();
                e0.v.c.j.c(context);
                e0.v.c.j.d(context, "context!!");
                String recordDate = record.getRewardTime(fragment
                        .getAppContext(context));
                // A null date skips only this field, so the type and reward can still be filled.
                if (recordDate != null) {
                    // The view is set selected before its text, so a marquee can scroll a long
                    // value.
                    View mView = fragment.M;
                    ((TextView) (mView == null ? null : mView
                            .findViewById(R.id.tv_record_date))).setSelected(true);

                    mView = fragment.M;
                    ((TextView) (mView == null ? null : mView
                            .findViewById(R.id.tv_record_date))).setText(recordDate);
                }
            }
            /* Record type */
            RewardedRecord.Record record2 = sortRecords == null ? null
                    : CollectionsKt.getOrNull(sortRecords, 0);
            // Same first record, now for the reward reason shown in tv_record_type.
            if (record2 != null) {
                Context context2 = fragment.i();
                e0.v.c.j.c(context2);
                e0.v.c.j.d(context2, "context!!");
                String recordType = record2.getRewardReason(fragment
                        .getAppContext(context2));
                // A null reason leaves tv_record_type unchanged.
                if (recordType != null) {
                    View mView = fragment.M;
                    ((TextView) (mView == null ? null : mView
                            .findViewById(R.id.tv_record_type))).setSelected(true);
                    mView = fragment.M;
                    ((TextView) (mView == null ? null : mView.findViewById(R.id.tv_record_type)))
                            .setText(recordType);
                }
            }
            /* Record reward */
            RewardedRecord.Record record3 = sortRecords == null ? null
                    : CollectionsKt.getOrNull(sortRecords, 0);
            // Same first record again, now for the reward content shown in tv_record_reward.
            if (record3 != null) {
                Context context2 = fragment.i();
                e0.v.c.j.c(context2);
                e0.v.c.j.d(context2, "context!!");
                String reward = record3.getRewardContent(fragment
                        .getAppContext(context2));
                // A null reward leaves tv_record_reward unchanged; the earlier two fields are
                // already set by this point.
                if (reward != null) {
                    View mView = fragment.M;
                    ((TextView) (mView == null ? null : mView.findViewById(R.id.tv_record_reward)))
                            .setSelected(true);
                    mView = fragment.M;
                    ((TextView) (mView == null ? null : mView.findViewById(R.id.tv_record_reward)))
                            .setText(reward);
                }
            }
        }
    }
}
