/*
 * Fills a native ad layout from a NativeAd and places it in a parent container. render looks up
 * each asset view by id inside adView, writes the ad's value into it when the view exists, and
 * registers it with adView, so a view missing from the layout is registered as null. The style
 * number changes only the advertiser line, the rating bar and the media ratio. The ad is attached
 * once every view is registered, and last the parent is emptied and given adView as its only
 * child.
 */
package app.ads.actions;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import e0.v.c.j;

import lightsail.vpn.free.proxy.unblock.R;

public abstract class NativeAdRenderer {
    public static final void render(int style, ViewGroup parent, NativeAdView adView, NativeAd nativeAd) {
        j.e(parent, "parent");
        j.e(adView, "adView");
        j.e(nativeAd, "ad");
        nativeAd.getMediaContent();
        TextView headlineView = (TextView) adView.findViewById(R.id.ad_headline);
        if (headlineView != null) {
            headlineView.setText(nativeAd.getHeadline());
        }
        adView.setHeadlineView(headlineView);
        ImageView imageView = (ImageView) adView.findViewById(R.id.ad_icon);
        if (imageView != null) {
            imageView.setVisibility(8);
        }
        // The icon view is registered only when the ad carries an icon drawable; otherwise adView
        // gets no icon view and the view keeps visibility 8.
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon != null && icon.getDrawable() != null) {
            if (imageView != null) {
                imageView.setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.setIconView(imageView);
            if (imageView != null) {
                imageView.setVisibility(0);
            }
        }
        TextView textView = (TextView) adView.findViewById(R.id.ad_advertiser);
        // Advertiser line: visibility 8 when the ad has no advertiser text or the style is 9; for
        // style 6 it is shown only when the ad has no star rating, so name and stars never both
        // appear; any other style shows it. The view is registered in every case.
        if (TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            if (textView != null) {
                textView.setVisibility(8);
            }
        } else if (style == 9) {
            if (textView != null) {
                textView.setVisibility(8);
            }
        } else if (style == 6) {
            if (nativeAd.getStarRating() != null) {
                if (textView != null) {
                    textView.setVisibility(8);
                }
            } else {
                if (textView != null) {
                    textView.setVisibility(0);
                }
                if (textView != null) {
                    textView.setText(nativeAd.getAdvertiser());
                }
            }
        } else {
            if (textView != null) {
                textView.setVisibility(0);
            }
            if (textView != null) {
                textView.setText(nativeAd.getAdvertiser());
            }
        }
        adView.setAdvertiserView(textView);
        // Style 9 never looks up the rating bar, so an ad with a rating then registers a null
        // rating view; for other styles the bar starts at visibility 8 and changes to 0 only when
        // a rating exists.
        RatingBar ratingBar = style == 9 ? null : (RatingBar) adView.findViewById(R.id.ad_stars);
        if (ratingBar != null) {
            ratingBar.setVisibility(8);
        }
        Number starRating = nativeAd.getStarRating();
        if (starRating != null) {
            // The rating arrives as a Number and is narrowed to float, since RatingBar takes a
            // float rating.
            double doubleValue = starRating.doubleValue();
            if (ratingBar != null) {
                ratingBar.setRating((float) doubleValue);
            }
            adView.setStarRatingView(ratingBar);
            if (ratingBar != null) {
                ratingBar.setVisibility(0);
            }
        }
        TextView textView2 = (TextView) adView.findViewById(R.id.ad_body);
        if (textView2 != null) {
            textView2.setText(nativeAd.getBody());
        }
        adView.setBodyView(textView2);
        TextView textView3 = (TextView) adView.findViewById(R.id.ad_price);
        if (textView3 != null) {
            textView3.setText(nativeAd.getPrice());
        }
        adView.setPriceView(textView3);
        TextView textView4 = (TextView) adView.findViewById(R.id.ad_store);
        if (textView4 != null) {
            textView4.setText(nativeAd.getStore());
        }
        adView.setStoreView(textView4);
        Button button = (Button) adView.findViewById(R.id.ad_call_to_action);
        if (button != null) {
            button.setText(nativeAd.getCallToAction());
        }
        adView.setCallToActionView(button);
        AdChoicesView adChoicesView = (AdChoicesView) adView.findViewById(R.id.ad_choices);
        adView.setAdChoicesView(adChoicesView);
        // The scale type is set before the view is registered and given content, so images are
        // fitted inside the view without cropping.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        if (mediaView != null) {
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        adView.setMediaView(mediaView);
        if (mediaView != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        boolean hasVideoContent = nativeAd.getMediaContent().hasVideoContent();
        ConstraintLayout.LayoutParams constraintParams = null;
        // Video ads get a fixed media ratio; style 6 keeps at least 16:9
        if (style == 3 && hasVideoContent && !(nativeAd.getMediaContent().getAspectRatio() == 0.0f)) {
            ViewGroup.LayoutParams layoutParams;
            if (mediaView == null) {
                layoutParams = null;
            } else {
                layoutParams = mediaView.getLayoutParams();
            }
            // The ratio can only be changed when the media view's parent is a ConstraintLayout;
            // with any other layout params the layout's own size is kept.
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                constraintParams = (ConstraintLayout.LayoutParams) layoutParams;
            }
            if (constraintParams != null) {
                // Style 3 gets a fixed 16:7 box whatever the video's own ratio is; an aspect ratio
                // of 0 skips both branches.
                constraintParams.dimensionRatio = "16:7";
            }
        } else if (style == 6 && hasVideoContent && !(nativeAd.getMediaContent().getAspectRatio() == 0.0f)) {
            // The ratio is written as width times 100 over 100: a 2.0 video gives "200.0:100",
            // while a 1.33 video is raised to 16:9, giving about "177.78:100".
            float aspectRatio = Math.max(1.7777778f, nativeAd.getMediaContent().getAspectRatio());
            ViewGroup.LayoutParams layoutParams;
            if (mediaView == null) {
                layoutParams = null;
            } else {
                layoutParams = mediaView.getLayoutParams();
            }
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                constraintParams = (ConstraintLayout.LayoutParams) layoutParams;
            }
            if (constraintParams != null) {
                constraintParams.dimensionRatio = (aspectRatio * 100.0f) + ":100";
            }
        }
        // Called only after every set*View call above, so the ad is bound to the finished set of
        // asset views.
        adView.setNativeAd(nativeAd);
        // Clearing first leaves adView as the container's only child, replacing whatever was shown
        // before.
        parent.removeAllViews();
        parent.addView(adView);
    }
}
