/*
 * Runs an endless ad refresh loop over an AdsRepository. It first gives each ad type a fresh queue
 * triple and fills the pending, selected and skipped key lists when they are empty. On each pass,
 * if ads are loaded and release ads may show, it loads at most one key per group while the retry
 * budget lasts and hands each result over on the main thread. Otherwise it runs refreshAds to
 * completion and adjusts the retry counters. The loop ends only by throwing, as on cancellation.
 */
package app.ads

import app.datasource.AdStateStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

class AdsRefreshJob(private val repository: AdsRepository) {

    suspend fun run(scope: CoroutineScope) {
        for (type in AdsRepository.adTypeKeys) {
            // Each type gets a shared flow that replays only its newest value, a queue that holds
            // at most two items, and a counter that starts at 0.
            repository.adQueues[type] = Triple(
                MutableSharedFlow<Any>(
                    replay = 1,
                    extraBufferCapacity = 0,
                    onBufferOverflow = BufferOverflow.DROP_OLDEST
                ),
                ArrayBlockingQueue<Any>(2),
                AtomicInteger(0)
            )
        }
        if (repository.pendingKeys.isEmpty()) {
            repository.pendingKeys.addAll(listOf(12, 11))
        }
        if (repository.selectedKeys.isEmpty()) {
            repository.selectedKeys.addAll(listOf(13, 14, 16))
        }
        if (repository.skippedKeys.isEmpty()) {
            repository.skippedKeys.addAll(listOf(18))
        }
        while (true) {
            // While the repository reports loading, passes run back to back without this pause.
            if (!repository.loading.get()) {
                delay(1_000L)
            }
            if (repository.checkAdsLoaded() && repository.canShowReleaseAds()) {
                // Key 403 is dropped from pending and 402 from selected before filtering; these
                // two groups are shuffled so the first key tried varies between passes, while
                // skipped keeps its stored order.
                val pending = (repository.pendingKeys.toList() - 403)
                    .filter { repository.shouldLoad(it) }
                    .shuffled()
                val selected = (repository.selectedKeys.toList() - 402)
                    .filter { repository.shouldLoad(it) }
                    .shuffled()
                val skipped = repository.skippedKeys.toList()
                    .filter { repository.shouldLoad(it) }
                // Each group loads at most one key per pass
                for (key in pending) {
                    // A key is loaded only if a retry can be consumed; when one cannot, the next
                    // key in the group is tried.
                    if (repository.tryConsumeRetry()) {
                        val result = repository.loadOrFetchAd(key)
                        // The result is fetched in this coroutine, and only the handoff to the
                        // repository runs on the main dispatcher.
                        scope.launch(Dispatchers.Main) {
                            repository.loadPendingAd(key, result, false)
                        }
                        break
                    }
                }
                for (key in selected) {
                    if (repository.tryConsumeRetry()) {
                        val result = repository.loadOrFetchAd(key)
                        scope.launch(Dispatchers.Main) {
                            repository.loadSelectedAd(key, result)
                        }
                        break
                    }
                }
                for (key in skipped) {
                    if (repository.tryConsumeRetry()) {
                        val result = repository.loadOrFetchAd(key)
                        scope.launch(Dispatchers.Main) {
                            repository.loadSkippedAd(key, result)
                        }
                        break
                    }
                }
                // When the budget is below 2, a polling job starts on IO unless a previous one is
                // still running.
                if (repository.retryBudget.get() < 2) {
                    val monitorJob = repository.monitorJob
                    if (monitorJob == null || monitorJob.isCompleted) {
                        repository.monitorJob = GlobalScope.launch(Dispatchers.IO) {
                            repository.pollAdsUntilReady()
                        }
                    }
                }
                repository.retryCount = 0
                delay(1_000L)
            } else {
                // Clamps the counter to the last index of retrySchedule, e.g. a size of 5 and a
                // count of 7 give 4.
                repository.retryCount =
                    if (repository.retryCount >= repository.retrySchedule.size - 1) {
                        repository.retrySchedule.size - 1
                    } else {
                        repository.retryCount
                    }
                try {
                    val job = GlobalScope.launch(AdStateStore.dispatcher()) {
                        repository.refreshAds()
                    }
                    val loader = repository.loaderJob
                    if (loader == null) {
                        repository.loaderJob = AdLoaderJob(-1, job)
                    } else {
                        loader.job = job
                    }
                    // Suspends the loop until the refresh finishes or is cancelled.
                    repository.loaderJob?.job?.join()
                } catch (e: Throwable) {
                    // Cancellation is rethrown so the loop stops with its scope; other failures
                    // are printed and the pass continues.
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                }
                val loader = repository.loaderJob
                // A cancelled refresh restarts the count at 0, so after the increment below it is
                // 1.
                if (loader != null && loader.job.isCancelled) {
                    repository.retryCount = 0
                    if (repository.loaderJob?.id == -1) {
                        // Reset the counters of all types still under 20
                        AdsRepository.adTypeKeys
                            .filter { (repository.adQueues[it]?.third?.get() ?: 0) < 20 }
                            .forEach { repository.adQueues[it]?.third?.set(0) }
                    }
                }
                // Every pass through this branch raises the count, and the clamp above limits it
                // on the next such pass.
                repository.retryCount++
            }
        }
    }
}
