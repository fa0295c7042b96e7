/* Stand-in for Google Mobile Ads (play-services-ads, the 19.x and 20.x names the app uses), which cannot be had: loads nothing. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
