// Stand-in for firebase-dynamic-links' com.google.firebase.dynamiclinks.ShortDynamicLink (not served by any
// registry). Only the members the app calls.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
