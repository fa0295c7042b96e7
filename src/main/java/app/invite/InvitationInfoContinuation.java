/*
 * State holder for the suspending requestInvitation of ShareInviteViewModel. Five object slots and
 * refreshTime carry its locals across suspension, label marks where to continue, and invokeSuspend
 * re-enters requestInvitation with a null first argument and this object after setting the sign
 * bit of label to signal a resumption.
 */
package app.invite;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.slider.ShareRepository", f = "ShareRepository.kt", l = {307, 309, 313}, m = "apiGetUserInvitationInfo")
public final class InvitationInfoContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public long refreshTime;
    public Object result;
    public int label;
    public final ShareInviteViewModel repository;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.requestInvitation(null, this);
    }

    public InvitationInfoContinuation(ShareInviteViewModel repository, Continuation<? super InvitationInfoContinuation> completion) {
        super((Continuation) completion);
        this.repository = repository;
    }
}
