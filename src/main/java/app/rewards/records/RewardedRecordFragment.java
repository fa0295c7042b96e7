/*
 * Fragment that lists rewarded records: it inflates its layout and, once the view exists, sets up
 * rv_records with a vertical LinearLayoutManager and an empty RewardedRecordAdapter, then observes
 * the rewardedRecords of a RedeemRewardedViewModel. That view model is obtained lazily through
 * viewModel$delegate, built from a store producer that uses the hosting activity and a factory
 * producer that uses the fragment's getViewModelFactory. Each emitted list reaches the adapter
 * through RecordListObserver, which reads and writes recordsAdapter directly.
 */
package app.rewards.records;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.rewarded.RedeemRewardedViewModel;
import app.core.rewarded.ui.adapter.RewardedRecordAdapter;
import app.ui.BaseFragment;

import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import lightsail.vpn.free.proxy.unblock.R;

public final class RewardedRecordFragment extends BaseFragment {
    public static final int START_POSITION = 0;
    /**
     * Set by onCreateView to the inflated root and is not null after that call.
     */
    public View rootView;
    /**
     * Shared with RecordListObserver, which either replaces its records or, when it is null,
     * creates it.
     */
    public RewardedRecordAdapter recordsAdapter;
    /**
     * Resolved on first getValue, which happens in onViewCreated; resolving it while the fragment
     * is not attached to an activity would make requireActivity throw.
     */
    public final Lazy viewModel$delegate;

    {
        final class FactoryProducer extends Lambda implements Function0 {
            FactoryProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                BaseFragment fragment = RewardedRecordFragment.this;
                int startPosition = RewardedRecordFragment.START_POSITION;
                return fragment.getViewModelFactory();
            }
        }
        // The view model lives in the hosting activity's store
        final class StoreProducer extends Lambda implements Function0 {
            StoreProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                FragmentActivity activity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                ViewModelStore store = activity.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        this.viewModel$delegate = b0.i.b.k.y(this, Reflection.getOrCreateKotlinClass(RedeemRewardedViewModel.class), new StoreProducer(), factoryProducer);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View root = layoutInflater.inflate(R.layout.fragment_rewarded_record, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(root, "inflater.inflate(R.layout.fragment_rewarded_record, container, false)");
        this.rootView = root;
        if (root != null) {
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("root");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((RecyclerView) getView().findViewById(R.id.rv_records)).setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        // Starting with an empty adapter gives the list an adapter before any data arrives, so
        // RecordListObserver takes its update branch.
        this.recordsAdapter = new RewardedRecordAdapter(EmptyList.INSTANCE);
        ((RecyclerView) getView().findViewById(R.id.rv_records)).setAdapter(this.recordsAdapter);
        // The first access here creates or fetches the view model through the two producers.
        RedeemRewardedViewModel redeemRewardedViewModel = (RedeemRewardedViewModel) this.viewModel$delegate.getValue();
        // Bound to the fragment's view lifecycle, so updates arrive only while it is started and stop
        // when the view is destroyed.
        redeemRewardedViewModel.rewardedRecords.observe(getViewLifecycleOwner(), new RecordListObserver(this));
    }
}
