package app.home.fragment

import app.ads.CoroutineUtils

internal suspend fun spinDelayCoroutine(activity: LuckyFragment) {
    // Null action is skipped after the 500 ms wait.
    CoroutineUtils.delay(500)
    (activity.chancesDescriptionAction as (suspend () -> Any?)?)?.invoke()
}
