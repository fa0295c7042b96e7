/*
 * Builds the app's ViewModels for a ViewModelProvider from one Application reference. create()
 * tests the requested class against a fixed chain of isAssignableFrom checks and returns the first
 * match. Each ViewModel is wired with shared repositories and controllers taken from their
 * getInstance() methods or static instance fields. VpnController, SessionController,
 * FeedbackRepository and ResourceRepository are created here on first need with double-checked
 * locking. Whichever ViewModel is requested first therefore decides when they are built, and later
 * requests reuse the same objects. A class outside the chain is rejected with
 * IllegalArgumentException.
 */
package app.datasource;

import android.app.Application;

import app.ads.AdsRepository;
import app.analysis.AnalysisViewModelFactory;
import app.analysis.SessionController;
import app.analytics.api.LogApi;
import app.core.rewarded.RedeemRewardedViewModel;
import app.network.NetworkRepository;
import app.filter.ProxyFilterViewModel;
import app.home.AdsViewModel;
import app.home.AppsRepository;
import app.home.ConnectionRepository;
import app.home.HomeViewModel;
import app.home.UpgradeRepository;
import app.home.VpnController;
import app.home.VpnStatusViewModel;
import app.invite.FeedbackRepository;
import app.invite.FeedbackViewModel;
import app.invite.InviteViewModel;
import app.invite.RedeemRewardedRepository;
import app.invite.RewardedViewModel;
import app.invite.ShareRepositoryProvider;
import app.invite.ShareInviteViewModel;
import app.invite.ShareViewModel;
import app.redeem.api.FeedbackService;
import app.location.LocationRepository;
import app.location.LocationViewModel;
import com.miderex.lightsail.welcome.WelcomeViewModel;

