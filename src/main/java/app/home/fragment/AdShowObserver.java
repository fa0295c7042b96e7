/*
 * Reacts to a boolean result for CheckConnectionFragment2. On false it sets the fragment's status
 * to 2 and stops. On true it sets status 4, then asks the shared ads repository to show an ad in
 * the fragment's activity, with the fragment's adListener receiving the callbacks.
 */
package app.home.fragment;

import androidx.fragment.app.FragmentActivity;
import app.ads.AdsRepository;
import app.ads.AdsRepositoryFactory;

public final class AdShowObserver implements androidx.lifecycle.Observer {
    public final CheckConnectionFragment2 fragment;
    public AdShowObserver(CheckConnectionFragment2 fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(Object object) {
        Boolean success = (Boolean) object;
        if (!success) {
            fragment.setStatus(2);
            return;
        }

        fragment.setStatus(4);
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        FragmentActivity activity = fragment.requireActivity();
        AdsRepositoryFactory factory = AdsRepository.Companion;
        factory.getRepository().showAd(activity, fragment.adListener);
    }
}
