/*
 * Suspending lambda that reads the bundled remote_config_defaults XML resource into a HashMap from
 * key text to value text, and returns that map. It walks parser events in order and remembers the
 * name of the last start tag. Text under a key or value tag is kept with spaces removed, and a
 * pair is stored when a value tag ends. Parser exceptions are rethrown unchecked, and the parser
 * is closed on every path.
 */
package app.remote.firebase;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import app.ads.CoroutineUtils;

import e0.v.c.j;

import java.util.HashMap;

import lightsail.vpn.free.proxy.unblock.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.firebase.FirebaseRepository$parseLocalRemoteConfig$1", f = "FirebaseRepository.kt", l = {}, m = "invokeSuspend")
public final class ParseLocalRemoteConfigContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        // Builds a fresh instance with the same context and runs it at once, so every call parses
        // the resource again.
        return new ParseLocalRemoteConfigContinuation(context, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineUtils.throwOnFailure(obj);
            // A new map is built for each call, so nothing is kept between parses.
            HashMap hashMap = new HashMap();
            XmlResourceParser xml = context.getResources().getXml(R.xml.remote_config_defaults);
            j.d(xml, "context.resources.getXml(R.xml.remote_config_defaults)");
            try {
            int eventType = xml.getEventType();
            // These hold the pending key and value between events; an empty string means that part
            // has not been seen yet for the current pair.
            String key = "";
            String tagName = "";
            String value = "";
            // 0 start document, 1 end document, 2 start tag, 3 end tag, 4 text
            while (eventType != 1) {
                if (eventType != 0) {
                    if (eventType != 2) {
                        if (eventType != 3) {
                            if (eventType != 4) {
                                FirebaseRepository instance = FirebaseRepository.INSTANCE;
                                String tag = FirebaseRepository.TAG;
                            } else if (j.a(tagName, "key")) {
                                String text = xml.getText();
                                j.d(text, "parser.text");
                                // Only the space character is removed, wherever it appears: key
                                // text "max retry" is stored as "maxretry", while tabs and
                                // newlines stay.
                                key = StringsKt.replace(text, " ", "", false);
                            } else if (j.a(tagName, "value")) {
                                String text = xml.getText();
                                j.d(text, "parser.text");
                                value = StringsKt.replace(text, " ", "", false);
                            }
                        } else if (j.a(xml.getName(), "value") && !TextUtils.isEmpty(key)
                                && !TextUtils.isEmpty(value)) {
                            // A pair is kept only when both parts are non-empty when a value tag
                            // ends. A later pair with the same key replaces the earlier one.
                            hashMap.put(key, value);
                            FirebaseRepository instance = FirebaseRepository.INSTANCE;
                            String tag = FirebaseRepository.TAG;
                            // Both parts are cleared after storing. A key whose value never
                            // arrives stays pending until the next key text overwrites it.
                            key = "";
                            value = "";
                        }
                    } else {
                        // tagName keeps the last opened tag even after that tag closes, so text
                        // events are matched against the most recent start tag.
                        tagName = xml.getName();
                        j.d(tagName, "parser.name");
                    }
                }
                eventType = xml.next();
            }
            FirebaseRepository instance = FirebaseRepository.INSTANCE;
            String tag = FirebaseRepository.TAG;
            return hashMap;
            } finally {
                // Closes the parser whether parsing returned or threw.
                xml.close();
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the parser, such as parse or I/O errors, pass through
            // sneakyThrow without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public ParseLocalRemoteConfigContinuation(Context context, Continuation<? super ParseLocalRemoteConfigContinuation> completion) {
        // Arity 2 matches the two arguments of invoke.
        super(2, (Continuation) completion);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ParseLocalRemoteConfigContinuation(context, (Continuation) completion);
    }

    // Rethrows checked parser exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
