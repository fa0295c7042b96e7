/*
 * Holds the suspended state of CheckConnectionFragment2.checkVpnQos so that the function can
 * resume where it stopped. The L$, Z$ and I$ fields keep its locals across suspension points.
 * result receives the value delivered on resumption, and label records which suspension point to
 * continue from.
 */
package app.home.fragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2", f = "CheckConnectionFragment2.kt", l = {658, 658, 659, 662, 689, 701, 703, 715, 717, 729, 731, 745, 747, 766}, m = "checkVpnQos")
public final class CheckVpnQosContinuation extends ContinuationImpl {
    // state kept across the suspension points of checkVpnQos
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public boolean Z$0;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int label;
    public final CheckConnectionFragment2 fragment;
    public CheckVpnQosContinuation(CheckConnectionFragment2 fragment, Continuation<? super CheckVpnQosContinuation> continuation) {
        super((Continuation) continuation);
        this.fragment = fragment;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this object as a resumption, so checkVpnQos
        // continues from its saved fields instead of starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        Object checkResult = CheckConnectionFragment2.checkVpnQos(fragment, null, null, this);
        return checkResult;
    }
}
