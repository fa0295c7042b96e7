package app.location.adapter

import app.location.LocationViewModel
import com.miderex.lightsail.location.model.CityWithOneServerVo
import kotlinx.coroutines.coroutineScope
import java.lang.ref.WeakReference
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Kotlin call of LocationViewModel.getPremiumTime(Continuation): the remaining premium ms. */
suspend fun LocationViewModel.getPremiumTime(): Long =
    suspendCoroutineUninterceptedOrReturn<Long> { getPremiumTime(it) }

/** Measures this city's first server and shows the result on the holder, if it still shows it. */
suspend fun CityWithOneServerVo.pingTest(holderRef: WeakReference<CityListAdapter.CityViewHolder>) =
    coroutineScope { PingTestCoroutine(this@pingTest, holderRef).run(this) }