public final class AppViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    /**
     * Passed as the first constructor argument to every ViewModel this factory builds; it is set
     * once in the constructor.
     */
    public final Application application;

    public AppViewModelFactory(Application application) {
        e0.v.c.j.e(application, "application");
        this.application = application;
    }

    /**
     * Branches are tried top to bottom and the first hit wins. isAssignableFrom is true when
     * modelClass is the listed class or any supertype of it. A request for a type that several
     * listed ViewModels extend is therefore answered by the earliest of them.
     */
    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
        // These two class objects also serve as the lock monitors for lazily creating the shared
        // session and VPN controllers below.
        Class<SessionController> sessionControllerClass = SessionController.class;
        Class<VpnController> vpnControllerClass = VpnController.class;
        e0.v.c.j.e(modelClass, "modelClass");
        // This is the imported app.location LocationViewModel. The app.home class with the same
        // simple name is matched near the end, and both receive
        // LocationRepository.Companion.getInstance().
        if (modelClass.isAssignableFrom(LocationViewModel.class)) {
            Application app = this.application;
            LocationRepository noInstance = LocationRepository.Companion.getNONE();
            LocationRepository instance = LocationRepository.Companion.getInstance();
            return (T) new LocationViewModel(app, instance);
        } else if (modelClass.isAssignableFrom(WelcomeViewModel.class)) {
            Application app2 = this.application;
            return (T) new WelcomeViewModel(app2);
        } else if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            // HomeViewModel takes the most shared objects: the apps, connection, upgrade, ads,
            // network and redeem-rewarded repositories, the share provider and the lazily built
            // VpnController.
            Application app3 = this.application;
            AppsRepository appsRepository = AppsRepository.companion;
            AppsRepository instance2 = AppsRepository.getInstance();
            ConnectionRepository connectionRepository = ConnectionRepository.Companion.getInstance();
            UpgradeRepository upgradeRepository = UpgradeRepository.NULL_INSTANCE;
            UpgradeRepository instance3 = UpgradeRepository.getInstance();
            AdsRepository adsRepository = AdsRepository.Companion.getInstance();
            // The unlocked null test skips the lock once the controller exists. The second test
            // under the class lock stops two threads that both saw null from each building a
            // controller.
            if (VpnController.instance == null) {
                synchronized (vpnControllerClass) {
                    if (VpnController.instance == null) {
                        VpnController.instance = new VpnController(null);
                    }
                }
            }
            // Read back from the static after the block, so a controller created by another thread
            // is the one passed on.
            VpnController vpnController = VpnController.instance;
            e0.v.c.j.c(vpnController);
            NetworkRepository networkRepository = NetworkRepository.NO_INSTANCE;
            NetworkRepository instance4 = NetworkRepository.getInstance();
            RedeemRewardedRepository.Companion redeemRewardedRepository = RedeemRewardedRepository.Companion;
            RedeemRewardedRepository instance5 = RedeemRewardedRepository.Companion.getInstance();
            // The share dependency comes from ShareRepositoryProvider.getInstance() and is typed
            // as ShareInviteViewModel. The same call also feeds ShareViewModel and
            // RewardedViewModel.
            ShareRepositoryProvider companion = ShareInviteViewModel.COMPANION;
            ShareInviteViewModel shareRepositoryProvider = ShareRepositoryProvider.getInstance();
            return (T) new HomeViewModel(app3, instance2, connectionRepository, instance3, adsRepository, vpnController, instance4, instance5, shareRepositoryProvider);
        } else if (modelClass.isAssignableFrom(ProxyFilterViewModel.class)) {
            Application app4 = this.application;
            AppsRepository appsRepository2 = AppsRepository.companion;
            AppsRepository instance6 = AppsRepository.getInstance();
            // SessionController is built with a LogApi obtained from ServiceLocator and the shared
            // NetworkRepository. The analysis branch repeats this block under the same monitor, so
            // whichever of the two is requested first creates it.
            if (SessionController.instance == null) {
                synchronized (sessionControllerClass) {
                    if (SessionController.instance == null) {
                        LogApi logApi = ServiceLocator.create(LogApi.class);
                        NetworkRepository noNetworkInstance = NetworkRepository.NO_INSTANCE;
                        NetworkRepository networkInstance = NetworkRepository.getInstance();
                        SessionController.instance = new SessionController(logApi, networkInstance, null);
                    }
                }
            }
            SessionController sessionController = SessionController.instance;
            e0.v.c.j.c(sessionController);
            // Same lazy VpnController creation as in the HomeViewModel branch, under the same
            // monitor, so both branches end up with one controller.
            if (VpnController.instance == null) {
                synchronized (vpnControllerClass) {
                    if (VpnController.instance == null) {
                        VpnController.instance = new VpnController(null);
                    }
                }
            }
            VpnController vpnController2 = VpnController.instance;
            e0.v.c.j.c(vpnController2);
            return (T) new ProxyFilterViewModel(app4, instance6, sessionController, vpnController2);
        } else if (modelClass.isAssignableFrom(ShareViewModel.class)) {
            // Built from the same ShareRepositoryProvider.getInstance() call used for
            // HomeViewModel.
            Application app5 = this.application;
            ShareRepositoryProvider companion2 = ShareInviteViewModel.COMPANION;
            ShareInviteViewModel shareRepositoryProvider2 = ShareRepositoryProvider.getInstance();
            return (T) new ShareViewModel(app5, shareRepositoryProvider2);
        } else if (modelClass.isAssignableFrom(AnalysisViewModelFactory.class)) {
            // AnalysisViewModelFactory is returned as a ViewModel here and shares its
            // SessionController with ProxyFilterViewModel.
            Application app6 = this.application;
            if (SessionController.instance == null) {
                synchronized (sessionControllerClass) {
                    if (SessionController.instance == null) {
                        LogApi logApi = ServiceLocator.create(LogApi.class);
                        NetworkRepository noNetworkInstance = NetworkRepository.NO_INSTANCE;
                        NetworkRepository networkInstance = NetworkRepository.getInstance();
                        SessionController.instance = new SessionController(logApi, networkInstance, null);
                    }
                }
            }
            SessionController sessionController2 = SessionController.instance;
            e0.v.c.j.c(sessionController2);
            return (T) new AnalysisViewModelFactory(app6, sessionController2);
        } else if (modelClass.isAssignableFrom(FeedbackViewModel.class)) {
            Application app7 = this.application;
            FeedbackRepository.Companion companion3 = FeedbackRepository.Companion;
            // Creation is guarded by the LocationRepository class monitor. The repository is
            // constructed around a FeedbackService obtained from ServiceLocator.
            if (FeedbackRepository.instance == null) {
                synchronized (LocationRepository.class) {
                    if (FeedbackRepository.instance == null) {
                        FeedbackService feedbackService = ServiceLocator.create(FeedbackService.class);
                        FeedbackRepository.instance = new FeedbackRepository(feedbackService);
                    }
                }
            }
            FeedbackRepository feedbackRepository = FeedbackRepository.instance;
            e0.v.c.j.c(feedbackRepository);
            ResourceRepository resourceCompanion = ResourceRepository.EMPTY;
            // ResourceRepository is created the same way, under its own class monitor, with a null
            // constructor argument.
            if (ResourceRepository.instance == null) {
                synchronized (ResourceRepository.class) {
                    if (ResourceRepository.instance == null) {
                        ResourceRepository.instance = new ResourceRepository(null);
                    }
                }
            }
            // Both repositories are read back from their statics after creation, so concurrent
            // requests share one of each.
            ResourceRepository instance7 = ResourceRepository.instance;
            e0.v.c.j.c(instance7);
            return (T) new FeedbackViewModel(app7, feedbackRepository, instance7);
        } else if (modelClass.isAssignableFrom(RedeemRewardedViewModel.class)) {
            // RedeemRewardedRepository comes from its companion's getInstance() and is also handed
            // to HomeViewModel and RewardedViewModel.
            Application app8 = this.application;
            RedeemRewardedRepository.Companion redeemRewardedRepository2 = RedeemRewardedRepository.Companion;
            RedeemRewardedRepository instance8 = RedeemRewardedRepository.Companion.getInstance();
            return (T) new RedeemRewardedViewModel(app8, instance8);
        } else if (modelClass.isAssignableFrom(RewardedViewModel.class)) {
            Application app9 = this.application;
            RedeemRewardedRepository.Companion redeemRewardedRepository3 = RedeemRewardedRepository.Companion;
            RedeemRewardedRepository instance9 = RedeemRewardedRepository.Companion.getInstance();
            ShareRepositoryProvider companion4 = ShareInviteViewModel.COMPANION;
            ShareInviteViewModel shareRepositoryProvider3 = ShareRepositoryProvider.getInstance();
            return (T) new RewardedViewModel(app9, instance9, shareRepositoryProvider3);
        } else if (modelClass.isAssignableFrom(AdsViewModel.class)) {
            // Uses the same AdsRepository companion instance that HomeViewModel receives.
            Application app10 = this.application;
            AdsRepository adsRepository2 = AdsRepository.Companion.getInstance();
            return (T) new AdsViewModel(app10, adsRepository2);
        } else if (modelClass.isAssignableFrom(app.home.LocationViewModel.class)) {
            // Fully qualified because the simple name LocationViewModel already refers to the
            // imported app.location class.
            Application app11 = this.application;
            LocationRepository noInstance2 = LocationRepository.Companion.getNONE();
            LocationRepository instance10 = LocationRepository.Companion.getInstance();
            return (T) new app.home.LocationViewModel(app11, instance10);
        } else if (modelClass.isAssignableFrom(VpnStatusViewModel.class)) {
            // VpnStatusViewModel, and InviteViewModel below, need only the Application.
            Application app12 = this.application;
            return (T) new VpnStatusViewModel(app12);
        } else if (modelClass.isAssignableFrom(InviteViewModel.class)) {
            Application app13 = this.application;
            return (T) new InviteViewModel(app13);
        } else {
            // Reached only when no branch matches, so create() never returns null.
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
