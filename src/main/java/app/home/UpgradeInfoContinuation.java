/*
 * A continuation that the static UpgradeRepository.getUpgradeInfo resumes through. invokeSuspend
 * stores the resume value in result and calls getUpgradeInfo again with the repository and this
 * object. The fields label, L$0 and result stay on this object between resumes.
 */
package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.home.UpgradeRepository", f = "UpgradeRepository.kt", l = {30}, m = "getUpgradeInfo")
public final class UpgradeInfoContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final UpgradeRepository this$0;

    public UpgradeInfoContinuation(UpgradeRepository upgradeRepository, Continuation<? super UpgradeInfoContinuation> gVar) {
        super((Continuation) gVar);
        this.this$0 = upgradeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resumed call for the state machine.
        this.label |= Integer.MIN_VALUE;
        // The returned value, which may be the suspension marker, goes back to the resumer
        // unchanged.
        return UpgradeRepository.getUpgradeInfo(this.this$0, this);
    }
}
