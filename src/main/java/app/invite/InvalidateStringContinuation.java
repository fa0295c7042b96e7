/*
 * State holder for the suspending buildDeviceParams of ShareInviteViewModel, called statically
 * with the view model. The L fields and I$0 keep object and int locals across suspension, and
 * label records where to continue.
 */
package app.invite;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.slider.ShareRepository", f = "ShareRepository.kt", l = 85, m = "getInvalidateString")
public final class InvalidateStringContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public int I$0;
    public Object result;
    public int label;
    public final ShareInviteViewModel repository;

    public InvalidateStringContinuation(ShareInviteViewModel shareInviteViewModel, Continuation<? super InvalidateStringContinuation> g) {
        super((Continuation) g);
        this.repository = shareInviteViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells buildDeviceParams that this object is being resumed, so it reads
        // result and the saved fields instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return ShareInviteViewModel.buildDeviceParams(this.repository, this);
    }
}
