/*
 * Coroutine body that writes the outcome of a VPN quality check into the CheckConnectionFragment's
 * adapter. The captured success flag becomes the status text success or failure and a text colour:
 * white for success, #FFA1A1 otherwise. create copies the captured fragment and flag into a new
 * instance, invokeSuspend applies the update when resumed, and invoke runs the same update
 * directly without building a new instance.
 */
package app.home.fragment;

import android.graphics.Color;

import app.ads.CoroutineUtils;
import app.connection.ui.CheckConnectionAdapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpnQos$available$5", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class VpnQosAvailableLambda5
extends SuspendLambda
implements Function2<Object, Object, Object> {

        // Its adapter is read when the body runs, so a fragment that has no adapter yet gets no
        // update.
        public final CheckConnectionFragment fragment;
        public final boolean success;

        @Override
        public Object invoke(Object scope, Object completion) {
            Continuation continuation = (Continuation) completion;
            CheckConnectionFragment checkFragment = fragment;
            boolean passed = this.success;
            if (continuation != null) {
                continuation.getContext();
            }

            Unit result = Unit.INSTANCE;
            CoroutineUtils.throwOnFailure(result);
            CheckConnectionAdapter adapter = checkFragment.adapter;
            // A missing adapter makes invoke return null instead of Unit, the same result
            // invokeSuspend gives.
            if (adapter == null) {
                result = null;
            } else {
                String status;
                if (passed) {
                    status = "success";
                } else {
                    status = "failure";
                }

                String colorText = "#FFFFFF";
                if (!passed) {
                    colorText = "#FFA1A1";
                }

                int color = Color.parseColor(colorText);
                // Example: success false gives status failure with Color.parseColor("#FFA1A1");
                // the other value arguments stay null, and the final constant goes unchanged to
                // the defaults helper.
                CheckConnectionAdapter.updateItemWithDefaults(adapter, 2, null, null, null, null, null, null, null, status, color, null,
                        null, 3072);
            }

            return result;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineUtils.throwOnFailure(result);
            CheckConnectionAdapter adapter = fragment.adapter;
            Unit outcome;
            if (adapter == null) {
                outcome = null;
            } else {
                boolean passed = success;
                String status;
                if (passed) {
                    status = "success";
                } else {
                    status = "failure";
                }

                String colorText = "#FFFFFF";
                if (!passed) {
                    colorText = "#FFA1A1";
                }

                int color = Color.parseColor(colorText);
                // These are the same arguments as in invoke, so both entry points leave the
                // adapter in the same state.
                CheckConnectionAdapter.updateItemWithDefaults(adapter, 2, null, null, null, null, null, null, null, status, color, null,
                        null, 3072);
                outcome = Unit.INSTANCE;
            }

            return outcome;
        }

        // Arity 2 matches the scope and continuation parameters of invoke.
        public VpnQosAvailableLambda5(CheckConnectionFragment fragment, boolean success, Continuation<? super VpnQosAvailableLambda5> completion) {
            super(2, (Continuation) completion);
            this.fragment = fragment;
            this.success = success;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // The value argument is ignored; the copy takes its state only from the captured
            // fields.
            return (Continuation<Unit>) (Continuation) new VpnQosAvailableLambda5(fragment, success, (Continuation) completion);
        }


}
