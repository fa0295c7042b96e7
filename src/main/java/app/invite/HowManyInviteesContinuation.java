/*
 * State holder for the suspending reportInvitees method of ShareInviteViewModel, with L$0 and L$1
 * keeping its locals. When the awaited call completes, invokeSuspend stores the result, sets the
 * sign bit of label and calls reportInvitees again with this object, marking a resumption rather
 * than a fresh call.
 */
package app.invite;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.slider.ShareRepository", f = "ShareRepository.kt", l = 254, m = "showHowManyNewInviteesIfPossible")
public final class HowManyInviteesContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final ShareInviteViewModel repository;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.reportInvitees(null, this);
    }

    public HowManyInviteesContinuation(ShareInviteViewModel shareInviteViewModel, Continuation<? super HowManyInviteesContinuation> g) {
        super((Continuation) g);
        this.repository = shareInviteViewModel;
    }
}
