/*
 * On every onChanged call, calls the repository trigger's k with a fresh Object; the value is cast
 * to Integer first, so null passes but a non-Integer emission throws ClassCastException.
 */
package app.ads;

import androidx.lifecycle.Observer;

public final class AdsTriggerObserver implements Observer {
    public final AdsRepository repository;

    public AdsTriggerObserver(AdsRepository adsRepository) {
        this.repository = adsRepository;
    }

    @Override
    public final void onChanged(Object o) {
        AdsRepository repository = this.repository;
        Integer value = (Integer) o;
        repository.trigger.k(new Object());
    }
}
