/*
 * Coroutine body, started once from the PublicParamInterceptor constructor, that finishes filling
 * the parameters and sets up later updates. It writes the app's version code into "v" and
 * registers a ParamUpdater with the shared ParamNotifier, which can later change "n". It then
 * launches FieldSource and UrlSource as child coroutines in the same scope. Every change sets the
 * interceptor's dirty flag so that the next encoding picks it up.
 */
package app.network.interceptor;

import android.content.Context;

import app.ads.CoroutineUtils;
import app.network.notifier.ParamNotifier;
import app.network3.NetworkGlobals;

import e0.v.c.j;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.network.interceptor.PublicParamInterceptor$1", f = "PublicParamInterceptor.kt", l = {}, m = "invokeSuspend")
public final class ParamInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
    // The CoroutineScope passed in as receiver; the children launched in it share its lifetime.
    public Object scope;
    public final PublicParamInterceptor interceptor;

    public ParamInitializer(PublicParamInterceptor publicParamInterceptor, Continuation continuation) {
        super(2, continuation);
        this.interceptor = publicParamInterceptor;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        j.e(completion, "completion");
        ParamInitializer paramInitializer = new ParamInitializer(this.interceptor, completion);
        paramInitializer.scope = obj;
        return (Continuation<Unit>) (Continuation) paramInitializer;
    }

    // Unlike ParamEncoder.invoke, this method discards the result of invokeSuspend and always
    // returns Unit.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        j.e(continuation, "completion");
        ParamInitializer paramInitializer = new ParamInitializer(this.interceptor, continuation);
        paramInitializer.scope = obj;
        Unit unit = Unit.INSTANCE;
        paramInitializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        NetworkGlobals networkGlobals = NetworkGlobals.INSTANCE;
        Context context = NetworkGlobals.getContext();
        j.e(context, "context");
        int versionCode = 0;
        // Any failure in the package lookup leaves versionCode at 0, which skips the update and
        // keeps the initial 0.
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception unused) {
        }
        if (versionCode > 0) {
            // Writes and sets the flag only when the value differs, so an unchanged version causes
            // no re-encoding.
            if (!j.a(this.interceptor.params.get("v"), new Integer(versionCode))) {
                this.interceptor.params.put("v", new Integer(versionCode));
                this.interceptor.dirty.getAndSet(true);
            }
        }
        ParamNotifier paramNotifier = ParamNotifier.INSTANCE;
        ParamNotifier notifier = (ParamNotifier) ParamNotifier.lazyInstance.getValue();
        ParamUpdater updater = new ParamUpdater(this);
        j.e(updater, "listener");
        notifier.listeners.add(updater);
        CoroutineUtils.launch(coroutineScope, null, 0, new FieldSource(this, null), 3, null);
        CoroutineUtils.launch(coroutineScope, null, 0, new UrlSource(this, null), 3, null);
        return Unit.INSTANCE;
    }
}
