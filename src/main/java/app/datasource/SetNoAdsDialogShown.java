/*
 * Writes a captured boolean into a DataStore MutablePreferences as a two-argument suspend block.
 * Either create() makes a copy bound to the preferences and invokeSuspend() writes, or invoke()
 * writes directly into the preferences it is given.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Stores the no-ads-dialog flag under noAdsDialogKey as a boxed Boolean. There is no suspension
 * point, so invoke() and invokeSuspend() do the same write.
 */
@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setNoAdsDialogShown$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetNoAdsDialogShown extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;


    // The value stored by both write paths; create() copies it unchanged.
    public final boolean noAdsShown;

    public SetNoAdsDialogShown(boolean shown, Continuation<? super SetNoAdsDialogShown> continuation) {
        // The arity of 2 matches the Function2 interface.
        super(2, (Continuation) continuation);
        this.noAdsShown = shown;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        // The copy keeps the flag and takes the receiver in L$0, which invokeSuspend() reads.
        SetNoAdsDialogShown setNoAdsDialogShown = new SetNoAdsDialogShown(this.noAdsShown, (Continuation) continuation);
        setNoAdsDialogShown.L$0 = object;
        return (Continuation<Unit>) (Continuation) setNoAdsDialogShown;
    }

    // Writes directly without going through create(), so this instance's L$0 is neither needed nor
    // set.
    @Override
    public Object invoke(Object muta, Object continuation) {
        androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) muta;
        Continuation cont = (Continuation) continuation;
        boolean noAdsShown = this.noAdsShown;
        // A null continuation is accepted; the write does not depend on it.
        if (cont != null) {
            cont.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // Boolean.valueOf reuses the cached TRUE or FALSE box rather than allocating a new one.
        prefs.set(PreferencesKeys.noAdsDialogKey, Boolean.valueOf(noAdsShown));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The write that follows reads the preferences from L$0, so this path expects an instance
        // made by create().
        CoroutineUtils.throwOnFailure($result);
        ((androidx.datastore.preferences.core.MutablePreferences) this.L$0).set(PreferencesKeys.noAdsDialogKey, Boolean.valueOf(this.noAdsShown));
        return Unit.INSTANCE;
    }
}
