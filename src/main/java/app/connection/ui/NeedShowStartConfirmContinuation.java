/*
 * Carries the suspended state of AppsViewHolder.checkPremiumDelay and, on resume, calls that
 * method again with itself as the continuation.
 */
package app.connection.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.adapter.LauncherAppsAdapter$InstalledAppViewHolder", f = "LauncherAppsAdapter.kt", l = {438, 440}, m = "needShowStartConfirm")
public final class NeedShowStartConfirmContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppListAdapter.AppsViewHolder holder;

    public NeedShowStartConfirmContinuation(AppListAdapter.AppsViewHolder holder, Continuation<? super NeedShowStartConfirmContinuation> completion) {
        super((Continuation) completion);
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The resumed value is kept in result and the sign bit of label is set before the call,
        // whose return value is passed straight back.
        this.label |= Integer.MIN_VALUE;
        return this.holder.checkPremiumDelay(this);
    }
}
