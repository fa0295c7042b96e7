/*
 * State holder for fetchInvitation of ShareInviteViewModel. result receives the value of the
 * awaited call, label records the resume point, L$0 and L$1 keep locals, and invokeSuspend calls
 * fetchInvitation again with only this object after setting the sign bit of label to show it is a
 * resumption.
 */
package app.invite;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.slider.ShareRepository", f = "ShareRepository.kt", l = {224, 244}, m = "getInvitationInfo")
public final class InvitationInfoLookup extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final ShareInviteViewModel repository;

    public InvitationInfoLookup(ShareInviteViewModel shareInviteViewModel, Continuation<? super InvitationInfoLookup> g) {
        super((Continuation) g);
        this.repository = shareInviteViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchInvitation(this);
    }
}
