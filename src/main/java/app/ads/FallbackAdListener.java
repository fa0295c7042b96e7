/*
 * Per-type AdEventListener that keeps AdsRepository's queue and counters in step without
 * preloading. A closed ad leaves its type's queue; a dismissal refreshes, closes the session and
 * marks the repository active; a failure schedules and requests reloads; a show clears the attempt
 * and error counters. Each callback looks up the type's Triple in adQueues and skips that step
 * when the entry or the needed part is missing.
 */
package app.ads;

import app.datasource.AdStateStore;
import app.remote.firebase.FirebaseRepository;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Triple;
import kotlinx.coroutines.sync.Semaphore;

public final class FallbackAdListener implements AdEventListener {
    public final AdsRepository adsRepository;
    public final int type;

    public FallbackAdListener(AdsRepository adsRepository, int type) {
        this.adsRepository = adsRepository;
        this.type = type;
    }

    @Override
    public void onClosed(AdInstance adInstance) {
        e0.v.c.j.e(adInstance, "self");
        Triple triple = this.adsRepository.adQueues.get(this.type);
        if (triple != null) {
            ArrayBlockingQueue queue = (ArrayBlockingQueue) triple.getSecond();
            if (queue != null) {
                // remove finds the ad by equals; an ad that is not in the queue leaves the queue
                // unchanged.
                queue.remove(adInstance);
            }
        }
        AdsRepository.restoreRetry(this.adsRepository);
        AdsRepositoryFactory companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
    }

    @Override
    public void onDismiss() {
        AdsRepository.refreshAds$default(this.adsRepository, 0, 0L, 3);
        AdsRepository repository = this.adsRepository;
        Triple triple = repository.adQueues.get(this.type);
        repository.closeSession(triple == null ? null : (Semaphore) triple.getFirst());
        // Unlike the other two listeners, dismissal here sets isActive, and only when it was
        // false.
        this.adsRepository.isActive.compareAndSet(false, true);
        AdsRepositoryFactory companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
    }

    @Override
    public void onFailed(int errorCode) {
        AdsRepository.updateStatus(this.adsRepository, errorCode);
        AdsRepository repository = this.adsRepository;
        int type = this.type;
        FirebaseRepository.Companion companion = FirebaseRepository.Companion;
        // Failure handling runs in this order: the status update, then a delayed refresh using the
        // FirebaseRepository value, then the session close. The retry choice below therefore runs
        // after the semaphore has been handed to closeSession.
        repository.scheduleRefresh(type, FirebaseRepository.getInstance().getAdmobErrorDelay());
        AdsRepository sessionOwner = this.adsRepository;
        Triple triple = sessionOwner.adQueues.get(this.type);
        sessionOwner.closeSession(triple == null ? null : (Semaphore) triple.getFirst());
        // retry below five failures unless the error code is 3, 6 or 7
        if (this.adsRepository.errorCount.get() < 5 && errorCode != 3 && errorCode != 6 && errorCode != 7) {
            AdsRepository.requestRefreshDefaulted$default(this.adsRepository, this.type, 0, 2);
        } else {
            this.adsRepository.launchRefresh(this.type, AdStateStore.INSTANCE.getErrorMax());
        }
        AdsRepositoryFactory repositoryCompanion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
    }

    @Override
    public void onLoaded() {
        AdsRepositoryFactory companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
    }

    @Override
    public void onShown(AdInstance adInstance) {
        e0.v.c.j.e(adInstance, "self");
        Triple triple = this.adsRepository.adQueues.get(this.type);
        if (triple != null) {
            AtomicInteger attempts = (AtomicInteger) triple.getThird();
            if (attempts != null) {
                attempts.set(0);
            }
        }
        AdsRepository.restoreRetry(this.adsRepository);
        AdsRepository.resetErrorCount(this.adsRepository, this.type);
    }
}
