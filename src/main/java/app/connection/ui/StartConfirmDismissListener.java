package app.connection.ui;

import app.ads.AdEventAdapter;
import app.ads.AdInstance;
import app.ads.CoroutineUtils;

import f0.a.g0_2;
import f0.a.k1;
import f0.a.u0;

public final class StartConfirmDismissListener extends AdEventAdapter {
    public final e0.v.c.s<AdInstance> dialogRef;
    public final AppListAdapter adapter;
    public final AppListAdapter.AppsViewHolder holder;
    public final String packageName;

    public StartConfirmDismissListener(e0.v.c.s<AdInstance> dialogRef, AppListAdapter adapter, AppListAdapter.AppsViewHolder holder, String packageName) {
        this.dialogRef = dialogRef;
        this.adapter = adapter;
        this.holder = holder;
        this.packageName = packageName;
    }

    /**
     * The dismiss work runs as AppDismissCoroutineOne. After that, the listener detaches itself.
     * Clearing the stored AdInstance means a repeated dismiss skips removeListener.
     */
    @Override
    public void onDismiss() {
        k1 scope = k1.a;
        g0_2 dispatcher = u0.a;
        AppDismissCoroutineOne input = new AppDismissCoroutineOne(this.adapter, this.holder, this.packageName,
                null);
        CoroutineUtils.launch(scope, f0.a.g3.s.b, 0, input, 2, (Object) null);
        AdInstance adInstance = this.dialogRef.a;
        if (adInstance != null) {
            adInstance.removeListener(this);
        }
        this.dialogRef.a = null;
    }
}
