/*
 * Observer that forwards each AllServers2 value it receives into the view model's serversChannel.
 */
package app.location.activity.coroutine;

import androidx.lifecycle.Observer;

import app.location.LocationViewModel;

import com.miderex.lightsail.location.model.AllServers2;
import com.miderex.lightsail.location.ui.activity.LocationActivity;

public final class ServersObserver implements Observer {
    public final LocationActivity activity;


    public ServersObserver(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        LocationActivity this$0 = this.activity;
        AllServers2 allServers = (AllServers2) o;
        int i = LocationActivity.defaultPageIndex;

        this$0.getTAG();
        LocationViewModel viewModel = this$0.getViewModel();
        // Resetting the replay cache before tryEmit discards earlier server lists, so a collector
        // that subscribes later cannot replay a stale one.
        viewModel.serversChannel.resetReplayCache();
        viewModel.serversChannel.tryEmit(allServers);
    }
}
