/*
 * Observes a value and, only when it equals Boolean.TRUE, calls the repository trigger's k with a
 * fresh Object; null or false does nothing.
 */
package app.ads;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class AdsEnabledObserver implements Observer {
    public final AdsRepository repository;

    public AdsEnabledObserver(AdsRepository adsRepository) {
        this.repository = adsRepository;
    }

    @Override
    public final void onChanged(Object o) {
        AdsRepository repository = this.repository;
        if (Intrinsics.areEqual((Boolean) o, Boolean.TRUE)) {
            repository.trigger.k(new Object());
        }
    }
}
