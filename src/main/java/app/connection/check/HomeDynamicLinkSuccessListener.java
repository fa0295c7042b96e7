/*
 * Handles a successful pending dynamic-link lookup on the home screen by parsing the link's
 * deep-link string into a Uri and reading its query parameters. An s parameter is reported to the
 * attribution tracker together with a campaign name. A p parameter starts an invitation-reward
 * coroutine on the home view model. When the result, link or deep link is missing, the Uri is null
 * and neither action runs.
 */
package app.connection.check;

import android.net.Uri;

import app.ads.CoroutineUtils;
import app.attribution.AttributionTracker;
import app.home.HomeViewModel;
import app.home.InvitationRewardCoroutine;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.miderex.lightsail.home.ui.activity.HomeActivity;

import kotlinx.coroutines.GlobalScope;

public final class HomeDynamicLinkSuccessListener implements OnSuccessListener {
   public final HomeActivity activity;

   public HomeDynamicLinkSuccessListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onSuccess(Object result) {
      HomeActivity activity = this.activity;
      com.google.firebase.dynamiclinks.PendingDynamicLinkData pendingLink = (com.google.firebase.dynamiclinks.PendingDynamicLinkData) result;
      DynamicLinkData linkData;
      String deepLink;
      Uri uri;
      // The chained assignments stop at the first null, so uri stays null when the result, its
      // link data or its deep-link string is absent.
      if (pendingLink != null && (linkData = pendingLink.a) != null && (deepLink = linkData.b) != null) {
         uri = Uri.parse(deepLink);
      } else {
         uri = null;
      }
      String campaign;
      // Example: a link carrying ?s=abc but no utm_campaign reports campaign share_content with
      // source abc.
      if (uri == null || (campaign = uri.getQueryParameter("utm_campaign")) == null) {
         campaign = "share_content";
      }
      if (uri != null) {
         String source = uri.getQueryParameter("s");
         if (source != null) {
            AttributionTracker.INSTANCE.report(6, source, "share", campaign, "", "");
         }
      }
      activity.getTAG();
      if (uri != null) {
         String promoCode = uri.getQueryParameter("p");
         if (promoCode != null) {
            activity.getTAG();
            HomeViewModel viewModel = activity.getViewModel();
            // GlobalScope ties the reward coroutine to no lifecycle, so it keeps running if the
            // activity is destroyed.
            CoroutineUtils.launch(GlobalScope.INSTANCE, null, 0,
                    new InvitationRewardCoroutine(viewModel, promoCode, null), 3, null);
         }
      }
   }
}
