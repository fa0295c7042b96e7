/*
 * Shows a short toast with an app name in the context of a holder's item view, packaged as a
 * two-argument suspend lambda. create builds a fresh instance with the same holder and name.
 * invokeSuspend shows the toast after passing its argument to CoroutineUtils.throwOnFailure.
 * invoke shows the toast directly, without going through create or invokeSuspend.
 */
package app.connection.ui;

import android.widget.Toast;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.adapter.LauncherAppsAdapter$InstalledAppViewHolder$launchApp$2$1$1", f = "LauncherAppsAdapter.kt", l = {}, m = "invokeSuspend")
public final class LaunchToastLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String appName;
    public final AppListAdapter.AppsViewHolder holder;

    public LaunchToastLambda(AppListAdapter.AppsViewHolder holder, String appName, Continuation<? super LaunchToastLambda> completion) {
        super(2, (Continuation) completion);
        this.holder = holder;
        this.appName = appName;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation) new LaunchToastLambda(this.holder, this.appName, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // Duration 0 is Toast.LENGTH_SHORT, and showing a toast needs a thread with a Looper,
        // normally the main thread.
        Toast.makeText(this.holder.itemView.getContext(), this.appName, 0).show();
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        Toast.makeText(this.holder.itemView.getContext(), this.appName, 0).show();
        return Unit.INSTANCE;
    }
}
