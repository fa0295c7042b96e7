/*
 * Reloads ads through the held AdsRepository on every onChanged call, whatever the emitted value
 * is, null included.
 */
package app.ads;

import androidx.lifecycle.Observer;

public final class AdsStateObserver implements Observer {
    public final AdsRepository repository;

    public AdsStateObserver(AdsRepository adsRepository) {
        this.repository = adsRepository;
    }

    @Override
    public final void onChanged(Object o) {
        AdsRepository repository = this.repository;
        AdsRepositoryFactory companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
        // Any change reloads ads.
        repository.loadAds();
    }
}
