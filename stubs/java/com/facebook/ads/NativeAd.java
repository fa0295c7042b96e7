/* Stand-in for Facebook Audience Network (com.facebook.ads, 5.x API), which cannot be had: loads nothing. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;

public class NativeAd extends NativeAdBase {
    public enum AdCreativeType { IMAGE, VIDEO, CAROUSEL, UNKNOWN }

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public AdCreativeType getAdCreativeType() {
        return AdCreativeType.UNKNOWN;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }
}
