/*
 * Coroutine body that takes the current count from a shared IntRef and passes it to the
 * repository's giveawayCount holder through j. The IntRef is read when the body runs, not when the
 * object is built, so later changes made by the code that owns the box are picked up. invoke
 * builds a fresh instance bound to the supplied continuation and runs the body once without
 * suspending. create copies the same repository and box, so every copy shares them.
 */
package app.home;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.MutableLiveData;

@DebugMetadata(c = "com.miderex.lightsail.home.GiveawayRepository$startPremiumServersGiveaway$2$1", f = "GiveawayRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: GiveawayRepository.kt */
public final class PremiumGiveawayUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GiveawayRepository giveawayRepository;
    // Mutable int box shared with the code that creates this lambda; several copies may point at
    // the same box.
    public final Ref.IntRef countRef;

    public PremiumGiveawayUpdateLambda(GiveawayRepository giveawayRepository, Ref.IntRef countRef, Continuation<? super PremiumGiveawayUpdateLambda> continuation) {
        super(2, (Continuation) continuation);
        this.giveawayRepository = giveawayRepository;
        this.countRef = countRef;
    }

    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PremiumGiveawayUpdateLambda(this.giveawayRepository, this.countRef, (Continuation) continuation);
    }

    @Override // Function2
    public Object invoke(Object coroutineScopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) coroutineScopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        PremiumGiveawayUpdateLambda premiumGiveawayUpdateLambda = new PremiumGiveawayUpdateLambda(this.giveawayRepository, this.countRef, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        premiumGiveawayUpdateLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        GiveawayRepository giveawayRepository = this.giveawayRepository;
        // Read once here; a change to the box after this line is not seen by this run.
        int count = this.countRef.element;
        MutableLiveData<Integer> giveawayCount = giveawayRepository.giveawayCount;
        // new Integer creates a distinct boxed object on every run, even for equal counts such as
        // 5 twice.
        giveawayCount.j(new Integer(count));
        return Unit.INSTANCE;
    }
}
