/*
 * Coroutine body that picks one loaded ad for the repository's current display type and hands it
 * to loadedAd. It returns early when currentType is -1 or when d() on loadedAd yields a non-null
 * value. Type 1 scans only the queues for types 18 and then 28. Types 2 and 3 first ask
 * pickLoadedAd, with false or true as its first argument, and fall back to the same queue scan.
 * Any other type leaves the choice null.
 */
package app.ads;

import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.lifecycle.MutableLiveData;

@DebugMetadata(c = "com.miderex.lightsail.ads.AdsRepository$toastNativeOrBannerAds$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class ToastNativeOrBannerAdsContinuation extends SuspendLambda implements Function2<Object, Object, Object>  {
    
    // currentType, loadedAd and the adQueues map are all read from this one repository.
    public final AdsRepository repository;
    
    public ToastNativeOrBannerAdsContinuation(AdsRepository repository, Continuation<? super ToastNativeOrBannerAdsContinuation> completion){
        super(2, (Continuation) completion);
        this.repository = repository;
    }
    
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion){
        return (Continuation<Unit>) (Continuation) new ToastNativeOrBannerAdsContinuation(repository, (Continuation) completion);
    }
    
    @Override
    public Object invoke(Object scope, Object cont){
        CoroutineScope dataScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) cont;
        // invoke runs a fresh copy straight through; the body has no suspension point, so the
        // result is ready when it returns.
        return new ToastNativeOrBannerAdsContinuation(repository, completion).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object value){
        CoroutineUtils.throwOnFailure(value);
        AdsRepository repo = repository;
        // -1 stops the body before any lookup and leaves loadedAd untouched.
        if (repo.currentType == -1) {
            return Unit.INSTANCE;
        }
        // A non-null d() on loadedAd also stops the body before any lookup, so loadedAd is left as
        // it is.
        if (repo.loadedAd.d() != null) {
            return Unit.INSTANCE;
        }
        AdInstance chosen = null;
        AdsRepository source = repository;
        int type = source.currentType;
        AdInstance picked;
        // Branch order: type 1 goes to the final else, type 2 to the inner else, and type 3 to the
        // innermost test; types such as 0 or 4 match none of these and leave chosen null.
        if (type != 1) {
            AdInstance direct;
            if (type != 2) {
                if (type == 3) {
                    // Type 3 calls pickLoadedAd with true as its first flag; a null result falls
                    // through to the queue scan.
                    direct = AdsRepository.pickLoadedAd(source, true, true);
                    if (direct == null) {
                        // Each adQueues entry is a Triple whose second element is the
                        // ArrayBlockingQueue of ads for that type; a missing entry or a missing
                        // queue counts as no ad.
                        Triple queue18 = repository.adQueues.get(new Integer(18));
                        Iterable items;
                        if (queue18 != null && (items = (ArrayBlockingQueue) queue18.getSecond()) != null) {
                            Iterator iterator = items.iterator();
                            Object found;
                            // The do-while yields the first queued ad whose isLoaded() is true, or
                            // null when the iterator runs out; ArrayBlockingQueue's iterator is
                            // weakly consistent, so concurrent offers or removals do not throw
                            // here.
                            do {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = iterator.next();
                            } while (!Boolean.valueOf(((AdInstance) found).isLoaded()));
                            picked = (AdInstance) found;
                        } else {
                            picked = null;
                        }
                        // Queue 18 takes precedence: queue 28 is scanned only when queue 18 has no
                        // loaded ad. Example: queue 18 holding [A unloaded, B loaded] gives B
                        // without touching queue 28.
                        if (picked == null) {
                            Triple queue28 = repository.adQueues.get(new Integer(28));
                            if (queue28 != null) {
                                Iterable items28 = (ArrayBlockingQueue) queue28.getSecond();
                                if (items28 != null) {
                                    Iterator iterator = items28.iterator();
                                    Object found;
                                    do {
                                        if (!iterator.hasNext()) {
                                            found = null;
                                            break;
                                        }
                                        found = iterator.next();
                                    } while (!Boolean.valueOf(((AdInstance) found).isLoaded()));
                                    // If queue 28 also has no loaded ad, found is null and chosen
                                    // stays null.
                                    chosen = (AdInstance) found;
                                }
                            }
                        } else {
                            chosen = picked;
                        }
                    } else {
                        chosen = direct;
                    }
                }
            } else {
                // Type 2 differs from type 3 only in passing false as the first flag to
                // pickLoadedAd.
                direct = AdsRepository.pickLoadedAd(source, false, true);
                if (direct == null) {
                    Triple queue18 = repository.adQueues.get(new Integer(18));
                    Iterable items;
                    if (queue18 != null && (items = (ArrayBlockingQueue) queue18.getSecond()) != null) {
                        Iterator iterator = items.iterator();
                        Object found;
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                        } while (!Boolean.valueOf(((AdInstance) found).isLoaded()));
                        picked = (AdInstance) found;
                    } else {
                        picked = null;
                    }
                    if (picked == null) {
                        Triple queue28 = repository.adQueues.get(new Integer(28));
                        if (queue28 != null) {
                            Iterable items28 = (ArrayBlockingQueue) queue28.getSecond();
                            if (items28 != null) {
                                Iterator iterator = items28.iterator();
                                Object found;
                                do {
                                    if (!iterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = iterator.next();
                                } while (!Boolean.valueOf(((AdInstance) found).isLoaded()));
                                chosen = (AdInstance) found;
                            }
                        }
                    } else {
                        chosen = picked;
                    }
                } else {
                    chosen = direct;
                }
            }
        } else {
            // Type 1 never consults pickLoadedAd and relies only on the scan of queue 18 and then
            // queue 28.
            Triple queue18 = source.adQueues.get(new Integer(18));
            Iterable items;
            if (queue18 != null && (items = (ArrayBlockingQueue) queue18.getSecond()) != null) {
                Iterator iterator = items.iterator();
                Object found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!Boolean.valueOf(((AdInstance) found).isLoaded()));
                picked = (AdInstance) found;
            } else {
                picked = null;
            }
            if (picked == null) {
                Triple queue28 = repository.adQueues.get(new Integer(28));
                if (queue28 != null) {
                    Iterable items28 = (ArrayBlockingQueue) queue28.getSecond();
                    if (items28 != null) {
                        Iterator iterator = items28.iterator();
                        Object found;
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                        } while (!Boolean.valueOf(((AdInstance) found).isLoaded()));
                        chosen = (AdInstance) found;
                    }
                }
            } else {
                chosen = picked;
            }
        }
        ((MutableLiveData) repository.loadedAd).j(chosen);
        // Every path returns Unit, so callers learn the choice only through loadedAd.
        return Unit.INSTANCE;
    }
}
