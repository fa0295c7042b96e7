package app.home.fragment

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

suspend fun runHomeFlagReset(flag: AtomicBoolean) {
    // 延迟350毫秒
    delay(350L)
    // Clears the flag 350 ms later unless cancelled first.
    flag.set(false)
}
