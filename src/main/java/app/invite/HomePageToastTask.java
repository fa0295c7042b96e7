package app.invite;

import android.content.Context;
import android.widget.Toast;

import app.ads.CoroutineUtils;

/**
 * The last fallback of FacebookRepository.openPage$default, used when neither the app link nor the
 * web page opens.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.slider.FacebookRepository$toHomePage$1", f = "FacebookRepository.kt", l = {}, m = "invokeSuspend")
public final class HomePageToastTask extends e0.s.q.a.h implements e0.v.b.p {
    public final Context context;

    // Same steps as l. The message text is fixed, and duration 0 is Toast.LENGTH_SHORT.
    @Override
    public Object h(Object obj, Object obj2) {
        f0.a.k0_2 scope = (f0.a.k0_2) obj;
        e0.s.g completion = (e0.s.g) obj2;
        Context toastContext = context;
        if (completion != null) {
            completion.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        Toast.makeText(toastContext, "Can not open our home page!", 0).show();
        return unit;
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Toast.makeText(this.context, "Can not open our home page!", 0).show();
        return e0.o.a;
    }

    public HomePageToastTask(Context context, e0.s.g<? super HomePageToastTask> completion) {
        super(2, (e0.s.g) completion);
        this.context = context;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> completion) {
        return (e0.s.g<e0.o>) (e0.s.g) new HomePageToastTask(this.context, (e0.s.g) completion);
    }
}
