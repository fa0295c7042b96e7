/*
 * Base dialog fragment. J fetches the shared AppViewModelFactory from ServiceLocator, creating it
 * if no activity or fragment has done so yet. d0 styles the Dialog held in l0 and installs an
 * InterstitialDismissListener, which N removes again. Every access to the dialog is null-checked,
 * so calls made while l0 is null change nothing.
 */
package app.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import b0.b.c.m0;

import app.datasource.AppViewModelFactory;
import app.datasource.ServiceLocator;

public class BaseDialogFragment extends m0 {

    public static final int DEFAULT_STYLE = 0;

    public AppViewModelFactory viewModelFactory;
    public View rootView;
    /**
     * Built from BaseDialogFragment.class rather than the runtime class, so every subclass shares
     * the tag "BaseDialogFragment", unlike BaseFragment.
     */
    public final String tag;

    public BaseDialogFragment() {
        super();
        String simpleName = BaseDialogFragment.class.getSimpleName();
        e0.v.c.j.d(simpleName, "BaseDialogFragment::class.java.simpleName");
        this.tag = simpleName;
    }

    /**
     * Bit 1 of i selects the default: i = 1 forces z to false whatever was passed, which is how
     * applyTransparentStatusBar calls it.
     */
    public static void applyTransparentStatusBar$default(BaseDialogFragment baseDialogFragment, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        int i2 = Build.VERSION.SDK_INT;
        Dialog dialog = baseDialogFragment.l0;
        Window window = null;
        Window window2 = dialog != null ? dialog.getWindow() : null;
        if (window2 != null) {
            window2.clearFlags(67108864);
        }
        Dialog dialog2 = baseDialogFragment.l0;
        Window window3 = dialog2 != null ? dialog2.getWindow() : null;
        if (window3 != null) {
            window3.setStatusBarColor(0);
        }
        Dialog dialog3 = baseDialogFragment.l0;
        View decorView = (dialog3 == null || (window = dialog3.getWindow()) == null) ? null : window.getDecorView();
        if (decorView != null) {
            decorView.setSystemUiVisibility(1280);
        }
        // Without z, or below API 23, the method ends after the flag, color and 1280 settings.
        if (!z || i2 < 23) {
            return;
        }
        Dialog dialog4 = baseDialogFragment.l0;
        View decorView2 = (dialog4 == null || (window = dialog4.getWindow()) == null) ? null : window.getDecorView();
        if (decorView2 != null) {
            // Bit 8192 is added to the current visibility, which is read again from the dialog; i3
            // stays 0 only if that second lookup finds no decor view.
            int i3 = 0;
            Dialog dialog5 = baseDialogFragment.l0;
            if (dialog5 != null && (window = dialog5.getWindow()) != null && (decorView = window.getDecorView()) != null) {
                i3 = decorView.getSystemUiVisibility() | 8192;
            }
            decorView2.setSystemUiVisibility(i3);
        }
    }

    /** applyTransparentStatusBar$default with z omitted, as Kotlin subclasses call it. */
    public final void applyTransparentStatusBar() {
        applyTransparentStatusBar$default(this, false, 1, null);
    }

    /** Closes the dialog; once the state is saved it closes without recording the state. */
    public final void dismissFragment() {
        if (isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    @Override
    public void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);
        // Same lazy creation as in BaseActivity.onCreate; the instance in ServiceLocator.prefStore
        // is shared by all of them, not created per fragment.
        Application application = j0().getApplication();
        e0.v.c.j.d(application, "requireActivity().application");
        e0.v.c.j.e(application, "application");
        if (ServiceLocator.prefStore == null) {
            ServiceLocator.prefStore = new AppViewModelFactory(application);
        }
        AppViewModelFactory appViewModelFactory = ServiceLocator.prefStore;
        e0.v.c.j.c(appViewModelFactory);
        e0.v.c.j.e(appViewModelFactory, "<set-?>");
        this.viewModelFactory = appViewModelFactory;
    }

    @Override
    public void N() {
        // Clears the listener that d0 installed, so InterstitialDismissListener no longer runs
        // once N has been called.
        this.K = true;
        Dialog dialog = this.l0;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
        }
    }

    @Override
    public void d0(View view, Bundle bundle) {
        e0.v.c.j.e(view, "view");
        // Any exception from the title divider lookup is swallowed, so the dialog setup below
        // still runs.
        try {
            View view2 = null;
            int identifier = s().getIdentifier("android:id/titleDivider", null, null);
            Dialog dialog = this.l0;
            if (dialog != null) {
                view2 = dialog.findViewById(identifier);
            }
            if (view2 != null) {
                view2.setBackgroundColor(0);
            }
        } catch (Exception unused) {
            // ignore
        }
        Dialog dialog2 = this.l0;
        if (dialog2 != null) {
            // Applied only if l0 holds a dialog when d0 runs; the same holds for the background
            // and the listener below.
            dialog2.setCanceledOnTouchOutside(true);
        }
        Dialog dialog3 = this.l0;
        Window window = dialog3 != null ? dialog3.getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        Dialog dialog4 = this.l0;
        if (dialog4 != null) {
            dialog4.setOnDismissListener(new InterstitialDismissListener(this));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        e0.v.c.j.e(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
    }

}
