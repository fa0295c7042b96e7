/*
 * Click handler bound to one RatingFragment: every click, whichever view sends it, passes the
 * fragment to j.e and then calls its y0 with both arguments false; the view argument is never
 * read.
 */
package app.feedback.battery;

import android.view.View;

import e0.v.c.j;

public final class DismissClickListener3 implements View.OnClickListener {
    public final RatingFragment ratingFragment;

    public DismissClickListener3(RatingFragment ratingFragment) {
        this.ratingFragment = ratingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RatingFragment ratingFragment = this.ratingFragment;
        RatingFragment ratingFragment2 = RatingFragment.companion;
        j.e(ratingFragment, "this$0");
        ratingFragment.y0(false, false);
    }
}
