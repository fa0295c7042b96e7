/*
 * ViewModel tied to the Application, with no state or behaviour of its own beyond what
 * AndroidViewModel provides.
 */
package app.invite;

import android.app.Application;

import e0.v.c.j;
import androidx.lifecycle.AndroidViewModel;

public final class RedeemRewardedViewModel extends AndroidViewModel {
    public RedeemRewardedViewModel(Application application) {
        super(application);
        j.e(application, "application");
    }
}
