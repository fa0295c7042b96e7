/*
 * Continuation object that holds the suspended state of
 * BoostFragmentStateCallback.needShowStartConfirm. result keeps the value it is resumed with and
 * label keeps its resume point, and each resume calls back into that method with this same object.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.miderex.lightsail.home.ui.fragment.HomeFragment$onViewCreated$12",
        f = "HomeFragment.kt",
        l = {377, 379},
        m = "needShowStartConfirm"
)
public final class NeedShowStartConfirmContinuation
        extends ContinuationImpl {
    public Object result;
    public int label;
    public final HomeFragment.BoostFragmentStateCallback owner;

    public NeedShowStartConfirmContinuation(HomeFragment.BoostFragmentStateCallback owner, Continuation<? super NeedShowStartConfirmContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks that a resume is in progress, while the low bits still hold
        // the resume point.
        this.label = this.label | Integer.MIN_VALUE;
        return owner.needShowStartConfirm(this);
    }
}
