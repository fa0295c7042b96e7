/*
 * Lays out the home screen by hand just before it is drawn. It measures the root, works out how
 * far the layout must move up to fit the globe image, and translates the start button, status
 * texts, fix-it row, bottom sheet and globe images by offsets built from that shift. It then
 * measures the space left under the content and picks an ad level that fits. Results are shared
 * through HomeViewModel fields and static HomeFragment offsets. When the root is found, the
 * listener removes itself from the root's ViewTreeObserver before returning.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdSize;
import com.miderex.lightsail.widget.BoostAnimLayout;
import com.miderex.lightsail.widget.BottomSheetLayout;
import com.miderex.lightsail.widget.OkConstraintLayout;
import com.miderex.lightsail.widget.OkEarthGlowImageView;
import com.miderex.lightsail.widget.StartView3;

import java.util.Objects;

import app.ads.AdsRepository;
import app.vpn.service.BaseApplication;
import app.home.HomeViewModel;
import app.proxy.util.AppUtils;
import lightsail.vpn.free.proxy.unblock.R;

/**
 * Keeps only the fragment, and looks up each view again through getView() before using it.
 */
public final class HomeLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final HomeFragment fragment;

    public HomeLayoutPreDrawListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    // Positions the home screen views once the root is measured, then picks the ad level that fits the space left.
    @Override
    public boolean onPreDraw() {
        // Every size comes from the application context, so its resources and screen metrics are
        // used rather than the fragment's.
        Context context = BaseApplication.Companion.getContext();
        AppUtils displayUtils = AppUtils.instance;
        float topOffset = displayUtils.dpToPx(context, 80.0F);
        View heightParent = this.fragment.getView();
        ViewGroup heightRoot = (OkConstraintLayout) (heightParent == null ? null : heightParent.findViewById(R.id.cl_home_root));
        // rootHeight stays null when the fragment view or the root is missing, and the check below
        // treats that as 0.
        Integer rootHeight;
        if (heightRoot == null) {
            rootHeight = null;
        } else {
            rootHeight = heightRoot.getHeight();
        }
        int height;
        // Fall back to the screen size while the root has not been laid out yet
        if ((rootHeight == null ? 0 : rootHeight.intValue()) > 100) {
            View parent = this.fragment.getView();
            // The root is looked up again here; the check above already found it taller than 100
            // px, so the cast result is used directly.
            height = ((OkConstraintLayout) (parent == null ? null : parent.findViewById(R.id.cl_home_root))).getHeight();
        } else {
            height = displayUtils.getScreenHeight(context);
        }
        float layoutHeight = height;
        View widthParent = this.fragment.getView();
        ViewGroup widthRoot = (OkConstraintLayout) (widthParent == null ? null : widthParent.findViewById(R.id.cl_home_root));
        Integer rootWidth;
        if (widthRoot == null) {
            rootWidth = null;
        } else {
            rootWidth = widthRoot.getWidth();
        }
        int width;
        // Same 100 px threshold as for the height, with the screen width as the fallback.
        if ((rootWidth == null ? 0 : rootWidth.intValue()) > 100) {
            View parent = this.fragment.getView();
            width = ((OkConstraintLayout) (parent == null ? null : parent.findViewById(R.id.cl_home_root))).getWidth();
        } else {
            width = displayUtils.getScreenWidth(context);
        }
        float layoutWidth = width;
        float smallGap = displayUtils.dpToPx(context, 14.0F);
        float largeGap = displayUtils.dpToPx(context, 25.0F);
        float marginLeast = context.getResources().getDimension(R.dimen.home_bottom_item_vertical_margin_least);
        float marginDesired = context.getResources().getDimension(R.dimen.home_bottom_item_vertical_margin_desired);
        // The globe image height follows the screen width at 593/811, e.g. a 1080 px wide screen
        // gives 1080 × 593 / 811 ≈ 789.7 px, and globeOverlap is 231/789 of that, about 231.2 px.
        float globeHeight = displayUtils.getScreenWidth(context) * 593.0F / 811;
        float globeOverlap = 231.0F * globeHeight / 789;
        Resources resources = context.getResources();
        // Half of the outline stroke width, or 0 when there are no resources.
        float halfStroke = (resources == null ? 0.0F : resources.getDimension(R.dimen.home_start_view_outline_stroke_size))
                / 2.0F;
        Resources videoResources = context.getResources();
        e0.v.c.j.c(videoResources);
        float videoNativeAdHeight = videoResources.getDimension(R.dimen.ad_launcher_video_native_ads_height2);
        Resources nativeResources = context.getResources();
        e0.v.c.j.c(nativeResources);
        float nativeAdHeight = nativeResources.getDimension(R.dimen.ad_launcher_native_ads_height);
        float bannerMargin = displayUtils.dpToPx(context, 20.0F);
        float two = 2;
        // The banner height is that of the anchored adaptive banner for the root width less 20 dp
        // on each side; the width goes to AdSize in dp and dpToPx turns the returned height back
        // into px.
        float bannerHeight = displayUtils.dpToPx(context,
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context,
                        (int) ((layoutWidth - bannerMargin * two) / context.getResources().getDisplayMetrics().density)).getHeight());
        float collapsedHeight = context.getResources().getDimension(R.dimen.home_launcher_layout_collapsed_height);
        float locationButtonHeight = context.getResources().getDimension(R.dimen.home_location_button_height);
        // A quarter of the height left after the globe, half stroke, video ad, collapsed launcher,
        // small gap and desired margin, e.g. (2000 − 790 − 5 − 400 − 300 − 40 − 60) / 4 = 101.25
        // px.
        float spareSpace = (layoutHeight - globeHeight - halfStroke - videoNativeAdHeight - collapsedHeight - smallGap - marginDesired) / 4;
        float shiftUp;
        // With more spare space than 25 dp nothing shifts and the large gap is used below;
        // otherwise all views move up by shiftUp and gaps shrink to the least margin.
        if (spareSpace > largeGap) {
            shiftUp = 0.0F;
        } else {
            // The shift is the globe height not covered by the overlap, less the location button,
            // the 80 dp top offset and two least margins.
            shiftUp = globeHeight - globeOverlap - locationButtonHeight - topOffset - marginLeast * two;
        }
        float gap;
        if (spareSpace > largeGap) {
            gap = largeGap;
        } else {
            gap = marginLeast;
        }
        View topImageParent = this.fragment.getView();
        ImageView topImage = (AppCompatImageView) (topImageParent == null ? null : topImageParent.findViewById(R.id.iv_welcome_global_top));
        if (topImage != null) {
            // The top image moves up by the whole shift, while the views below add their own
            // offsets to the same shift.
            topImage.setTranslationY(-shiftUp);
        }
        // The start view is pulled up into the globe overlap and pushed down again by half the
        // stroke.
        float baseOffset = halfStroke - globeOverlap;
        HomeFragment homeFragment = this.fragment;
        float videoNativeAdOffset = HomeFragment.videoNativeAdOffset;
        HomeViewModel viewModel = homeFragment.getViewModel();
        float offsetWithGap = baseOffset + gap;
        float startViewY = offsetWithGap - shiftUp;
        // The same value is stored on the view model and applied to the start view, its outline,
        // the boost layout, the status row and the boost-it row.
        viewModel.startViewTranslationY = startViewY;
        View connectParent = this.fragment.getView();
        RelativeLayout connectView = (StartView3) (connectParent == null ? null : connectParent.findViewById(R.id.sv_connect));
        if (connectView != null) {
            connectView.setTranslationY(startViewY);
        }
        View strokeParent = this.fragment.getView();
        ImageView strokeView = (ImageView) (strokeParent == null ? null : strokeParent.findViewById(R.id.iv_start_view_outline_stroke));
        if (strokeView != null) {
            strokeView.setTranslationY(startViewY);
        }
        View boostParent = this.fragment.getView();
        LinearLayout boostLayout = (BoostAnimLayout) (boostParent == null ? null : boostParent.findViewById(R.id.boost_anim_layout));
        if (boostLayout != null) {
            boostLayout.setTranslationY(startViewY);
        }
        View locationParent = this.fragment.getView();
        ViewGroup locationGroup = (ConstraintLayout) (locationParent == null ? null : locationParent.findViewById(R.id.rl_choose_location));
        if (locationGroup != null) {
            // The location row sits halfway between the outer ring inset and startViewY, raised 20
            // px, e.g. a 300 px view with a 200 px outer circle and startViewY −100 gives ((300 −
            // 200) / 2 − 100) / 2 − 20 = −45.
            locationGroup.setTranslationY(((context.getResources().getDimension(R.dimen.home_start_view_size)
                    - context.getResources().getDimension(R.dimen.home_start_view_real_button_outer_circle_size)) / two
                    + startViewY) / two - 20);
        }
        View statusParent = this.fragment.getView();
        ViewGroup statusGroup = (ConstraintLayout) (statusParent == null ? null : statusParent.findViewById(R.id.cl_vpn_connection_status));
        if (statusGroup != null) {
            statusGroup.setTranslationY(startViewY);
        }
        View boostItParent = this.fragment.getView();
        ViewGroup boostItGroup = (ConstraintLayout) (boostItParent == null ? null : boostItParent.findViewById(R.id.cl_boost_it));
        if (boostItGroup != null) {
            boostItGroup.setTranslationY(startViewY);
        }
        View testItParent = this.fragment.getView();
        ViewGroup testItGroup = (ConstraintLayout) (testItParent == null ? null : testItParent.findViewById(R.id.cl_test_it));
        if (testItGroup != null) {
            // The test-it row sits 5 dp below the shared start view offset.
            testItGroup.setTranslationY(displayUtils.dpToPx(context, 5.0F) + startViewY);
        }
        View slowTipParent = this.fragment.getView();
        ImageView slowTip = (ImageView) (slowTipParent == null ? null : slowTipParent.findViewById(R.id.tips_speed_slow));
        if (slowTip != null) {
            // This reads the test-it translation set just above, so this block must stay after it;
            // the tip ends up 20 dp below that row.
            View testItRoot = this.fragment.getView();
            ViewGroup testIt = (ConstraintLayout) (testItRoot == null ? null : testItRoot.findViewById(R.id.cl_test_it));
            Float testItY;
            if (testIt == null) {
                testItY = null;
            } else {
                testItY = testIt.getTranslationY();
            }
            e0.v.c.j.c(testItY);
            float floatValue = testItY;
            slowTip.setTranslationY(displayUtils.dpToPx(context, 20.0F) + floatValue);
        }
        View slowTipXParent = this.fragment.getView();
        ImageView slowTipX = (ImageView) (slowTipXParent == null ? null : slowTipXParent.findViewById(R.id.tips_speed_slow));
        if (slowTipX != null) {
            // The slow-speed tip is also moved 10 dp to the left.
            slowTipX.setTranslationX(-displayUtils.dpToPx(context, 10.0F));
        }
        HomeViewModel descriptionViewModel = this.fragment.getViewModel();
        // The description and status texts sit one more gap below the start view, e.g. with a 70
        // px gap descriptionY is startViewY + 70; the value is also kept on the view model.
        float descriptionY = offsetWithGap + gap - shiftUp;
        descriptionViewModel.descriptionTranslationY = descriptionY;
        View descriptionParent = this.fragment.getView();
        TextView descriptionView = (TextView) (descriptionParent == null ? null : descriptionParent.findViewById(R.id.tv_connect_description));
        if (descriptionView != null) {
            descriptionView.setTranslationY(descriptionY);
        }
        View unavailableParent = this.fragment.getView();
        TextView unavailableView = (TextView) (unavailableParent == null ? null : unavailableParent.findViewById(R.id.tv_network_unavailable));
        if (unavailableView != null) {
            unavailableView.setTranslationY(descriptionY);
        }
        View boostStatusParent = this.fragment.getView();
        TextView boostStatusView = (TextView) (boostStatusParent == null ? null : boostStatusParent.findViewById(R.id.boost_status_text));
        if (boostStatusView != null) {
            boostStatusView.setTranslationY(descriptionY);
        }
        View boostStatusXParent = this.fragment.getView();
        TextView boostStatusXView = (TextView) (boostStatusXParent == null ? null : boostStatusXParent.findViewById(R.id.boost_status_text));
        if (boostStatusXView != null) {
            // The boost status text is additionally moved 20 dp to the right.
            boostStatusXView.setTranslationX(displayUtils.dpToPx(context, 20.0F));
        }
        View levelUpParent = this.fragment.getView();
        TextView levelUpView = (TextView) (levelUpParent == null ? null : levelUpParent.findViewById(R.id.speed_level_up));
        if (levelUpView != null) {
            levelUpView.setTranslationY(descriptionY);
        }
        View fixItParent = this.fragment.getView();
        ViewGroup fixItGroup = (ConstraintLayout) (fixItParent == null ? null : fixItParent.findViewById(R.id.cl_fix_it));
        if (fixItGroup != null) {
            // The fix-it row follows only the shift and the large gap, not the globe overlap or
            // stroke offsets.
            fixItGroup.setTranslationY(-shiftUp + largeGap);
        }
        // The bottom sheet rises by the desired margin; the view model and the sheet's original
        // translation both receive that value.
        this.fragment.getViewModel().bottomSheetTranslationY = -marginDesired;
        View bottomSheetParent = this.fragment.getView();
        BottomSheetLayout bottomSheet = (BottomSheetLayout) (bottomSheetParent == null ? null
                : bottomSheetParent.findViewById(R.id.bsl_home_bottom_sheet));
        if (bottomSheet != null) {
            bottomSheet.setOriginalTranslationY(-marginDesired);
        }
        View descriptionBottomParent = this.fragment.getView();
        TextView descriptionBottomView = (TextView) (descriptionBottomParent == null ? null
                : descriptionBottomParent.findViewById(R.id.tv_connect_description));
        float descriptionBottom;
        // The description's bottom edge counts only once it is laid out (positive); otherwise the
        // layout height stands in, as if the content reached the bottom.
        if (descriptionBottomView != null) {
            int bottom = descriptionBottomView.getBottom();
            Objects.requireNonNull(this.fragment);
            Integer positiveBottom;
            if (bottom <= 0) {
                positiveBottom = null;
            } else {
                positiveBottom = bottom;
            }
            if (positiveBottom != null) {
                descriptionBottom = positiveBottom.intValue();
            } else {
                descriptionBottom = layoutHeight;
            }
        } else {
            descriptionBottom = layoutHeight;
        }
        // getBottom reports the untranslated layout position, so the description's translation is
        // added to find where it is drawn.
        float contentBottom = descriptionBottom + descriptionY;
        // adSpace is the room between the drawn content and the collapsed launcher raised by the
        // desired margin, e.g. 2000 − 300 − 60 − 1200 = 440 px.
        float adSpace = layoutHeight - collapsedHeight + -marginDesired - contentBottom;
        float adMargins = marginLeast * two;
        // Pick the largest ad that fits between the content and the collapsed launcher layout
        if (adSpace >= videoNativeAdHeight + adMargins) {
            // Each level needs its ad height plus two least margins: with adSpace 440 and 20 px
            // margins a 400 px video ad just fits (style 3), at 300 a 250 px native ad fits (style
            // 2), and −1 means nothing fits.
            AdsRepository.Companion.getInstance().setAdStyle(3);
        } else if (adSpace >= nativeAdHeight + adMargins) {
            AdsRepository.Companion.getInstance().setAdStyle(2);
        } else if (adSpace >= bannerHeight + adMargins) {
            AdsRepository.Companion.getInstance().setAdStyle(1);
        } else {
            AdsRepository.Companion.getInstance().setAdStyle(-1);
        }
        // Each offset centres its ad vertically in adSpace below the content, e.g. (440 − 400) / 2
        // + 1200 = 1220; all three are set whichever style was chosen.
        HomeFragment.videoNativeAdOffset = (adSpace - videoNativeAdHeight) / two + contentBottom;
        HomeFragment.nativeAdOffset = (adSpace - nativeAdHeight) / two + contentBottom;
        HomeFragment.bannerAdOffset = (adSpace - bannerHeight) / two + contentBottom;
        // bottomOffset is the negated collapsed launcher height plus desired margin; the bottom
        // globe image moves by half of it and the glow image sits 70 dp below that.
        HomeFragment.bottomOffset = -marginDesired + -context.getResources().getDimension(R.dimen.home_launcher_layout_collapsed_height);
        View bottomImageParent = this.fragment.getView();
        ImageView bottomImage = (AppCompatImageView) (bottomImageParent == null ? null
                : bottomImageParent.findViewById(R.id.iv_welcome_global_bottom));
        if (bottomImage != null) {
            bottomImage.setTranslationY(HomeFragment.bottomOffset / two);
        }
        View glowParent = this.fragment.getView();
        ImageView glowImage = (OkEarthGlowImageView) (glowParent == null ? null
                : glowParent.findViewById(R.id.iv_welcome_global_bottom_guanghun));
        if (glowImage != null) {
            float halfBottomOffset = HomeFragment.bottomOffset / two;
            glowImage.setTranslationY(displayUtils.dpToPx(context, 70.0F) + halfBottomOffset);
        }
        View rootParent = this.fragment.getView();
        ViewGroup homeRoot = (OkConstraintLayout) (rootParent == null ? null : rootParent.findViewById(R.id.cl_home_root));
        if (homeRoot != null) {
            ViewTreeObserver viewTreeObserver = homeRoot.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // Removing the listener here keeps later frames from repeating this layout.
                viewTreeObserver.removeOnPreDrawListener(this);
            }
        }
        // Returning false cancels this drawing pass, so the new translations appear on the next
        // pass instead of the old positions being drawn once.
        return false;
    }
}
