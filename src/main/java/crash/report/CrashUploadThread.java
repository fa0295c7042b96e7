/*
 * Background thread that uploads stored crash records under a named file lock, "local_crash_lock".
 * It loads the records from the module's uploader and caps the batch at 20. It then uploads that
 * batch and releases the lock.
 */
package crash.report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vendor.reporting.sdk.util.FileLockUtil;
import vendor.reporting.sdk.util.Logger;

public final class CrashUploadThread extends Thread {
  public CrashModule module;

  public CrashUploadThread(CrashModule crashModule) {
    this.module = crashModule;
  }

  @Override
  public final void run() {
    // If the lock cannot be taken within the 10000 timeout, the run ends without loading anything.
    if (!FileLockUtil.tryLock(module.context, "local_crash_lock", 10000L)) {
      return;
    }
    List crashList = this.module.uploader.loadCrashRecords();
    if (crashList != null && crashList.size() > 0) {
      Logger.info("Size of crash list: %s", Integer.valueOf(crashList.size()));
      int size = crashList.size();
      List uploadList = crashList;
      // With 25 records, the list is sorted ascending, then indices 24 down to 5 are copied, so
      // the batch holds the 20 newest records with the newest first.
      if (((long) size) > 20) {
        // keep only the 20 most recent records
        uploadList = new ArrayList();
        Collections.sort(crashList);
        int index = 0;
        while (true) {
          int current = index;
          if (current >= 20) {
            break;
          }
          uploadList.add(crashList.get((size - 1) - current));
          index = current + 1;
        }
      }
      module.uploader.uploadCrashes(uploadList, (long) 0, false, false, false);
    }
    // The lock is released even when there was nothing to upload.
    FileLockUtil.releaseLock(module.context, "local_crash_lock");
  }
}
