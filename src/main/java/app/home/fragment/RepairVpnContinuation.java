/*
 * Holds the suspended state of CheckConnectionFragment2.repairVpn between its suspension points,
 * using Kotlin's ContinuationImpl coroutine support. The I$, L$ and Z$ fields keep repairVpn's
 * int, object and boolean locals across suspensions, and label records where to resume.
 * invokeSuspend re-enters repairVpn with this same object once the awaited work completes.
 */
package app.home.fragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2", f = "CheckConnectionFragment2.kt", l = {1066, 1076, 1077, 1085, 1092, 1093, 1094, 1098, 1105, 1114, 1117, 1140, 1150}, m = "repairVpn")
public final class RepairVpnContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public boolean Z$0;
    public boolean Z$1;
    public boolean Z$2;
    // The value or failure delivered on resume, which repairVpn reads after it is re-entered.
    public Object result;
    public int label;
    // The fragment whose repairVpn call is suspended; it is passed back in on every resume.
    public final CheckConnectionFragment2 this$0;

    public RepairVpnContinuation(CheckConnectionFragment2 fragment, Continuation<? super RepairVpnContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks that repairVpn is resumed from a suspension point
        this.label |= Integer.MIN_VALUE;
        return CheckConnectionFragment2.repairVpn(this.this$0, null, this);
    }
}
