/*
 * Carries the suspended state of AppsViewHolder.launchApp and, when the coroutine resumes, calls
 * back into that method with itself as the continuation.
 */
package app.connection.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.adapter.LauncherAppsAdapter$InstalledAppViewHolder", f = "LauncherAppsAdapter.kt", l = {541}, m = "launchApp")
public final class LaunchAppContinuation extends ContinuationImpl {
    public Object spill0;
    public Object spill1;
    public Object result;
    public int label;
    public final AppListAdapter.AppsViewHolder holder;

    public LaunchAppContinuation(AppListAdapter.AppsViewHolder holder, Continuation<? super LaunchAppContinuation> completion) {
        super((Continuation) completion);
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The resumed value goes into result and the sign bit of label is set. Then launchApp runs
        // again with null and false as its first two arguments and this object as the
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.holder.launchApp(null, false, this);
    }
}
