package lightsail.vpn.free.proxy.unblock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): the host's part of an app start. Robolectric creates the
 * Application from the manifest; this starts the launcher activity (or -Dactivity=class), taps the
 * views named by -Dtaps=id1,id2 (a number waits that many ms instead, on the app's clock and the real one), follows each activity the
 * app starts, prints the visible texts of the screen it reaches and writes target/screen.png.
 * The servers' stand-in runs in-process and the system property stub.server points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /**
     * Runs before Robolectric creates the Application, so the app only ever calls the local
     * stand-ins: the servers' one and the VPN servers' ss-server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalSsServer.start();
        System.setProperty("stub.server", StubServer.start(0));
        System.setProperty("stub.dns", StubServer.startDns());
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        InstalledApps.install(context);
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        // frames (layout, animations) come as the clock passes, not each one moving it on a frame
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Activity activity = launch(intent);
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) continue;
            if (tap.matches("\\d+")) {
                // what the app starts meanwhile (a connect's VPN consent) is followed as it comes
                for (long waited = 0; waited < Long.parseLong(tap); waited += 50) {
                    idle(50);
                    activity = follow(activity);
                }
            } else {
                String[] typed = tap.split("=", 2);
                String[] nth = typed[0].split("#", 2);
                int id = context.getResources().getIdentifier(nth[0], "id", context.getPackageName());
                java.util.List<View> views = new java.util.ArrayList<>();
                // the topmost window first: a showing dialog, then the activity
                java.util.List<android.app.Dialog> dialogs = new java.util.ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs());
                java.util.Collections.reverse(dialogs);
                for (android.app.Dialog dialog : dialogs) {
                    if (dialog.isShowing() && ownedBy(dialog, activity)) collect(dialog.getWindow().getDecorView(), id, views);
                }
                collect(activity.getWindow().getDecorView(), id, views);
                int index = nth.length > 1 ? Integer.parseInt(nth[1]) : 0;
                View view = index < views.size() ? views.get(index) : null;
                System.out.println("tap " + tap + (view == null ? ": no such view" : ""));
                if (view instanceof TextView && typed.length > 1) {
                    ((TextView) view).setText(typed[1]);
                } else if (view != null) {
                    touch(view);
                }
            }
            activity = follow(activity);
        }
        activity = follow(activity);
        System.out.println("screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && !ownedBy(dialog, activity)) dialog = null;   // one of an activity below
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (org.robolectric.shadows.ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Runs the looper for that many ms as the time passes, in steps, so that what the app's own
     * threads (the VPN service's, its programs') post to the main thread runs in between.
     */
    public static void idle(long ms) throws InterruptedException {
        for (long waited = 0; waited < ms; waited += 50) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** A finger's tap: a touch down and up at the view's centre, dispatched through its window. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 100, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Whether the dialog belongs to this activity's window (not to one below it). */
    private static boolean ownedBy(android.app.Dialog dialog, Activity activity) {
        Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }

    /** The views with this id, in the order the screen holds them. */
    private static void collect(View view, int id, java.util.List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), id, found);
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);   // a frame: its first layout
        return activity;
    }

    /** The activities below the current one, as the back stack holds them. */
    private static final java.util.ArrayDeque<Activity> BACK_STACK = new java.util.ArrayDeque<>();

    /** The request code each activity was started for a result with. */
    private static final java.util.Map<Activity, Integer> REQUEST_CODES = new java.util.HashMap<>();

    /**
     * Runs the looper and moves on to the activity that the current one started, if any; when the
     * current one finishes, back to the one below it, which gets its result if it asked for one.
     */
    private static Activity follow(Activity activity) throws ClassNotFoundException {
        ShadowLooper.idleMainLooper();
        while (activity.isFinishing() && !BACK_STACK.isEmpty()) {
            Activity finished = activity;
            activity = BACK_STACK.pop();
            if (REQUEST_CODES.getOrDefault(finished, -1) >= 0) {
                shadowOf(activity).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                ShadowLooper.idleMainLooper();
            }
        }
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        while (next != null && (next.intent.getComponent() == null || !next.intent.getComponent().getPackageName().equals(activity.getPackageName()))) {
            if (!PicturePicker.answer(activity, next.intent) && !HostVpnService.answer(activity, next.intent)) {
                System.out.println("to the system: " + describe(next.intent));
            }
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivityForResult();
        }
        while (next != null && next.intent.getComponent() != null) {
            if (!activity.isFinishing()) BACK_STACK.push(activity);
            activity = launch(next.intent);
            REQUEST_CODES.put(activity, next.requestCode);
            next = shadowOf(activity).getNextStartedActivityForResult();
        }
        return activity;
    }

    /** An intent handed to the system: its action, data, type and text (inside a chooser, the chosen one's). */
    private static String describe(Intent intent) {
        Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        String inner = chosen == null ? "" : " of " + describe(chosen);
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        return intent.getAction() + (intent.getComponent() == null ? "" : " " + intent.getComponent().flattenToShortString()) + (intent.getData() == null ? "" : " " + intent.getData())
                + (intent.getType() == null ? "" : " " + intent.getType()) + (text == null ? "" : " text=" + text) + inner;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
