package app.invite;

import android.net.Uri;

// Keeps the link source observed; the value itself is not used.
public final class ShareUriObserver implements b0.q.h0_2 {
    public static final ShareUriObserver INSTANCE = new ShareUriObserver();

    @Override
    public final void a(Object o) {
        // A value that is not a Uri fails this cast; nothing else happens.
        Uri uri = (Uri) o;
    }
}
