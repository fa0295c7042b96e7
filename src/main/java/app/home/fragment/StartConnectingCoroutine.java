/*
 * Handles a failed connection attempt on the home screen as a one-shot suspend block bound to a
 * HomeFragment. It first stops the connect button's connecting state. Unless the fragment is
 * paused, it then chooses which dialog to show from the device's always-on VPN setting. Both
 * dialogs are shown through the fragment's parent FragmentManager, one under
 * ConnectionFailFragment.TAG and the other under the tag OtherVpnPermissionDialog.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.ads.CoroutineUtils;

import com.miderex.lightsail.widget.StartView3;

import lightsail.vpn.free.proxy.unblock.R;

import e0.v.c.j;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.HomeFragment$startConnecting$2", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class StartConnectingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeFragment fragment;

    public StartConnectingCoroutine(HomeFragment homeFragment, Continuation<? super StartConnectingCoroutine> gVar) {
        super(2, (Continuation) gVar);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        return (Continuation<Unit>) (Continuation) new StartConnectingCoroutine(this.fragment, (Continuation) gVar);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return new StartConnectingCoroutine(this.fragment, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        View view = this.fragment.getView();
        StartView3 startView3 = (StartView3) (view == null ? null : view.findViewById(R.id.sv_connect));
        // The button is reset before the pause check, so the reset runs even while the fragment is
        // paused; with no view or no button it is skipped.
        if (startView3 != null) {
            startView3.onConnectCancel();
        }
        // Returning here, before requireContext() and the dialog transactions, means a paused
        // fragment shows no dialog at all.
        if (this.fragment.isPaused.get()) {
            return Unit.INSTANCE;
        }
        Context context = this.fragment.requireContext();
        j.d(context, "requireContext()");
        j.e(context, "context");
        String str = null;
        // The always_on_vpn_app secure setting is read only on API 24 and later, where always-on
        // VPN exists; on older versions str stays null and the plain failure dialog is chosen.
        if (Build.VERSION.SDK_INT >= 24) {
            str = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "always_on_vpn_app");
        }
        // Another app set as always-on VPN gets its own dialog; otherwise the plain failure dialog is shown
        if ((str == null || str.length() == 0) || j.a(str, this.fragment.requireContext().getPackageName())) {
            HomeFragment homeFragment = this.fragment;
            ConnectionFailFragment.Companion companion = ConnectionFailFragment.Companion;
            Context hostContext = homeFragment.getContext();
            // The message is null when the fragment has no context at this point.
            ConnectionFailFragment.Companion.newInstance(companion, hostContext != null ? hostContext.getString(R.string.dialog_connection_fail_content2) : null, 0, 2).show(this.fragment.getParentFragmentManager(), ConnectionFailFragment.TAG);
        } else {
            CustomDialogFragment.DialogPresets dialogPresets = CustomDialogFragment.presets;
            Context dialogContext = this.fragment.requireContext();
            j.d(dialogContext, "requireContext()");
            CustomDialogFragment.DialogPresets.createAlwaysOnVpnDialog(dialogContext, new VpnSettingsClickListener3(this.fragment)).show(this.fragment.getParentFragmentManager(), "OtherVpnPermissionDialog");
        }
        return Unit.INSTANCE;
    }
}
