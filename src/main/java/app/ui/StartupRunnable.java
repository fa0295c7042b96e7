/*
 * Runs the startup preloading for an activity when posted as a Runnable. It calls each
 * repository's getInstance so the singletons exist. It then starts the upgrade and share preloads
 * on the main dispatcher and the location update on the IO dispatcher. Each start is guarded by a
 * compareAndSet on that repository's flag, so later runs skip work that was already started.
 */
package app.ui;

import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.network.NetworkRepository;
import app.home.AppsRepository;
import app.home.PreloadUpgradeRoutine;
import app.home.UpgradeRepository;
import app.invite.PreloadTask;
import app.invite.ShareInviteViewModel;
import app.invite.ShareRepositoryProvider;
import app.location.LocationRepository;
import app.location.UpdateJob;

import e0.v.c.j;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

public final class StartupRunnable implements Runnable {
  public final BaseActivity owner;

  public StartupRunnable(BaseActivity baseActivity) {
    this.owner = baseActivity;
  }

  @Override
  public final void run() {
    StartupRunnable.create(this.owner);
  }

  /**
   * run delegates here with only the owner activity, which is the sole input to the startup steps.
   */
  private static final void create(BaseActivity baseActivity$this) {
    j.e(baseActivity$this, "this$0");
    System.currentTimeMillis();
    AdsRepository.Companion.getInstance();
    // Each preload is started at most once
    UpgradeRepository upgradeRepository = UpgradeRepository.getInstance();
    // compareAndSet returns true for only one caller while the flag is false, so runs from several
    // activities at once launch this preload a single time.
    if (upgradeRepository.preloadStarted.compareAndSet(false, true)) {
      CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), 0, new PreloadUpgradeRoutine(upgradeRepository, null), 2, null);
    }
    AppsRepository.getInstance();
    LocationRepository locationRepository = LocationRepository.Companion.getInstance();
    // Once this flag is true, later runs skip both the refresh and the update job.
    if (locationRepository.getFetchingFlag().compareAndSet(false, true)) {
      // launchRefresh runs before the update job is launched, and only on the first run.
      locationRepository.launchRefresh();
      CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), 0, (scope, continuation) -> new UpdateJob(locationRepository).update(scope, continuation), 2, null);
    }
    NetworkRepository.getInstance();
    ShareInviteViewModel shareInviteViewModel = ShareRepositoryProvider.getInstance();
    // Same one-time guard as the upgrade preload, using the share view model's own flag.
    if (shareInviteViewModel.preloadStarted.compareAndSet(false, true)) {
      CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), 0, new PreloadTask(shareInviteViewModel, null), 2, null);
    }
    baseActivity$this.getTAG();
  }
}
