/*
 * Singleton callback run when the Google Mobile Ads SDK reports that initialization is complete.
 * It steps through the adapter status map, then marks the shared AdsRepository as initialized.
 */
package app.core;

import app.ads.AdsRepository;
import app.ads.AdsRepositoryFactory;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.miderex.lightsail.AppApplication;

import java.util.Iterator;
import java.util.Map;

public final class AdInitListener implements OnInitializationCompleteListener {
    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        AppApplication.Companion companion = AppApplication.Companion;
        Map<String, AdapterStatus> adapterStatusMap = initializationStatus.getAdapterStatusMap();
        Iterator<String> it = adapterStatusMap.keySet().iterator();
        while (it.hasNext()) {
            AdapterStatus adapterStatus = adapterStatusMap.get(it.next());
            AdsRepositoryFactory adsRepositoryFactory = AdsRepository.Companion;
            String str = AdsRepository.TAG;
        }
        AdsRepositoryFactory adsRepositoryFactory2 = AdsRepository.Companion;
        // compareAndSet from false to true changes the flag at most once, so repeated completion
        // callbacks leave it true.
        adsRepositoryFactory2.getRepository().getInitialized().compareAndSet(false, true);
        String str2 = AdsRepository.TAG;
    }
}
