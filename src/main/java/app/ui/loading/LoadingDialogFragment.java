/*
 * Non-cancelable loading dialog built from the fragment_loading4 layout. onCreateView inflates the
 * view. b0 sizes the dialog window from dimension resources with dp fallbacks, dims what lies
 * behind it and blocks cancelling. Z pushes true into dismissChannel so that collectors of that
 * flow can react.
 */
package app.ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.ui.BaseDialogFragment;
import app.proxy.util.AppUtils;
import app.ads.CoroutineUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableSharedFlow;

import lightsail.vpn.free.proxy.unblock.R;

public final class LoadingDialogFragment extends BaseDialogFragment {
    /**
     * Z is the only code here that emits into this flow.
     */
    public MutableSharedFlow<Boolean> dismissChannel = CoroutineUtils.mutableSharedFlow(1, 0, null, 6);

    public static final LoadingDialogFragment INSTANCE = null;
    public static final String TAG;

    static {
        // TAG is the simple class name, fixed once when the class loads.
        String simpleName = LoadingDialogFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "LoadingFragment4::class.java.simpleName");
        TAG = simpleName;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // rootView is cleared first, so every call inflates a fresh view from fragment_loading4,
        // and that view is not attached to viewGroup.
        rootView = null;
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_loading4, viewGroup, false);
        }
        return rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void Z() {
        K = true;
        // tryEmit does not suspend; it returns false instead of waiting when the flow cannot take
        // the value.
        this.dismissChannel.tryEmit(true);
    }

    @Override // androidx.fragment.app.Fragment, androidx.fragment.app.DialogFragment
    public void b0() {
        Window window;
        Resources resources;
        super.b0();
        Context context = i();
        // getDimension returns pixels as a float, cut to an int here; when i() gives no context,
        // the 230 dp fallback is used, and requireContext() then throws if the fragment has no
        // context.
        Integer width = (context == null || (resources = context.getResources()) == null) ? null : Integer.valueOf((int) resources.getDimension(R.dimen.loading_fragment4_width));
        if (width == null) {
            width = Integer.valueOf((int) AppUtils.INSTANCE.dpToPx(requireContext(), 230.0f));
        }
        Context context2 = i();
        // Height follows the same rule, falling back to 110 dp.
        Integer height = (context2 == null || (resources = context2.getResources()) == null) ? null : Integer.valueOf((int) resources.getDimension(R.dimen.loading_fragment4_height));
        if (height == null) {
            height = Integer.valueOf((int) AppUtils.INSTANCE.dpToPx(requireContext(), 110.0f));
        }
        Dialog dialog = this.l0;
        // Size and dim are skipped when l0 or its window is null, and the cancel setting is
        // skipped when l0 is null.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setLayout(width.intValue(), height.intValue());
        }
        Dialog dialog2 = this.l0;
        Window window2 = dialog2 == null ? null : dialog2.getWindow();
        if (window2 != null) {
            window2.setDimAmount(0.3f);
        }
        Dialog dialog3 = this.l0;
        if (dialog3 != null) {
            // With cancelable set to false, the back key does not close the dialog, so it has to
            // be dismissed from code.
            dialog3.setCancelable(false);
        }
    }
}
