/* Stand-in for the Facebook Share SDK dialog (com.facebook.share.widget.ShareDialog), which cannot be had: it can show nothing. */
package com.facebook.share.widget;

import androidx.fragment.app.Fragment;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public ShareDialog(Fragment fragment) {
    }

    /** No Facebook app integration is available, so no content can be shown. */
    public boolean canShow(ShareLinkContent content) {
        return false;
    }

    public void show(ShareLinkContent content) {
    }
}
