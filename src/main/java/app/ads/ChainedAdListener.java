/*
 * Reacts to one ad type's lifecycle events by updating shared AdsRepository state. adQueues maps
 * each type to a Triple of a Semaphore, a queue of AdInstance and an attempt counter, and each
 * callback looks up its type's Triple there and skips that step when the entry is missing. Closing
 * and showing start preloading again, while dismissal and failure close the type's session and
 * schedule new loads.
 */
package app.ads;

import app.datasource.AdStateStore;
import app.remote.firebase.FirebaseRepository;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Triple;
import kotlinx.coroutines.sync.Semaphore;

public final class ChainedAdListener implements AdEventListener {
    public final AdsRepository adsRepository;
    public final int type;

    public ChainedAdListener(AdsRepository adsRepository, int type) {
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
                queue.remove(adInstance);
            }
        }
        // An ad that can still be shown after closing marks the repository active again; isActive
        // only changes from false to true.
        if (adInstance.canShow()) {
            this.adsRepository.isActive.compareAndSet(false, true);
        }
        this.adsRepository.startPreload();
        AdsRepository.restoreRetry(this.adsRepository);
    }

    @Override
    public void onDismiss() {
        // Asks for a refresh with default arguments, then closes the session gated by this type's
        // Semaphore, or passes null when the type has no entry.
        AdsRepository.refreshAds$default(this.adsRepository, 0, 0L, 3);
        AdsRepository repository = this.adsRepository;
        Triple triple = repository.adQueues.get(this.type);
        repository.closeSession(triple == null ? null : (Semaphore) triple.getFirst());
    }

    @Override
    public void onFailed(int errorCode) {
        AdsRepository.updateStatus(this.adsRepository, errorCode);
        AdsRepository repository = this.adsRepository;
        int type = this.type;
        FirebaseRepository companion = FirebaseRepository.Companion;
        // The refresh delay is read from FirebaseRepository again on each failure.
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
    }

    @Override
    public void onShown(AdInstance adInstance) {
        e0.v.c.j.e(adInstance, "self");
        Triple triple = this.adsRepository.adQueues.get(this.type);
        if (triple != null) {
            // A successful show zeroes this type's attempt counter, then reloads and preloads ads
            // and clears the error count for this type.
            AtomicInteger attempts = (AtomicInteger) triple.getThird();
            if (attempts != null) {
                attempts.set(0);
            }
        }
        this.adsRepository.autoLoadAds();
        this.adsRepository.startPreload();
        AdsRepository.restoreRetry(this.adsRepository);
        AdsRepository.resetErrorCount(this.adsRepository, this.type);
    }
}
