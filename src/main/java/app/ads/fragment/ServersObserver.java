/*
 * Builds the free-server list adapter from the view model's servers LiveData when
 * FreeServersFragment had no cached servers to use. On the first non-null AllServers2 it creates a
 * CityListAdapter with the fragment's activity, fragment manager, dataStore, view model, the
 * fragment itself and an ItemClickFunction2 for row clicks. It then attaches the adapter to
 * rv_select_location.
 */
package app.ads.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.RewardedAdListener;
import app.location.LocationViewModel;
import app.location.adapter.CityListAdapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.miderex.lightsail.location.model.AllServers2;

import lightsail.vpn.free.proxy.unblock.R;

public final class ServersObserver implements Observer<AllServers2> {
    public final FreeServersFragment fragment;

    @Override
    public final void onChanged(AllServers2 allServers2) {
        FreeServersFragment freeServersFragment = this.fragment;
        // Null values are ignored, as are later emissions once the adapter exists, so a second
        // server list never replaces the first.
        if (allServers2 != null && freeServersFragment.adapter == null) {
            FragmentActivity activity = freeServersFragment.j0();
            FragmentManager fragmentManager = freeServersFragment.h();
            RewardedAdListener rewardedAdListener = freeServersFragment.dataStore;
            LocationViewModel viewModel = freeServersFragment.getViewModel();
            ItemClickFunction2 itemClick = new ItemClickFunction2(freeServersFragment);
            freeServersFragment.adapter = new CityListAdapter(allServers2, activity, fragmentManager, rewardedAdListener, viewModel, freeServersFragment, itemClick);
            View view = freeServersFragment.M;
            ((RecyclerView) (view == null ? null : view.findViewById(R.id.rv_select_location))).setAdapter(freeServersFragment.adapter);
        }
    }

    public ServersObserver(FreeServersFragment fragment) {
        this.fragment = fragment;
    }
}
