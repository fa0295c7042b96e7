package app.feedback.battery;

import android.content.Context;
import android.view.View;

import e0.v.c.j;

/**
 * Opens the app's store page, then closes the rating fragment.
 */
public final class RateClickListener implements View.OnClickListener {
    public final RatingFragment ratingFragment;

    public RateClickListener(RatingFragment ratingFragment) {
        this.ratingFragment = ratingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RatingFragment ratingFragment = this.ratingFragment;
        RatingFragment ratingFragment2 = RatingFragment.companion;
        j.e(ratingFragment, "this$0");
        RatingFragment ratingFragment3 = RatingFragment.companion;
        Context requireContext = ratingFragment.k0();
        j.d(requireContext, "requireContext()");
        // The package name is taken directly from the context. An empty string goes as the third
        // argument and RatingToastAction (the Play Store toast) as the action.
        String packageName = ratingFragment.k0().getPackageName();
        j.d(packageName, "if (BuildConfig.DEBUG)\n                    requireContext().packageName.substringBeforeLast(\".\")\n                else\n                    requireContext().packageName");
        RatingFragment.openInGooglePlay(requireContext, packageName, "", RatingToastAction.INSTANCE);
        // This is the same y0(false, false) call DismissClickListener3 makes, run after
        // openInGooglePlay returns.
        ratingFragment.y0(false, false);
    }
}
