/* Stand-in for Facebook Audience Network (com.facebook.ads, 5.x API), which cannot be had: loads nothing. */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
