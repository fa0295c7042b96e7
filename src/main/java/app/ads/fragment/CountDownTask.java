/*
 * Coroutine body that decides what a video ad fragment does once a countdown ends, based on a
 * shared boolean flag. A coroutine runner gets a fresh copy from create and then calls
 * invokeSuspend, while invoke runs the same branch directly and returns Unit. With the flag true
 * and the fragment's state equal to 1, the onDismiss callback runs if set, and x0 is called only
 * when getDialog returns non-null; in any other state nothing happens. With the flag false the
 * fragment moves to state 2 through updateState.
 */
package app.ads.fragment;

import app.ads.CoroutineUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.location.ui.fragment.WatchVideoAdsFragment$start2CountDown$1$2", f = "WatchVideoAdsFragment.kt", l = {}, m = "invokeSuspend")
public final class CountDownTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // The flag is read when the body runs, not when the task is built, so a change made by other
    // code in between decides the branch.
    public final Ref.BooleanRef flagRef;
    public final WatchVideoAdsFragment fragment;

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) obj2;
        Ref.BooleanRef flag = flagRef;
        WatchVideoAdsFragment owner = this.fragment;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        if (flag.element) {
            if (owner.state == 1) {
                Function0<Unit> onDismiss = owner.onDismiss;
                if (onDismiss != null) {
                    onDismiss.invoke();
                }
                if (owner.getDialog() != null) {
                    owner.x0();
                }
            }
        } else {
            WatchVideoAdsFragment.Companion companion = WatchVideoAdsFragment.Companion;
            owner.updateState(2);
        }
        return unit;
    }

    // Closes the fragment when the flag is set while in state 1, otherwise moves it to state 2.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        if (flagRef.element) {
            WatchVideoAdsFragment owner = this.fragment;
            if (owner.state == 1) {
                Function0<Unit> onDismiss = owner.onDismiss;
                if (onDismiss != null) {
                    onDismiss.invoke();
                }
                if (owner.getDialog() != null) {
                    owner.x0();
                }
            }
        } else {
            WatchVideoAdsFragment owner = this.fragment;
            WatchVideoAdsFragment.Companion companion = WatchVideoAdsFragment.Companion;
            owner.updateState(2);
        }
        return Unit.INSTANCE;
    }

    public CountDownTask(Ref.BooleanRef flagRef, WatchVideoAdsFragment fragment, Continuation<? super CountDownTask> completion) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, (Continuation) completion);
        this.flagRef = flagRef;
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each copy shares the same flag object and fragment with the original.
        return (Continuation<Unit>) (Continuation) new CountDownTask(flagRef, fragment, (Continuation) completion);
    }
}
