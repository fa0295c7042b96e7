/*
 * Lazily created singleton that opens a social page for the user. getInstance builds the
 * repository once, and openPage forwards to openPage$default with no default bits set, so the page
 * id given by the caller is used unchanged.
 */
package app.invite;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ads.CoroutineUtils;
import app.location.LocationRepository;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class FacebookRepository {
    public static final FacebookRepository INSTANCE = null;
    public static FacebookRepository instance;
    public static String TAG;

    static {
        String simpleName = FacebookRepository.class.getSimpleName();
        e0.v.c.j.d(simpleName, "FacebookRepository::class.java.simpleName");
        TAG = simpleName;
    }

    public static final FacebookRepository getInstance() {
        // The outer check skips the lock once instance exists; the inner one stops two threads
        // that both saw null from each creating a repository.
        if (instance == null) {
            synchronized (LocationRepository.class) {
                if (instance == null) {
                    instance = new FacebookRepository();
                }
            }
        }
        FacebookRepository repository = instance;
        e0.v.c.j.c(repository);
        return repository;
    }

    public final void openPage(Context context, long pageId) {
        openPage$default(this, context, pageId, 0);
    }

    // Opens the page in the Facebook app, falls back to the browser, then to a toast.
    public static void openPage$default(FacebookRepository facebookRepository, Context context, long pageId, int i) {
        //  default: 111684736863889
        if ((i & 2) != 0) {
            pageId = 111684736863889L;
        }
        e0.v.c.j.e(context, "context");
        try {
            // Builds the in-app page link from the decimal page id.
            String url = e0.v.c.j.j("fb://page/", Long.valueOf(pageId));
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e1) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/examplepage/"));
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                GlobalScope scope = GlobalScope.INSTANCE;
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                CoroutineUtils.launch(scope, Dispatchers.getMain(), 0, new HomePageToastTask(context, null), 2, null);
            }
        }
    }
}
