package app.home.fragment

import app.home.ui.fragment.HomeFragment

import kotlinx.coroutines.delay

/**
 * postValue, not setValue, so this works from any dispatcher.
 */
suspend fun runHomeModelDelay(fragment: HomeFragment) {
    // 延迟300毫秒
    delay(300L)
    fragment.viewModel.x.postValue(true)
}
