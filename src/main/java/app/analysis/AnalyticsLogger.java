/*
 * Provides one shared logger object whose methods each wrap their arguments in a dedicated task
 * and pass it to CoroutineUtils.launch, with this object as the coroutine scope. The work then
 * runs in the context that getCoroutineContext returns. getInstance creates the SessionController
 * singleton lazily from a LogApi resolved through ServiceLocator and the NetworkRepository
 * instance. LogCountCoroutine uses the same double-checked creation, so whichever runs first
 * creates the controller.
 */
package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.analytics.api.LogApi;
import app.datasource.AdStateStore;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;

import com.miderex.core.model.Proxy;
import com.miderex.lightsail.location.model.UsageReport;

import e0.v.c.j;

import java.util.HashMap;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.NonCancellable;

/**
 * Implements CoroutineScope so that this object itself can be handed as the scope to
 * CoroutineUtils.launch in every log method below.
 */
public final class AnalyticsLogger implements CoroutineScope {

  public static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

  /**
   * Double-checked locking: the unlocked null test skips the lock once the controller exists, and
   * the second test inside the synchronized block stops two threads that both saw null from
   * building two controllers.
   */
  public static final SessionController getInstance(AnalyticsLogger analysisBuryingPointRepository) {
    if (SessionController.instance == null) {
      synchronized (SessionController.class) {
        if (SessionController.instance == null) {
          SessionController.instance = new SessionController(
                  ServiceLocator.resolve(LogApi.class),
                  NetworkRepository.getInstance(),
                  null);
        }
      }
    }
    return SessionController.instance;
  }

  /**
   * Adding NonCancellable replaces the scope's Job in the context. Coroutines launched here are
   * therefore not children of that Job and are not cancelled with it, but they keep the scope's
   * other elements, such as its dispatcher.
   */
  @Override
  public CoroutineContext getCoroutineContext() {
    // All jobs run in AdStateStore's scope combined with NonCancellable.INSTANCE, so they share that scope's
    // lifetime.
    return AdStateStore.INSTANCE.getScope().plus(NonCancellable.INSTANCE);
  }

  public final void logScreen(String screen) {
    CoroutineUtils.launch(this, null, 0, new AdmobClickTask(screen, null), 3, null);
  }

  public final void logError(String error) {
    CoroutineUtils.launch(this, null, 0, new AdmobShowTask(error, null), 3, null);
  }

  public final void logPair(int count, int fails) {
    CoroutineUtils.launch(this, null, 0, new OnAdsClickLambda(count, fails, null), 3, null);
  }

  public final void logProxy(Proxy proxy, int level) {
    CoroutineUtils.launch(this, null, 0, new ConnectionResultJob(proxy, level, null), 3, null);
  }

  public final void logApiCall(String apiPath, boolean success, Object errorCode, long duration) {
    j.e(apiPath, "api");
    // Apart from building ApiCallResultTask with the four values as given, nothing runs on the
    // caller's thread.
    CoroutineUtils.launch(this, null, 0, new ApiCallResultTask(apiPath, success, errorCode,
            duration, null), 3, null);

  }

  public final void logLevel(int level) {
    CoroutineUtils.launch(this, null, 0, new BuryingPointAutoTask(level, null), 3, null);
  }

  public final void logCount(String source) {
    j.e(source, "source");
    CoroutineUtils.launch(this, null, 0, new LogCountCoroutine(source, null), 3, null);
  }

  public final void logProperties(HashMap<String, String> map) {
    j.e(map, "map");
    CoroutineUtils.launch(this, null, 0, new InstallReferrerTask(map, null), 3, null);
  }

  public final void logNamedEvent(String event, String name) {
    j.e(event, "event");
    j.e(name, "name");
    CoroutineUtils.launch(this, null, 0, new LogLanguageLambda(event, name, null), 3, null);
  }

  public final void logBundleEvent(String eventName, Bundle bundle) {
    j.e(eventName, "eventName");
    CoroutineUtils.launch(this, null, 0, new BuryingPointReportEvent(eventName, bundle, null), 3, null);
  }

  public final void logInt(int val) {
    CoroutineUtils.launch(this, null, 0, new BuryingPointStep(val, null), 3, null);
  }

  public final void logUsageReport(UsageReport usageReport, int i) {
    j.e(usageReport, "usageReport");
    CoroutineUtils.launch(this, null, 0, new UserRateTask(usageReport, i, null), 3, null);
  }

  /** The ad-show request of one ad unit: an admobShow row (AdmobShowTask). */
  public final void logShowRequest(String adUnitId) {
    // Launches the same task type as logError, with the ad unit id in place of the error text.
    CoroutineUtils.launch(this, null, 0, new AdmobShowTask(adUnitId, null), 3, null);
  }

  /** BuryingPoint.step: the same "n" step as logInt. */
  public final void reportProgress(int step) {
    // Delegates instead of launching its own task, so a progress step and a logInt call with the
    // same number produce the same BuryingPointStep task.
    logInt(step);
  }

  /** BuryingPoint.cityId. */
  public final void setCityId(int cityId) {
    CoroutineUtils.launch(this, null, 0, new BuryingPointCityIdTask(cityId, null), 3, null);
  }

  /** BuryingPoint.vpsId. */
  public final void setVpsId(int vpsId) {
    CoroutineUtils.launch(this, null, 0, new VpsIdUpdate(vpsId, null), 3, null);
  }

  /** BuryingPoint.userStop. */
  public final void reportUserStop() {
    // Takes no arguments, so the task is built with only its null continuation.
    CoroutineUtils.launch(this, null, 0, new UserStopTask(null), 3, null);
  }
}
