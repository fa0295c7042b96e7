/*
 * Coroutine body that records a VPN quality check result in the CheckConnectionFragment's adapter
 * through updateItem, and also sets a state value chosen by the primary flag. primary gives 2 and
 * otherwise 3. success gives the status success in white, otherwise failure in #FFA1A1. invoke
 * applies the update directly, invokeSuspend applies it when resumed, and create copies both flags
 * into a new instance.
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

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpnQos$available$6", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class VpnQosAvailableLambda6
extends SuspendLambda
implements Function2<Object, Object, Object> {

        public final CheckConnectionFragment fragment;
        public final boolean primary;
        public final boolean success;

        @Override
        public Object invoke(Object scope, Object completion) {
            // completion is cast straight to Continuation, and the scope argument is not used.
            Continuation continuation = (Continuation) completion;
            CheckConnectionFragment checkFragment = fragment;
            boolean isPrimary = this.primary;
            boolean passed = success;
            if (continuation != null) {
                continuation.getContext();
            }

            Unit result = Unit.INSTANCE;
            CoroutineUtils.throwOnFailure(result);
            CheckConnectionAdapter adapter = checkFragment.adapter;
            // With no adapter, invoke returns null, matching invokeSuspend, and nothing is
            // updated.
            if (adapter == null) {
                result = null;
            } else {
                Integer state;
                if (isPrimary) {
                    state = 2;
                } else {
                    state = 3;
                }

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
                // Example: primary false and success true calls updateItem(2, 3, ..., "success",
                // white). Unlike VpnQosAvailableLambda5, this sets the state argument and uses
                // updateItem instead of the defaults helper.
                adapter.updateItem(2, state, null, null, null, null, null, null, null, null, status, color);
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
                boolean isPrimary = primary;
                Integer state;
                if (isPrimary) {
                    state = 2;
                } else {
                    state = 3;
                }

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
                // This is the same call as in invoke, so both entry points give the same adapter
                // state.
                adapter.updateItem(2, state, null, null, null, null, null, null, null, null, status, color);
                // Unit signals that the update was applied; null above means the adapter was
                // absent.
                outcome = Unit.INSTANCE;
            }

            return outcome;
        }

        // Arity 2 matches the scope and continuation parameters of invoke.
        public VpnQosAvailableLambda6(CheckConnectionFragment fragment, boolean primary, boolean success, Continuation<? super VpnQosAvailableLambda6> completion) {
            super(2, (Continuation) completion);
            this.fragment = fragment;
            this.primary = primary;
            this.success = success;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // Copies the fragment and both flags; the value argument is ignored.
            return (Continuation<Unit>) (Continuation) new VpnQosAvailableLambda6(fragment, primary, success, (Continuation) completion);
        }

}
