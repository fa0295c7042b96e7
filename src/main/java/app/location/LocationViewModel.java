package app.location;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import b0.i.b.k;

import app.ads.CoroutineUtils;
import app.datasource.AdStateStore;

import com.miderex.lightsail.location.model.AllServers2;

import e0.v.c.j;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import com.miderex.lightsail.location.model.AllServers;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.AndroidViewModel;

/**
 * Exposes server lists and premium time backed by LocationRepository.
 */
public final class LocationViewModel extends AndroidViewModel {
    public final kotlinx.coroutines.flow.MutableSharedFlow<AllServers2> serversChannel;
    public final LiveData<AllServers2> servers;

    public final String tag;
    public final kotlinx.coroutines.flow.MutableSharedFlow<Boolean> premiumChannel;
    public LiveData<AllServers2> liveServers;
    public final LocationRepository locationRepository;


    public LocationViewModel(Application application, LocationRepository locationRepository) {
        super(application);
        j.e(application, "application");
        j.e(locationRepository, "locationRepository");
        this.locationRepository = locationRepository;

        this.tag = "LocationViewModel";
        this.premiumChannel = CoroutineUtils.mutableSharedFlow(1, 0, null, 6);
        new MutableLiveData<>(Boolean.FALSE);

        this.serversChannel = CoroutineUtils.mutableSharedFlow(1, 0, null, 6);
        this.servers = k.N(Dispatchers.getIO(), 0L,
          new LocalServersLoader(this, null), 2);
    }


    /**
     * Returns a non-null value from netFetchTimes directly, without suspending. Only when that
     * value is null is the countdown refreshed through MemoryDataProvider, which receives the
     * completion.
     */
    /**
     * Rewarded-ad results (true when the reward was earned), sent by app.ads.RewardedCallback and
     * awaited by the premium rows of the server lists. Holds one unreceived value.
     */
    private final Channel<Boolean> refreshTrigger = ChannelKt.Channel(1, BufferOverflow.SUSPEND, null);
    /** Set by a premium row once a reward arrives; its observer then confirms the choice. */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /**
     * The server list the updating loop keeps under the preference "allServers", read once when
     * observed.
     */
    public final LiveData<AllServers> allServers = k.N(Dispatchers.getIO(), 0L, new LocalAllServersBlock(this), 2);

    /** The channel a rewarded ad's result is offered to. */
    public final Channel<Boolean> getQueue() {
        return this.refreshTrigger;
    }

    /** Drops one stale result before handing out the channel, so a waiter sees the next one. */
    public final Channel<Boolean> getRefreshTrigger() {
        this.refreshTrigger.poll();
        return this.refreshTrigger;
    }

    public final LocationRepository getRepository() {
        return this.locationRepository;
    }

    public final Object getPremiumTime(Continuation<? super Long> completion) {
        Long cached = this.locationRepository.getNetFetchTimes().getValue();
        return cached == null ? AdStateStore.INSTANCE.refreshCountdown(completion) : cached;
    }

}
