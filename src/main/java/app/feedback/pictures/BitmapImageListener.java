package app.feedback.pictures;

import android.graphics.Bitmap;

import c0.b.a.a0.h.j;
import c0.b.a.w.w.p0;

/**
 * The resource must be a Bitmap, or the cast in a throws.
 */
public final class BitmapImageListener implements c0.b.a.a0.d {
    public final PictureAdapter.PictureViewHolder target;

    public BitmapImageListener(PictureAdapter.PictureViewHolder pictureViewHolder) {
        this.target = pictureViewHolder;
    }

    @Override
    public boolean b(p0 exception, Object model, j glideTarget, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, j glideTarget, c0.b.a.w.a dataSource, boolean isFirstResource) {
        this.target.imageView.setImageBitmap((Bitmap) resource);
        return true;
    }
}
