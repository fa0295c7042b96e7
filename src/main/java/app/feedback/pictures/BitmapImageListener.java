/*
 * Glide listener that puts a loaded bitmap straight into a picture row's image view and leaves
 * load failures to Glide's default handling.
 */
package app.feedback.pictures;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;

public final class BitmapImageListener implements com.bumptech.glide.request.RequestListener<android.graphics.Bitmap> {
    public final PicturesAdapter.PictureViewHolder target;

    public BitmapImageListener(PicturesAdapter.PictureViewHolder pictureViewHolder) {
        this.target = pictureViewHolder;
    }

    /**
     * Returning false lets Glide carry on with its usual failure path, such as showing any error
     * drawable set on the request.
     */
    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target glideTarget, boolean isFirstResource) {
        return false;
    }

    /**
     * Sets the bitmap on the holder's own image view; returning true tells Glide the resource is
     * consumed, so Glide does not also deliver it to glideTarget.
     */
    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> glideTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        this.target.getImageView().setImageBitmap((Bitmap) resource);
        return true;
    }
}
