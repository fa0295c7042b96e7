package app.invite;

import android.app.Application;

import e0.v.c.j;

/**
 * Adds nothing of its own; the application goes straight to the superclass.
 */
public final class RedeemRewardedViewModel extends b0.q.a {
    public RedeemRewardedViewModel(Application application) {
        super(application);
        j.e(application, "application");
    }
}
