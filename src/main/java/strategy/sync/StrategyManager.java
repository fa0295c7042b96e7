/*
 * Singleton that owns the current StrategyBean and a default fallback, and spreads strategy
 * changes. init creates the instance once, and getStrategy returns the loaded strategy or the
 * default. notifyListeners posts a session sync unless told to skip it. It copies positive
 * interval and count values into SessionReporter statics. For each listener, it pushes the
 * strategy into the CrashModule components and schedules a crash upload.
 */
package strategy.sync;

import android.content.Context;

import com.tencent.bugly.crashreport.common.strategy.StrategyBean;

import java.util.List;

import vendor.reporting.sdk.CrashSdkModule;
import vendor.reporting.sdk.SdkModule;
import crash.report.CrashModule;
import crash.report.CrashUploadThread;
import vendor.reporting.sdk.crashreport.session.SessionManager;
import vendor.reporting.sdk.crashreport.session.SessionReporter;
import vendor.reporting.sdk.crashreport.session.SessionSyncTask;
import vendor.reporting.sdk.util.AsyncTaskHandler;
import vendor.reporting.sdk.util.Logger;
import vendor.reporting.sdk.util.ServerStrategy;

public final class StrategyManager {
  public static StrategyManager instance = null;
  public static String appChannel;
  public final AsyncTaskHandler handler;
  public final List<SdkModule> listeners;
  /**
   * Built once in the constructor and returned by getStrategy whenever strategy is null.
   */
  public final StrategyBean defaultStrategy;
  public Context context;
  /**
   * Stays null until StrategyFetchThread loads a stored record.
   */
  public StrategyBean strategy = null;

  public StrategyManager(Context context, List<SdkModule> list) {
    this.context = context;
    this.defaultStrategy = new StrategyBean();
    this.listeners = list;
    this.handler = AsyncTaskHandler.getInstance();
  }

  /**
   * Only the first call's context and listener list are used; later calls return the existing
   * instance unchanged.
   */
  public static synchronized StrategyManager init(Context context, List<SdkModule> list) {
    StrategyManager strategyManager;
    synchronized (StrategyManager.class) {
      if (instance == null) {
        instance = new StrategyManager(context, list);
      }
      strategyManager = instance;
    }
    return strategyManager;
  }

  public static synchronized StrategyManager getInstance() {
    StrategyManager strategyManager;
    synchronized (StrategyManager.class) {
      strategyManager = instance;
    }
    return strategyManager;
  }

  public final StrategyBean getStrategy() {
    StrategyBean strategyBean = this.strategy;
    if (strategyBean == null) {
      strategyBean = this.defaultStrategy;
    }
    return strategyBean;
  }

  public final synchronized boolean hasStrategy() {
    boolean present;
    if (this.strategy != null) {
      present = true;
    } else {
      present = false;
    }
    return present;
  }
  public final void notifyListeners(final StrategyBean strategyBean, final boolean skipSessionSync) {
    Logger.info("[Strategy] Notify %s", SessionReporter.class.getName());
    SessionManager sessionManager = SessionReporter.sessionManager;
    // Passing true for skipSessionSync suppresses only the session sync post; the strategy is
    // still applied below.
    if (sessionManager != null && !skipSessionSync) {
      AsyncTaskHandler taskHandler = AsyncTaskHandler.getInstance();
      if (taskHandler != null) {
        taskHandler.post(new SessionSyncTask(sessionManager));
      }
    }
    if (strategyBean != null) {
      // Only positive values override the statics, so a 0 in a bean keeps the previous interval or
      // count.
      if (strategyBean.q > 0) {
        SessionReporter.reportInterval = strategyBean.q;
      }
      if (strategyBean.w > 0) {
        SessionReporter.maxReportCount = strategyBean.w;
      }
      if (strategyBean.x > 0) {
        SessionReporter.minReportInterval = strategyBean.x;
      }
    }
    // Each listener must be a CrashSdkModule; any other type throws a ClassCastException, which is
    // logged, and the loop continues.
    for (SdkModule module : this.listeners) {
      try {
        Logger.info("[Strategy] Notify %s", module.getClass().getName());
        CrashSdkModule crashSdkModule = (CrashSdkModule) module;
        if (strategyBean != null) {
          // The same CrashModule singleton is updated once per listener. With two listeners, the
          // strategy is applied twice and two upload threads are posted.
          CrashModule crashModule = CrashModule.getInstance();
          if (crashModule != null) {
            crashModule.crashStore.onStrategyUpdated(strategyBean);
            crashModule.nativeHandler.a(strategyBean);
            crashModule.reportHandler.applyStrategy(strategyBean);
            // The upload starts 3000 after the strategy is applied, and it runs under
            // CrashUploadThread's file lock.
            AsyncTaskHandler.getInstance().postDelayed(new CrashUploadThread(crashModule), 3000L);
          }
        }
      } catch (Throwable throwable) {
        if (!Logger.logThrowable(throwable)) {
          throwable.printStackTrace();
        }
      }
    }
  }
  public final void updateStrategy(ServerStrategy serverStrategy) {
    if (serverStrategy == null) {
      return;
    }
    if (this.strategy != null) {
      throw null;
    }
    new StrategyBean();
    throw null;
  }
}
