/*
 * Continuation state for the suspending initLocaleAndRegion call on AppApplication. The spill
 * fields keep locals across suspension points and label records where to resume. invokeSuspend
 * stores the delivered result, sets label's sign bit to mark a resumption, and re-enters
 * initLocaleAndRegion with this same object.
 */
package app.core;

import com.miderex.lightsail.AppApplication;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.AppApplication", f = "AppApplication.kt", l = {343, 359, 369, 374}, m = "initPref")
public final class InitPrefContinuation extends ContinuationImpl {
    public Object spill0;
    public Object spill1;
    public Object result;
    public int label;

    public final AppApplication application;

    public InitPrefContinuation(AppApplication appApplication, Continuation<? super InitPrefContinuation> gVar) {
        super((Continuation) gVar);
        this.application = appApplication;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.application.initLocaleAndRegion(this);
    }
}
