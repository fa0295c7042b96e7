/*
 * Observes rewarded results on the home screen. A successful result shows the accepted-invitation
 * dialog and then launches RewardAcceptedCoroutine in GlobalScope on the ad state store's
 * dispatcher. Any other result only reads the activity's tag.
 */
package app.connection.check;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.ads.CoroutineUtils;
import app.datasource.AdStateStore;
import app.home.fragment.AcceptedInvitationFragment;

import com.miderex.lightsail.activities.model.RewardedResult;
import com.miderex.lightsail.home.ui.activity.HomeActivity;

import kotlinx.coroutines.GlobalScope;

public final class HomeRewardObserver implements Observer {
   public final HomeActivity activity;

   public HomeRewardObserver(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      HomeActivity activity = this.activity;
      // Each emitted value must be a non-null RewardedResult, since isSuccess is called on it
      // without a check.
      RewardedResult result = (RewardedResult) value;
      activity.getTAG();
      if (result.isSuccess()) {
         AcceptedInvitationFragment fragment = new AcceptedInvitationFragment();
         Bundle bundle = new Bundle();
         // The accepted_content key is put with a null value, so the dialog receives the key but
         // no text.
         bundle.putString("accepted_content", null);
         fragment.setArguments(bundle);
         fragment.show(activity.getSupportFragmentManager(), AcceptedInvitationFragment.TAG);
         CoroutineUtils.launch(GlobalScope.INSTANCE, AdStateStore.INSTANCE.getDispatcher(), 0,
                 new RewardAcceptedCoroutine(activity, null), 2, null);
      }
   }
}
