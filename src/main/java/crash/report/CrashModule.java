/*
 * Holds the crash-reporting components as a process-wide singleton. The constructor wires an
 * uploader, a crash store, a native crash handler and a report handler around one application
 * context, the shared StrategyManager and the ClientInfo singleton. init builds the instance once
 * with id 1004, and getInstance returns it, or null before init has run. scheduleUpload posts a
 * CrashUploadThread to the async handler after a delay, and saveCrash hands one bean to the
 * uploader.
 */
package crash.report;

import android.content.Context;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import vendor.reporting.sdk.crashreport.common.info.ClientInfo;
import strategy.sync.StrategyManager;
import vendor.reporting.sdk.crashreport.crash.monitor.ReportHandler;
import vendor.reporting.sdk.util.AsyncTaskHandler;
import vendor.reporting.sdk.util.FileLockUtil;
import vendor.reporting.sdk.util.HomeViewModel;
import vendor.reporting.sdk.util.UploadManager;

public final class CrashModule {
  /**
   * Set from the id passed to the constructor; init always passes 1004.
   */
  public static int sdkId = 0;
  public static CrashModule instance = null;
  public static String appVersion = null;
  public static String processName;
  public final CrashUploader uploader;
  public final CrashStore crashStore;
  public final NativeCrashHandler nativeHandler;
  public final ReportHandler reportHandler;
  public final Context context;
  public StrategyManager strategyManager;

  public CrashModule(int id, Context context, AsyncTaskHandler handler, boolean enabled, String config) {
    sdkId = id;
    // Every component below is built from this derived context rather than from the caller's
    // context.
    this.context = FileLockUtil.getAppContext(context);
    this.strategyManager = StrategyManager.getInstance();
    UploadManager uploadManager = UploadManager.getInstance();
    HomeViewModel database = HomeViewModel.getInstance();
    this.uploader = new CrashUploader(id, this.context, uploadManager, database, this.strategyManager);
    ClientInfo clientInfo = ClientInfo.getInstance(this.context);
    this.crashStore = new CrashStore(this.context, this.uploader, this.strategyManager, clientInfo);
    // The native handler is published on ClientInfo so that code reaching the ClientInfo singleton
    // can find it.
    this.nativeHandler = NativeCrashHandler.a(this.context, clientInfo, this.uploader, handler, enabled, config);
    clientInfo.nativeCrashHandler = this.nativeHandler;
    this.reportHandler = new ReportHandler(this.context, this.strategyManager, clientInfo, handler, this.uploader);
  }

  /**
   * The synchronized method and the inner block lock the same class monitor, which is re-entrant,
   * so only the first call constructs an instance and later arguments are ignored.
   */
  public static synchronized CrashModule init(Context context, boolean enabled) {
    CrashModule crashModule;
    synchronized (CrashModule.class) {
      if (instance == null) {
        instance = new CrashModule(1004, context, AsyncTaskHandler.getInstance(), enabled, (String) null);
      }
      crashModule = instance;
    }
    return crashModule;
  }

  public static synchronized CrashModule getInstance() {
    CrashModule crashModule;
    synchronized (CrashModule.class) {
      crashModule = instance;
    }
    return crashModule;
  }

  /**
   * Each call posts a new CrashUploadThread; overlapping runs are serialized by that thread's file
   * lock.
   */
  public final void scheduleUpload(long delay) {
    AsyncTaskHandler.getInstance().postDelayed(new CrashUploadThread(this), delay);
  }

  public final void saveCrash(CrashDetailBean crashDetailBean) {
    this.uploader.updateCrash(crashDetailBean);
  }
}
