package app.home.fragment

import app.home.ui.fragment.HomeFragment

import kotlinx.coroutines.delay

/**
 * Sets y only after the delay; cancelling the coroutine skips it.
 */
suspend fun runHomeOnSuccessDelay(fragment: HomeFragment) {
    // 延迟800毫秒
    delay(800L)
    fragment.viewModel.y.postValue(true)
}
