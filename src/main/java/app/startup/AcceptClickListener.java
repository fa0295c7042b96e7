/*
 * Handles the accept-and-continue tap on the welcome screen: it cancels the coroutine scope that
 * k.J returns for the fragment's WelcomeViewModel, passes an Intent for HomeActivity to the
 * fragment's v0, and then finishes the hosting activity.
 */
package app.startup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ads.CoroutineUtils;

import b0.i.b.k;

import com.miderex.lightsail.home.ui.activity.HomeActivity;
import com.miderex.lightsail.welcome.WelcomeViewModel;

import e0.v.c.j;

public final class AcceptClickListener implements View.OnClickListener {

    public final WelcomeFragment fragment;

    public AcceptClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WelcomeFragment fragment = this.fragment;
        int initialPage = WelcomeFragment.INITIAL_PAGE;

        j.e(fragment, "this$0");

        // The scope is cancelled before the screen is left, so the view model's coroutines are
        // cancelled before navigation starts.
        kotlinx.coroutines.CoroutineScopeKt.cancel(k.J((WelcomeViewModel) fragment.viewModel.getValue()), null);

        fragment.v0(new Intent(fragment.i(), HomeActivity.class));

        Activity activity = fragment.f();
        // When f() returns null, the Intent has already been handed to v0 and nothing is finished.
        if (activity != null) {
            activity.finish();
        }
    }

}
