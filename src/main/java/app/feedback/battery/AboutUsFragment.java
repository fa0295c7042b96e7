/*
 * Shows the about screen. M inflates fragment_about_us and stores it in rootView. d0 then attaches
 * click listeners, each given this fragment, to the navigation icon and to the terms, privacy and
 * contact texts. It also fills the version label and marks the navigation icon's drawable as
 * auto-mirrored. Each view lookup in d0 reads the M field again before calling findViewById.
 */
package app.feedback.battery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.BaseFragment;

import lightsail.vpn.free.proxy.unblock.R;

public final class AboutUsFragment extends BaseFragment {
    public static final int initialValue;
    /**
     * Overwritten on each call to M with the view it just inflated.
     */
    public View rootView;

    public AboutUsFragment() {
    }

    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        e0.v.c.j.e(inflater, "inflater");
        // attachToRoot is false, so the view is returned for the host to attach rather than added
        // to container here.
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        e0.v.c.j.d(view, "inflater.inflate(R.layout.fragment_about_us, container, false)");
        this.rootView = view;
        if (view == null) {
            e0.v.c.j.l("root");
            throw null;
        } else {
            return view;
        }
    }

    @Override
    public void d0(View view, Bundle savedInstanceState) {
        e0.v.c.j.e(view, "view");
        // The navigation icon's listener is set first; the icon is looked up again at the end to
        // reach its drawable.
        View mView = this.M;
        Drawable navDrawable = null;
        ((ImageView) (mView == null ? null : mView.findViewById(R.id.iv_nav))).setOnClickListener((View.OnClickListener) (new ExitClickListener(this)));
        mView = this.M;
        TextView versionView = (TextView) (mView == null ? null : mView.findViewById(R.id.tv_version));
        Context context = this.i();
        String version;
        Resources resources;
        // With no context or resources, the version stays null, and setText(null) leaves the label
        // empty.
        if (context != null && (resources = context.getResources()) != null) {
            // version_release is formatted with the fixed version text as its only argument.
            version = resources.getString(R.string.version_release, "Ver 2.0.18558");
        } else {
            version = null;
        }
        versionView.setText(version);
        mView = this.M;
        ((TextView) (mView == null ? null : mView.findViewById(R.id.tv_terms_of_service))).setOnClickListener((View.OnClickListener) (new TosClickListener(this)));
        mView = this.M;
        ((TextView) (mView == null ? null : mView.findViewById(R.id.tv_privacy_policy))).setOnClickListener((View.OnClickListener) (new PolicyClickListener(this)));
        mView = this.M;
        ((TextView) (mView == null ? null : mView.findViewById(R.id.tv_contact_us))).setOnClickListener((View.OnClickListener) (new ConnectClickListener(this)));
        // Auto-mirroring flips the navigation drawable in right-to-left layouts; both the view and
        // its drawable are null-checked first.
        mView = this.M;
        ImageView navView = (ImageView) (mView == null ? null : mView.findViewById(R.id.iv_nav));
        if (navView != null) {
            navDrawable = navView.getDrawable();
        }
        if (navDrawable != null) {
            navDrawable.setAutoMirrored(true);
        }
    }

    static {
        initialValue = 0;
    }
}
