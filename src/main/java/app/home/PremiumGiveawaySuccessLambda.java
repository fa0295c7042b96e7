/*
 * Coroutine body that passes Boolean.TRUE to the repository's giveawaySucceeded holder through its
 * j method. invoke builds a fresh instance bound to the supplied continuation, runs the body once
 * without suspending and returns Unit. The scope argument is cast but never used. create does the
 * same copying for the coroutine machinery, keeping only the repository reference, so every run
 * acts on the same repository. The body takes no input value apart from the one checked on entry.
 */
package app.home;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.home.GiveawayRepository$startPremiumServersGiveaway$2$2", f = "GiveawayRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: GiveawayRepository.kt */
public final class PremiumGiveawaySuccessLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GiveawayRepository giveawayRepository;

    public PremiumGiveawaySuccessLambda(GiveawayRepository giveawayRepository, Continuation<? super PremiumGiveawaySuccessLambda> continuation) {
        super(2, (Continuation) continuation);
        this.giveawayRepository = giveawayRepository;
    }

    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PremiumGiveawaySuccessLambda(this.giveawayRepository, (Continuation) continuation);
    }

    @Override // Function2
    public Object invoke(Object coroutineScopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) coroutineScopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        PremiumGiveawaySuccessLambda premiumGiveawaySuccessLambda = new PremiumGiveawaySuccessLambda(this.giveawayRepository, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        premiumGiveawaySuccessLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Checked before the holder is touched, so nothing is set if this call throws.
        CoroutineUtils.throwOnFailure(obj);
        // The value is the constant Boolean.TRUE instance, so repeated runs always pass the same
        // object.
        this.giveawayRepository.giveawaySucceeded.j(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
