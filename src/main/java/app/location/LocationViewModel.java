package app.location;

import android.app.Application;

import androidx.lifecycle.LiveData;

import b0.i.b.k;
import b0.q.g0_2;

import app.ads.CoroutineUtils;
import app.datasource.AdStateStore;

import com.miderex.lightsail.location.model.AllServers2;

import e0.v.c.j;

import kotlinx.coroutines.channels.Channel;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;

/**
 * Exposes server lists and premium time backed by LocationRepository.
 */
public final class LocationViewModel extends b0.q.a {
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
        new g0_2<>(Boolean.FALSE);

        this.serversChannel = CoroutineUtils.mutableSharedFlow(1, 0, null, 6);
        this.servers = k.N(Dispatchers.getIO(), 0L,
          new LocalServersLoader(this, null), 2);
    }


    /**
     * Returns a non-null value from netFetchTimes directly, without suspending. Only when that
     * value is null is the countdown refreshed through MemoryDataProvider, which receives the
     * completion.
     */
    public final Object getPremiumTime(Continuation<? super Long> completion) {
        Long cached = this.locationRepository.netFetchTimes.d();
        return cached == null ? AdStateStore.INSTANCE.refreshCountdown(completion) : cached;
    }

}
