package app.connection.ui;

import android.widget.Toast;

import app.ads.CoroutineUtils;

@e0.s.q.a.e(c = "com.miderex.lightsail.home.ui.adapter.LauncherAppsAdapter$InstalledAppViewHolder$launchApp$2$1$1", f = "LauncherAppsAdapter.kt", l = {}, m = "invokeSuspend")
public final class LaunchToastLambda extends e0.s.q.a.h implements e0.v.b.p {
    public final String appName;
    public final AppListAdapter.AppsViewHolder holder;

    public LaunchToastLambda(AppListAdapter.AppsViewHolder holder, String appName, e0.s.g<? super LaunchToastLambda> completion) {
        super(2, (e0.s.g) completion);
        this.holder = holder;
        this.appName = appName;
    }

    // Each call builds a fresh instance bound to the same holder and appName.
    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> completion) {
        return (e0.s.g) new LaunchToastLambda(this.holder, this.appName, (e0.s.g) completion);
    }

    // Shows appName as a short toast; a duration of 0 is Toast.LENGTH_SHORT. This needs a thread
    // with a Looper.
    @Override
    public Object h(Object scope, Object continuation) {
        e0.s.g completion = (e0.s.g) continuation;
        if (completion != null) {
            completion.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        Toast.makeText(this.holder.itemView.getContext(), this.appName, 0).show();
        return unit;
    }

    // Same toast as h. Any failure carried in obj is rethrown first, so no toast appears.
    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        Toast.makeText(this.holder.itemView.getContext(), this.appName, 0).show();
        return e0.o.a;
    }
}
