/*
 * Runs a start-up sequence chosen by kind. Kind 0 initializes, one after another, the ad,
 * resource, Firebase, upgrade, apps, location, network, share and install-referrer singletons.
 * Kind 1 does nothing, and any other kind throws a NullPointerException.
 */
package unnamed;

import app.ads.AdmobRewarded2;
import app.network.NetworkMonitor;
import app.home.repository.AppsRepository;
import app.home.repository.UpgradeRepository;
import app.location.LocationRepository;
import app.location.store.AndroidResourceRepository;
import app.remote.firebase.FirebaseRepository;
import app.slider.InstallReferrerRepository;
import app.slider.ShareRepository;

public final class AppInitializer implements Runnable {
   
   public final int kind;
   
   /**
    * The shared instance uses kind 1, so running it has no effect.
    */
   public static final AppInitializer instance = new AppInitializer(1);
   
   @Override
   public final void run() {
      switch (kind) {
         case 0:
            
            // These calls run in this order on whichever thread executes run, and each one starts
            // only after the previous one returns.
            AdmobRewarded2.Companion.getInstance().initialize();
            AndroidResourceRepository.Companion.initialize();
            FirebaseRepository.Companion.initialize();
            UpgradeRepository.Companion.getInstance().initialize();
            AppsRepository.Companion.getInstance().initialize();
            LocationRepository.Companion.getInstance().initialize();
            NetworkMonitor.Companion.initialize();
            ShareRepository.Companion.getInstance().initialize();
            InstallReferrerRepository.Companion.getInstance().initialize();
            
            break;
         
         case 1:
            break;
         
         default:
            throw null;
      }
   }
   
   public AppInitializer(int i) {
      this.kind = i;
   }
}
