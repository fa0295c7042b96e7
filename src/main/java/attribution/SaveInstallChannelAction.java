/*
 * Edit block for the preferences store. create makes a fresh instance sharing the saver and stores
 * the incoming MutablePreferences in value; invokeSuspend then sets channelKey to saver.channel.
 * invoke does both in one step and runs the body with Unit, so each edit writes into its own
 * preferences object.
 */
package attribution;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Writes the install channel into the edited preferences. */
@DebugMetadata(c = "com.miderex.attribution.PreferencesKeys\u0024saveInstallChannel\u0024\u0031\u0024\u0031", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveInstallChannelAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChannelSaver saver;

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SaveInstallChannelAction) (Continuation) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SaveInstallChannelAction  action = new SaveInstallChannelAction(this.saver, completion);
        // Kept per instance, so edits running at the same time never share a value.
        action.value = value;
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // value must be MutablePreferences; anything else fails here with ClassCastException.
        androidx.datastore.preferences.core.MutablePreferences $this$edit = (androidx.datastore.preferences.core.MutablePreferences) this.value;
        $this$edit.set(PreferencesKeys.channelKey, this.saver.channel);
        return Unit.INSTANCE;
    }

    public SaveInstallChannelAction(ChannelSaver saver, Continuation completion) {
        super(2, completion);
        this.saver = saver;
    }

    public Object value;
}
