/*
 * Continuation for HomeFragment.showPremiumDialog. When resumed, it stores the incoming result,
 * flags the label and calls that method again with itself.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.HomeFragment", f = "HomeFragment.kt", l = {969}, m = "onVerifyingStart")
public final class VerifyingStartContinuation extends ContinuationImpl {
    public final HomeFragment fragment;
    // firstLocal and secondLocal are never set by this class. This class writes only result and
    // label, and showPremiumDialog reads them.
    public Object firstLocal;
    public Object secondLocal;
    public Object result;
    public int label;

    public VerifyingStartContinuation(HomeFragment homeFragment, Continuation<? super VerifyingStartContinuation> gVar) {
        super((Continuation) gVar);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks a resumed call so the suspend function continues from its saved label.
        this.label |= 0x80000000;
        // Passing this continuation back, with null as the first argument, re-enters
        // showPremiumDialog from its saved state rather than as a fresh call.
        return this.fragment.showPremiumDialog(null, this);
    }
}
