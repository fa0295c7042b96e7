/*
 * Creates the crash bootstrap only when a CrashModule singleton already exists. It records the
 * ClientInfo singleton for the given context, then posts a CrashBootstrapTask that wraps this
 * object onto the shared async handler.
 */
package crash.report;

import android.content.Context;

import vendor.reporting.sdk.crashreport.common.info.ClientInfo;
import strategy.sync.StrategyManager;
import vendor.reporting.sdk.util.AsyncTaskHandler;

public final class CrashBootstrap {
  public static CrashBootstrap instance = null;
  public ClientInfo dataManager = null;

  /**
   * If CrashModule.init has not run, the constructor returns early, dataManager stays null and no
   * task is posted.
   */
  public CrashBootstrap(Context context) {
    CrashModule crashModule = CrashModule.getInstance();
    if (crashModule == null) {
      return;
    }
    StrategyManager strategyManager = StrategyManager.getInstance();
    this.dataManager = ClientInfo.getInstance(context);
    CrashUploader uploader = crashModule.uploader;
    CrashBootstrapTask task = new CrashBootstrapTask(this);
    AsyncTaskHandler.getInstance().post(task);
  }
}
