package app.invite;

import android.net.Uri;
import androidx.lifecycle.Observer;

// Keeps the link source observed; the value itself is not used.
public final class ShareUriObserver implements Observer {
    public static final ShareUriObserver INSTANCE = new ShareUriObserver();

    @Override
    public final void onChanged(Object o) {
        // A value that is not a Uri fails this cast; nothing else happens.
        Uri uri = (Uri) o;
    }
}
