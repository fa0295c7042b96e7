/*
 * State holder for refreshInvitation, a static suspending method of ShareInviteViewModel that
 * takes the view model as its first argument. On resumption invokeSuspend saves the result, flags
 * label with its sign bit and calls refreshInvitation again, which then continues from label with
 * the locals kept in L$0 and L$1.
 */
package app.invite;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.slider.ShareRepository", f = "ShareRepository.kt", l = {274, 275, 292}, m = "loopInvitationInfo")
public final class LoopInvitationInfoContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final ShareInviteViewModel repository;

    public LoopInvitationInfoContinuation(ShareInviteViewModel shareInviteViewModel, Continuation<? super LoopInvitationInfoContinuation> g) {
        super((Continuation) g);
        this.repository = shareInviteViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ShareInviteViewModel.refreshInvitation(this.repository, this);
    }
}
