// Stand-in for firebase-dynamic-links' com.google.firebase.dynamiclinks.PendingDynamicLinkData (not served by any
// registry): the deep link a dynamic link carried. Only the members the app calls.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
