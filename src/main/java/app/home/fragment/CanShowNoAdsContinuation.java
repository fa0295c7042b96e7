/*
 * Resumption object for a HomeFragment suspend call. It holds the fragment, a label and spilled
 * state, and on resume it records the result and re-enters checkVpnPermission with itself as the
 * continuation.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.HomeFragment", f = "HomeFragment.kt", l = {181, 184}, m = "canShowNoAdsActivity")
public final class CanShowNoAdsContinuation extends ContinuationImpl {
    public Object result;
    public final HomeFragment fragment;
    public int label;
    public Object spilled;

    public CanShowNoAdsContinuation(HomeFragment homeFragment, Continuation<? super CanShowNoAdsContinuation> gVar) {
        super((Continuation) gVar);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label on every resume and leaves the low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.checkVpnPermission(this);
    }
}
