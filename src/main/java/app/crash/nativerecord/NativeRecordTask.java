/*
 * Runs as a task that, while holding the named file lock "native_record_lock", parses a native
 * crash record into a CrashDetailBean, passes it on through handler.k when handler.k.a(crashBean)
 * returns false, and then deletes the record files. The steps run in order: lock, parse, hand
 * over, delete, call handler.a(), unlock.
 */
package app.crash.nativerecord;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import java.io.File;
import java.util.List;

import app.sdk.core.util.Logger;
import app.sdk.core.util.FileLockUtil;

/**
 * 处理 native 崩溃记录的异步任务.
 */
public final class NativeRecordTask implements Runnable {
    public NativeCrashHandler handler;

    /**
     * 构造器.
     *
     * @param handler NativeCrashHandler
     */
    public NativeRecordTask(NativeCrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Gives up without parsing if the lock is not taken within 10000 ms, so whoever holds
        // "native_record_lock" keeps sole access to the record files.
        if (!FileLockUtil.tryLock(handler.a, "native_record_lock", 10000L)) {
            Logger.info("[Native] Failed to lock file for handling native crash record.");
            return;
        }

        // check & process if has native crash record
        CrashDetailBean crashBean = NativeRecordManager.parseCrashRecord(
                handler.a, handler.e, handler.d_2);

        if (crashBean != null) {
            Logger.info("[Native] Get crash from native record.");

            // hand the crash over if it was not handled yet
            if (!handler.k.a(crashBean)) {
                handler.k.a(crashBean, 3000L, false);
            }
            // delete record files
            String nativeReportRoot = handler.e;
            // The four names are appended to the shared static recordFiles list rather than a
            // local one, so anything the list already holds is deleted too; a null root adds
            // nothing.
            if (nativeReportRoot != null) {
                NativeRecordManager.recordFiles.add(
                        new File(nativeReportRoot, "rqd_record.eup"));
                NativeRecordManager.recordFiles.add(new File(nativeReportRoot, "reg_record.txt"));
                NativeRecordManager.recordFiles.add(new File(nativeReportRoot, "map_record.txt"));
                NativeRecordManager.recordFiles.add(new File(nativeReportRoot, "backup_record.txt"));
            }
            List<File> recordFiles = NativeRecordManager.recordFiles;
            if (recordFiles != null && recordFiles.size() > 0) {
                for (File toDelete : NativeRecordManager.recordFiles) {
                    // Missing or read-only files are skipped; the result of delete() is not
                    // checked, so the debug line is logged even when deletion fails.
                    if (toDelete.exists() && toDelete.canWrite()) {
                        toDelete.delete();
                        Logger.debug("Delete record file %s", toDelete.getAbsoluteFile());
                    }
                }
            }
        }
        // Called whether or not a record was found, and before the lock is released.
        handler.a();
        FileLockUtil.unlock(handler.a, "native_record_lock");
    }
}
