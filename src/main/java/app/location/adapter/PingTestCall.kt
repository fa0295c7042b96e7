package app.location.adapter

import com.miderex.lightsail.location.model.CityWithOneServerVo
import kotlinx.coroutines.coroutineScope
import java.lang.ref.WeakReference

/** Measures this city's first server and shows the result on the holder, if it still shows it. */
suspend fun CityWithOneServerVo.pingTest(holderRef: WeakReference<CityListAdapter.CityViewHolder>) =
    coroutineScope { PingTestCoroutine(this@pingTest, holderRef).run(this) }
