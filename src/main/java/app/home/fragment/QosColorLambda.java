/*
 * Coroutine body that marks a row of the connection-check list as unknown. It calls the fragment
 * adapter's updateItem with the text "unknown" in every text slot and one color, parsed from the
 * same hex literal, in every color slot. create copies the fragment reference into a new instance,
 * and invoke runs that copy with Unit.
 */
package app.home.fragment;

import android.graphics.Color;

import app.ads.KotlinUtils;
import app.connection.ui.CheckConnectionAdapter;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpnQos$available$1", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class QosColorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckConnectionFragment2 fragment;
    public QosColorLambda(CheckConnectionFragment2 fragment, kotlin.coroutines.Continuation<? super QosColorLambda> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
    }
    @Override
    public Object invoke(Object obj, Object obj2) {
        Object originalReturned = create((CoroutineScope) obj, (kotlin.coroutines.Continuation<?>) obj2);
        // invoke passes through whatever invokeSuspend returns, which is Unit normally and null
        // when the adapter is absent.
        Object result = ((QosColorLambda) originalReturned).invokeSuspend(Unit.INSTANCE);
        return result;
    }
    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.coroutines.Continuation<Unit> q = ((kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new QosColorLambda(fragment, (kotlin.coroutines.Continuation<? super QosColorLambda>) completion));
        return q;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        KotlinUtils.throwOnFailure(result);
        CheckConnectionAdapter adapter = fragment.adapter;
        // With no adapter the body returns null instead of Unit and updates nothing.
        if (adapter == null) {
            return null;
        } else {
            // The arguments 2 and 3 are passed as given. Color.parseColor turns the literal into
            // an ARGB int, and it is parsed again for each of the six color arguments, which all
            // get the same value.
            adapter.updateItem(2, 3, "unknown",
                    "unknown", "unknown", Color.parseColor("#FFA1A1"),
                    Color.parseColor("#FFA1A1"), Color.parseColor("#FFA1A1"),
                    "unknown", Color.parseColor("#FFA1A1"),
                    "unknown", Color.parseColor("#FFA1A1"));
        }
        Unit u = Unit.INSTANCE;
        return u;
    }
}
