package app.location

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.miderex.lightsail.location.model.AllServers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel

class LocationViewModel(application: Application,private val repository: LocationRepository) : AndroidViewModel(application) {
    private val tag = "LocationViewModel"

    /**
     * Buffers up to two unreceived values. A third send suspends until a receiver takes one.
     */
    private val serversChannel = Channel<AllServers>(2)

    private val refreshTrigger = Channel<Boolean>(1)

    val loading = MutableLiveData<Boolean>(false)

    // Loads the servers from the repository on the IO dispatcher once observed.
    val localAllServers: LiveData<AllServers> =
        liveData(context = Dispatchers.IO) {
            emit(repository.getCachedAllServers())
        }

   var localServers: LiveData<AllServers>? = null

    // drop one pending value before handing out the channel.
    fun getServersChannel(): Channel<AllServers> {
        // poll removes at most one buffered value and returns null without suspending when empty,
        // so a second pending value still reaches the caller.
        serversChannel.poll()
        return serversChannel
    }

    // drop one pending value before handing out the channel.
    fun getRefreshTrigger(): Channel<Boolean> {
        refreshTrigger.poll()
        return refreshTrigger
    }
}
