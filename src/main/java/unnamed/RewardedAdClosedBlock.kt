package unnamed

import app.home.fragment.CheckConnectionFragment2
import app.home.fragment.RewardedAdClosedTask
import kotlinx.coroutines.CoroutineScope

/** The suspend block ActionRunner kind 8 launches: RewardedAdClosedTask for the fragment. */
fun rewardedAdClosedBlock(owner: CheckConnectionFragment2): suspend CoroutineScope.() -> Unit = { RewardedAdClosedTask(owner).run() }
