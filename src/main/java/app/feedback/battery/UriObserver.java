/*
 * Copies each Uri emitted by the observed LiveData into the inviteLink field of
 * InviteFriendsFragment.
 */
package app.feedback.battery;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class UriObserver implements Observer {
    public final InviteFriendsFragment fragment;

    public UriObserver(InviteFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        InviteFriendsFragment this$0 = this.fragment;
        Uri uri = (Uri) value;
        int defaultPosition = InviteFriendsFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Every emission overwrites the field, including null, so inviteLink always holds the
        // latest value delivered.
        this$0.inviteLink = uri;
    }
}
