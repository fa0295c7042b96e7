package app.ads.fragment;

import app.ads.CoroutineUtils;

import f0.a.k0_2;

/**
 * This coroutine body either closes the owning WatchVideoAdsFragment or moves it to state 2,
 * depending on flagRef.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.location.ui.fragment.WatchVideoAdsFragment$start2CountDown$1$2", f = "WatchVideoAdsFragment.kt", l = {}, m = "invokeSuspend")
public final class CountDownTask extends e0.s.q.a.h implements e0.v.b.p {
    public final e0.v.c.o flagRef;
    public final WatchVideoAdsFragment fragment;

    // This runs the same steps as l. When changing one body, change the other to match.
    @Override
    public Object h(Object obj, Object obj2) {
        k0_2 scope = (k0_2) obj;
        e0.s.g completion = (e0.s.g) obj2;
        e0.v.c.o flag = flagRef;
        WatchVideoAdsFragment owner = this.fragment;
        if (completion != null) {
            completion.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        // A set flag outside state 1 does nothing. onDismiss runs before x0, and x0 is skipped
        // while y is null.
        if (flag.a) {
            if (owner.state == 1) {
                e0.v.b.a<e0.o> onDismiss = owner.onDismiss;
                if (onDismiss != null) {
                    onDismiss.b();
                }
                if (owner.y != null) {
                    owner.x0();
                }
            }
        } else {
            WatchVideoAdsFragment companion = WatchVideoAdsFragment.COMPANION;
            // A clear flag moves the fragment to state 2 whatever its current state is.
            owner.updateState(2);
        }
        return unit;
    }

    // Closes the fragment when the flag is set while in state 1, otherwise moves it to state 2.
    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        if (flagRef.a) {
            WatchVideoAdsFragment owner = this.fragment;
            if (owner.state == 1) {
                e0.v.b.a<e0.o> onDismiss = owner.onDismiss;
                if (onDismiss != null) {
                    onDismiss.b();
                }
                if (owner.y != null) {
                    owner.x0();
                }
            }
        } else {
            WatchVideoAdsFragment owner = this.fragment;
            WatchVideoAdsFragment companion = WatchVideoAdsFragment.COMPANION;
            owner.updateState(2);
        }
        return e0.o.a;
    }

    public CountDownTask(e0.v.c.o flagRef, WatchVideoAdsFragment fragment, e0.s.g<? super CountDownTask> completion) {
        super(2, (e0.s.g) completion);
        this.flagRef = flagRef;
        this.fragment = fragment;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> completion) {
        return (e0.s.g<e0.o>) (e0.s.g) new CountDownTask(flagRef, fragment, (e0.s.g) completion);
    }
}
