/*
 * Forwards each premium-time value from LocationViewModel to the city rows currently attached to
 * the free-server list. For every RecyclerView child whose holder is a
 * CityListAdapter.CityViewHolder, it launches a PremiumTimeSuspendLambda carrying that holder and
 * the new value, in a scope taken from the adapter's view model. Rows scrolled out of the list are
 * not children at that moment, so they receive nothing from this tick.
 */
package app.ads.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.CoroutineUtils;
import app.location.adapter.CityListAdapter;
import app.location.adapter.PremiumTimeSuspendLambda;

import androidx.lifecycle.Observer;

import java.util.Iterator;

import lightsail.vpn.free.proxy.unblock.R;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public final class CountdownTickObserver implements Observer<Long> {
    public final FreeServersFragment fragment;

    @Override
    public final void onChanged(Long l) {
        FreeServersFragment freeServersFragment = this.fragment;
        // Ticks that arrive before the adapter exists are dropped. The adapter is built either in
        // onViewCreated or by ServersObserver.
        if (freeServersFragment.adapter != null) {
            View view = freeServersFragment.M;
            RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.rv_select_location));
            long longValue = l;
            // Push the new time to every visible city row
            Iterator iterator = RangesKt.until(0, recyclerView.getChildCount()).iterator();
            // The loop ends only by returning once the indices 0 to childCount-1 are used up. With
            // 3 children it visits 0, 1 and 2.
            while (true) {
                IntIterator rangeIterator = (IntIterator) iterator;
                if (!rangeIterator.hasNext()) {
                    return;
                }
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(rangeIterator.nextInt()));
                CityListAdapter.CityViewHolder cityViewHolder = holder instanceof CityListAdapter.CityViewHolder ? (CityListAdapter.CityViewHolder) holder : null;
                // Children whose holder is not a CityViewHolder are skipped.
                if (cityViewHolder == null) {
                    continue;
                }
                CoroutineUtils.launch(b0.i.b.k.J(freeServersFragment.adapter.viewModel), null, 0, new PremiumTimeSuspendLambda(cityViewHolder, longValue, null), 3, null);
            }
        }
    }

    public CountdownTickObserver(FreeServersFragment fragment) {
        this.fragment = fragment;
    }
}
