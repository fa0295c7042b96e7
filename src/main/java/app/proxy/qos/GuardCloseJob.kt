package app.proxy.qos

import kotlinx.coroutines.cancelAndJoin

/**
 * The owner's job is cancelled and joined before the waiter closes, so stats are read only after
 * both finish.
 */
private class GuardCloseJob(val owner: LocalPingServer) {
        suspend fun run() {
            owner.job?.cancelAndJoin()
            val job = owner.waiter.closeIn(owner.scope)
            job.join()
            owner.getQosStats()
        }

    }
