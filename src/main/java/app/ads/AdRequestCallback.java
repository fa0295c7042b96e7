/*
 * Reacts to ad lifecycle events for one ad type on an AdsRepository, updating its live values, its
 * background job and that type's queue entry. Load and show events act only when the type is 15: a
 * load clears the enabled flag, stops the pending job and removes a notification, while a show
 * sets the flag and starts a new job that runs a RewardedAdReadyNotifier. A close acts for every
 * type: it ends the session for the type's semaphore, requests a refresh, counts the close and
 * removes the closed instance from the queue.
 */
package app.ads;

import android.app.NotificationManager;

import app.notification.NotificationChannelFactory;
import app.vpn.service.VpnApplication;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Triple;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Semaphore;

public final class AdRequestCallback extends AdEventAdapter {
    public final AdsRepository repository;
    /**
     * Key into repository.adQueues, and the value compared against 15 in onLoaded and onShown.
     */
    public final int adType;

    public AdRequestCallback(AdsRepository adsRepository, int i) {
        this.repository = adsRepository;
        this.adType = i;
    }

    @Override // app.ads.AdEventAdapter
    public void onLoaded() {
        if (this.adType == 15) {
            this.repository.adsEnabledLiveData.postValue(Boolean.FALSE);
            AdsRepository adsRepository = this.repository;
            Job job = adsRepository.loadJob;
            // Cancels any job started by an earlier onShown; loadJob still points at the cancelled
            // job afterwards.
            if (job != null) {
                CoroutineUtils.cancel(job, null, 1, null);
            }
            adsRepository.loadingLive.setValue(Boolean.FALSE);
            NotificationChannelFactory notificationChannelFactory = NotificationChannelFactory.INSTANCE;
            NotificationManager notificationManager = VpnApplication.getNotificationManager();
            if (notificationManager != null) {
                notificationManager.cancel(NotificationChannelFactory.idBaseHigh);
            }
        }
    }

    @Override // app.ads.AdEventAdapter
    public void onShown(AdInstance adInstance) {
        e0.v.c.j.e(adInstance, "self");
        if (this.adType == 15) {
            this.repository.adsEnabledLiveData.postValue(Boolean.TRUE);
            AdsRepository adsRepository = this.repository;
            Job job = adsRepository.loadJob;
            // Cancelling before reassigning keeps only the newest notifier job tracked in loadJob,
            // so an older one is not left running without a handle.
            if (job != null) {
                CoroutineUtils.cancel(job, null, 1, null);
            }
            // The job runs in GlobalScope on the IO dispatcher, so it is not tied to this callback
            // and stops only when a later load or show cancels it.
            adsRepository.loadJob = CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), 0, (scope, continuation) -> new RewardedAdReadyNotifier(adsRepository).run(continuation), 2, null);
        }
    }

    @Override // app.ads.AdEventAdapter
    public void onClosed(AdInstance adInstance) {
        e0.v.c.j.e(adInstance, "self");
        AdsRepository adsRepository = this.repository;
        Triple<Semaphore, ArrayBlockingQueue<AdInstance>, AtomicInteger> entry = adsRepository.adQueues.get(this.adType);
        // If the type has no queue entry, closeSession receives null instead of a semaphore.
        adsRepository.closeSession(entry == null ? null : entry.getFirst());
        AdsRepository.requestRefreshDefaulted$default(this.repository, this.adType, 0, 2);
        Triple<Semaphore, ArrayBlockingQueue<AdInstance>, AtomicInteger> entry2 = this.repository.adQueues.get(this.adType);
        // Each close increments the entry's third slot, a per-type counter; types with no entry
        // are skipped.
        if (entry2 != null) {
            AtomicInteger atomicInteger = (AtomicInteger) entry2.getThird();
            if (atomicInteger != null) {
                atomicInteger.incrementAndGet();
            }
        }
        Triple<Semaphore, ArrayBlockingQueue<AdInstance>, AtomicInteger> entry3 = this.repository.adQueues.get(this.adType);
        if (entry3 != null) {
            ArrayBlockingQueue<AdInstance> arrayBlockingQueue = (ArrayBlockingQueue) entry3.getSecond();
            if (arrayBlockingQueue != null) {
                // Removes this exact instance; ArrayBlockingQueue.remove returns false and changes
                // nothing if it is not queued.
                arrayBlockingQueue.remove(adInstance);
            }
        }
        AdsRepositoryFactory companion = AdsRepository.Companion;
        String str = AdsRepository.TAG;
        this.repository.adsEnabledLiveData.postValue(Boolean.FALSE);
    }
}
