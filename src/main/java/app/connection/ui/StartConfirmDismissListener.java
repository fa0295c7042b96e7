/*
 * Reacts to an AdInstance being dismissed by launching AppDismissCoroutineOne on the main
 * dispatcher with this listener's adapter, holder and package name. The AdInstance sits in a Ref
 * shared with the code that created the listener, so it is looked up at dismissal time rather than
 * held directly.
 */
package app.connection.ui;

import app.ads.AdEventAdapter;
import app.ads.AdInstance;
import app.ads.CoroutineUtils;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;

public final class StartConfirmDismissListener extends AdEventAdapter {
    public final Ref.ObjectRef<AdInstance> dialogRef;
    public final AppListAdapter adapter;
    public final AppListAdapter.AppsViewHolder holder;
    public final String packageName;

    public StartConfirmDismissListener(Ref.ObjectRef<AdInstance> dialogRef, AppListAdapter adapter, AppListAdapter.AppsViewHolder holder, String packageName) {
        this.dialogRef = dialogRef;
        this.adapter = adapter;
        this.holder = holder;
        this.packageName = packageName;
    }

    @Override
    public void onDismiss() {
        GlobalScope scope = GlobalScope.INSTANCE;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        AppDismissCoroutineOne input = new AppDismissCoroutineOne(this.adapter, this.holder, this.packageName,
                null);
        CoroutineUtils.launch(scope, Dispatchers.getMain(), 0, input, 2, (Object) null);
        // Removal happens after the launch, and the shared Ref is then emptied, so its other
        // holders see no AdInstance afterwards.
        AdInstance adInstance = this.dialogRef.element;
        if (adInstance != null) {
            adInstance.removeListener(this);
        }
        this.dialogRef.element = null;
    }
}
