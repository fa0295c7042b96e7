package lightsail.vpn.free.proxy.unblock;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the system's picture picker: a pick of an image (ACTION_GET_CONTENT image/*,
 * also inside a chooser) is answered as the system's picker answers it, RESULT_OK with the content
 * uri of one photo, which this provider serves (image/png).
 */
public final class PicturePicker extends ContentProvider {
    static final Uri PICTURE = Uri.parse("content://host.pictures/photo1.png");

    /** Answers the intent if it picks an image; false for any other intent. */
    public static boolean answer(Activity activity, Intent intent) {
        Intent pick = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        if (pick == null || !Intent.ACTION_GET_CONTENT.equals(pick.getAction())
                || pick.getType() == null || !pick.getType().startsWith("image/")) {
            return false;
        }
        Robolectric.setupContentProvider(PicturePicker.class, PICTURE.getAuthority());
        System.out.println("picked: " + PICTURE);
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(PICTURE));
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    /** The photo: a small PNG in the host's cache. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getCacheDir(), uri.getLastPathSegment());
        if (!file.exists()) {
            Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFF2E7D32);
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
