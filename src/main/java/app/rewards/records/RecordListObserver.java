/*
 * Receives each new list of rewarded records for a RewardedRecordFragment and shows it in the
 * fragment's rv_records RecyclerView: if no adapter exists yet, it builds one and attaches it, and
 * otherwise it replaces the adapter's records and redraws every row.
 */
package app.rewards.records;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.core.rewarded.ui.adapter.RewardedRecordAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import lightsail.vpn.free.proxy.unblock.R;

public final class RecordListObserver implements Observer {
    public final RewardedRecordFragment fragment;

    public RecordListObserver(RewardedRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        RewardedRecordFragment fragment = this.fragment;
        List list = (List) o;
        int startPosition = RewardedRecordFragment.START_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RewardedRecordAdapter adapter = fragment.recordsAdapter;
        // Normally non-null, because onViewCreated sets an empty adapter before it starts
        // observing, so the else branch is the usual path.
        if (adapter == null) {
            // First result: create the adapter and attach it to the list
            fragment.recordsAdapter = new RewardedRecordAdapter(list);
            View view = fragment.getView();
            ((RecyclerView) (view == null ? null : view.findViewById(R.id.rv_records))).setAdapter(fragment.recordsAdapter);
        } else {
            Intrinsics.checkNotNullExpressionValue(list, "it");
            Intrinsics.checkNotNullParameter(list, "newData");
            adapter.records = list;
            // notifyDataSetChanged rebinds every row, even when only one record changed.
            adapter.notifyDataSetChanged();
        }
    }
}
