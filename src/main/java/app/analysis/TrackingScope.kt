package app.analysis

import app.location.store.PremiumTimeTracker
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.NonCancellable
import app.ads.asBlock

/**
 * Launches are fire-and-forget: the returned Job is dropped, so callers cannot await or cancel
 * them.
 */
object TrackingScope : CoroutineScope {
    /**
     * Recomputed on every access.
     */
    override val coroutineContext: CoroutineContext
        get() = PremiumTimeTracker.singleDispatcher.plus(NonCancellable)

    fun startAuto(i: Int) {
        launch { BuryingPointAutoTask(i, null).asBlock<CoroutineScope, Unit>()(this) }
    }

    fun startStep(i: Int) {
        launch { BuryingPointStep(i, null).asBlock<CoroutineScope, Unit>()(this) }
    }

    fun startVpsId(i: Int) {
        launch { vpsId(i) }
    }

    fun startFetchServersFail() {
        launch { FetchServersFailTask() }
    }

    /** BuryingPoint.start: opens the connection records (BuryingPointStart). */
    fun trackConnectStart() {
        launch { BuryingPointStart(null).asBlock<CoroutineScope, Unit>()(this) }
    }

    /** BuryingPoint.step: the connect stage under "n". */
    fun trackStage(stage: Int) = startStep(stage)

    /** BuryingPoint.auto: how the server was selected, under "a". */
    fun trackSelectType(type: Int) = startAuto(type)

    /** BuryingPoint.cityId. */
    fun trackCity(cityId: Int) {
        launch { BuryingPointCityIdTask(cityId, null).asBlock<CoroutineScope, Unit>()(this) }
    }

    /** BuryingPoint.vpsId. */
    fun trackServerId(serverId: Int) = startVpsId(serverId)

    /** BuryingPoint.onConfigTimeStamp: the selection time under "ts". */
    fun trackConnectTime(millis: Long) {
        launch { OnConfigTimeStamp(millis, null).asBlock<CoroutineScope, Unit>()(this) }
    }
}

/** The Kotlin callers' lower-case name for the same scope. */
val trackingScope: TrackingScope get() = TrackingScope

/** BuryingPoint.changeVpn, run in the caller's coroutine (BuryingPointChangeVpnTask). */
suspend fun BuryingPointChangeVpn() = BuryingPointChangeVpnTask(null).asBlock<CoroutineScope, Unit>()(TrackingScope)
