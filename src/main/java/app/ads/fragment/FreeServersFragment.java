/*
 * Shows the free-server city list and wires it to LocationViewModel. onViewCreated sets up the
 * RecyclerView and the auto-select row. It then builds a CityListAdapter either from
 * cachedServers, when serversLoaded is set, or from the first non-null value of the view model's
 * servers LiveData through ServersObserver. It also observes the premium-time LiveData with
 * CountdownTickObserver, which updates the visible rows. Row clicks return through
 * ItemClickFunction into onItemClick, which logs an event and launches OnItemClickCoroutine.
 */
package app.ads.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.CoroutineUtils;
import app.ads.RewardedAdListener;
import app.analysis.AnalyticsLogger;
import app.location.LocationViewModel;
import app.location.adapter.CityListAdapter;
import app.ui.BaseFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import com.miderex.lightsail.location.model.AllServers2;
import com.miderex.lightsail.location.model.CityWithOneServerVo;

import java.util.Objects;

import lightsail.vpn.free.proxy.unblock.R;

import unnamed.ViewModelStoreProvider;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

public final class FreeServersFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Null until servers are available after the view is created. CountdownTickObserver ignores
     * ticks while it is null, and ServersObserver builds it only when it is still null.
     */
    public CityListAdapter adapter;
    /**
     * Used in place of observing the view model, but only when serversLoaded is also true.
     */
    public AllServers2 cachedServers;
    public RewardedAdListener dataStore;
    public final Lazy viewModelLazy;
    /**
     * Set to true once onViewCreated has configured the list and the auto-select click.
     */
    public boolean viewReady;
    public boolean serversLoaded;
    public View rootView;

    /**
     * Supplies the result of getViewModelFactory to the lazy view-model lookup built in the
     * constructor.
     */
    public final class ViewModelFactory extends Lambda implements Function0 {
        public ViewModelFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return FreeServersFragment.this.getViewModelFactory();
        }
    }

    /**
     * Static so that ItemClickFunction and its siblings can forward to it. The analytics count is
     * logged before the coroutine is launched, so it is recorded however the coroutine ends.
     */
    public static final void onItemClick(FreeServersFragment freeServersFragment, CityWithOneServerVo location) {
        Objects.requireNonNull(freeServersFragment);
        AnalyticsLogger.INSTANCE.logCount("location_connect_vpn");
        CoroutineUtils.launch(b0.i.b.k.J(freeServersFragment.getViewModel()), null, 0, new OnItemClickCoroutine(location, freeServersFragment, null), 3, null);
    }

    public final LocationViewModel getViewModel() {
        return (LocationViewModel) viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_free_server, container, false);
        this.rootView = inflate;
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View listParent = this.M;
        RecyclerView recyclerView = (RecyclerView) (listParent == null ? null : listParent.findViewById(R.id.rv_select_location));
        // Orientation 1 gives a vertical list, and false keeps it in normal order.
        recyclerView.setLayoutManager(new LinearLayoutManager(i(), 1, false));
        View autoParent = this.M;
        ((View) (autoParent == null ? null : autoParent.findViewById(R.id.view_auto))).setOnClickListener(new AutoSelectClickListener(this));
        this.viewReady = true;
        AllServers2 allServers2;
        // Both conditions must hold. If serversLoaded is true but cachedServers is null, the
        // fragment falls back to observing the view model.
        if (this.serversLoaded && (allServers2 = this.cachedServers) != null) {
            FragmentActivity activity = j0();
            FragmentManager fragmentManager = h();
            RewardedAdListener rewardedAdListener = this.dataStore;
            LocationViewModel viewModel = getViewModel();
            ItemClickFunction itemClick = new ItemClickFunction(this);
            this.adapter = new CityListAdapter(allServers2, activity, fragmentManager, rewardedAdListener, viewModel, this, itemClick);
            View adapterParent = this.M;
            ((RecyclerView) (adapterParent == null ? null : adapterParent.findViewById(R.id.rv_select_location))).setAdapter(this.adapter);
        } else {
            // ServersObserver builds the adapter once a non-null server list arrives.
            getViewModel().servers.observe(y(), new ServersObserver(this));
        }
        // Registered in both branches, so premium-time updates flow wherever the servers came
        // from.
        getViewModel().locationRepository.getPremiumTime().observe(y(), new CountdownTickObserver(this));
    }

    public FreeServersFragment() {
        ViewModelFactory factory = new ViewModelFactory();
        // Only wires up the lookup with the store provider and the factory above. No
        // LocationViewModel is obtained until getViewModel first reads the lazy value.
        this.viewModelLazy = b0.i.b.k.y(this, Reflection.getOrCreateKotlinClass(LocationViewModel.class), new ViewModelStoreProvider(14, this), factory);
    }
}
