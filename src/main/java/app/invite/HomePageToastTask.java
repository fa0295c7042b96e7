/*
 * Coroutine body that shows a short toast saying the home page could not be opened.
 * FacebookRepository launches it on the main dispatcher when both the app and browser intents
 * fail; a runner copies it through create and calls invokeSuspend, while invoke shows the same
 * toast directly.
 */
package app.invite;

import android.content.Context;
import android.widget.Toast;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.slider.FacebookRepository$toHomePage$1", f = "FacebookRepository.kt", l = {}, m = "invokeSuspend")
public final class HomePageToastTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) obj2;
        Context toastContext = context;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(toastContext, "Can not open our home page!", 0).show();
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Toast.makeText(this.context, "Can not open our home page!", 0).show();
        return Unit.INSTANCE;
    }

    public HomePageToastTask(Context context, Continuation<? super HomePageToastTask> completion) {
        // Arity 2 matches the scope and continuation passed to invoke.
        super(2, (Continuation) completion);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The copy keeps the same context, so the toast uses the one captured at launch.
        return (Continuation<Unit>) (Continuation) new HomePageToastTask(this.context, (Continuation) completion);
    }
}
