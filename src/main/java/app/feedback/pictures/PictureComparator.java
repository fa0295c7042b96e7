/*
 * Orders pictures so that ones with a data Uri come before ones without, and sorts the ones that
 * have a Uri with Uri.compareTo, which compares their string forms.
 */
package app.feedback.pictures;

import android.net.Uri;

import com.miderex.lightsail.slider.model.Picture;

import java.util.Comparator;

public final class PictureComparator implements Comparator<Picture> {
    @Override
    public int compare(Picture picture, Picture picture2) {
        // A null picture counts as having no data; for example [no data, b, a] sorts to [a, b, no
        // data], and two pictures without data compare as 0.
        if ((picture == null ? null : picture.getData()) != null && (picture2 == null ? null : picture2.getData()) == null) {
            return -1;
        }
        if ((picture == null ? null : picture.getData()) == null && (picture2 == null ? null : picture2.getData()) != null) {
            return 1;
        }
        Uri data = picture == null ? null : picture.getData();
        if (data != null) {
            // Reaching here with data set means the second picture's data is also non-null,
            // because the mixed case already returned -1.
            return data.compareTo(picture2 != null ? picture2.getData() : null);
        }
        return 0;
    }
}
