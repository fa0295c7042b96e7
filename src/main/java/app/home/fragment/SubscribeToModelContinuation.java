/*
 * Holds the suspended state of CheckConnectionFragment2.runInitialCheck. Each time it is resumed,
 * it stores the result, marks label, and calls runInitialCheck again with itself as the
 * continuation.
 */
package app.home.fragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscribeToModelContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public Object result;
    /**
     * The fragment passed back into runInitialCheck on every resume.
     */
    public final CheckConnectionFragment2 owner;
    public int label;

    @Override
    public final Object invokeSuspend(Object r) {
        result = r;
        // Sets the sign bit. For example, a label of 1 becomes 1 | Integer.MIN_VALUE, which marks
        // this call as a resume rather than a first call.
        label |= Integer.MIN_VALUE;
        return CheckConnectionFragment2.runInitialCheck(owner, this);
    }

    public SubscribeToModelContinuation(CheckConnectionFragment2 owner, Continuation<? super SubscribeToModelContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }
}
