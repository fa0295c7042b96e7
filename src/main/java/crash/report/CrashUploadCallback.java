/*
 * Upload listener for one batch of CrashDetailBean objects. When the upload finishes, it
 * increments each bean's p counter and sets its h flag to the outcome. It then writes every bean
 * back through the CrashModule singleton's uploader and logs an error when the upload failed.
 */
package crash.report;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import java.util.Iterator;
import java.util.List;

import vendor.reporting.sdk.util.Logger;
import vendor.reporting.sdk.util.UploadListener;

public final class CrashUploadCallback implements UploadListener {
  public List crashList;
  public CrashUploader uploader;

  public CrashUploadCallback(CrashUploader crashUploader, List list) {
    this.uploader = crashUploader;
    this.crashList = list;
  }

  @Override
  public final void onUploadFinished(final boolean success) {
    // A null or empty list skips all state updates, but a failure is still logged below.
    List<CrashDetailBean> list = this.crashList;
    if (list != null && list.size() > 0) {
      Logger.info("up finish update state %b", Boolean.valueOf(success));
      List<CrashDetailBean> crashes = list;
      int i = 0;
      // The outer loop runs exactly once, because i is set to 1 after a single pass over the
      // beans.
      while (i < 1) {
        for (CrashDetailBean crashDetailBean : crashes) {
          Logger
              .info("pre uid:%s uc:%d re:%b me:%b", crashDetailBean.g, crashDetailBean.p, crashDetailBean.h,
                      crashDetailBean.n);
          crashDetailBean.p++;
          crashDetailBean.h = success;
          Logger
              .info("set uid:%s uc:%d re:%b me:%b", crashDetailBean.g, crashDetailBean.p, crashDetailBean.h,
                      crashDetailBean.n);
        }
        i = 1;
      }
      Iterator<CrashDetailBean> it = list.iterator();
      while (it.hasNext()) {
        // CrashModule must already be initialized here, since getInstance returns null before
        // init.
        CrashModule.getInstance().saveCrash(it.next());
      }
      Logger.info("update state size %d", Integer.valueOf(list.size()));
    }
    if (!success) {
      Logger.error("[crash] upload fail.");
    }
  }
}
