/* Stand-in for Google Mobile Ads (play-services-ads, the 19.x and 20.x names the app uses), which cannot be had: loads nothing. */
package com.google.android.gms.ads;

import android.app.Activity;

/** The SDK's full-screen ad activity; never started by this stand-in. */
public final class AdActivity extends Activity {
}
