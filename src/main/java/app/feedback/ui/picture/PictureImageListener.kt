/*
 * Glide listener that sets a loaded bitmap on the holder's image view itself.
 */
package app.feedback.ui.picture

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener

class PictureImageListener(private val holder: PicturesAdapter.PictureViewHolder) : RequestListener<Bitmap> {

    /**
     * Returning false lets Glide run its normal failure handling on the target.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Bitmap>?, isFirstResource: Boolean) = false

    override fun onResourceReady(resource: Bitmap?, model: Any?, target: com.bumptech.glide.request.target.Target<Bitmap>?, dataSource: com.bumptech.glide.load.DataSource?, isFirstResource: Boolean): Boolean {
        holder.pictureView.setImageBitmap(resource)
        // Returning true tells Glide the result is handled, so the target is not set a second
        // time.
        return true
    }
}
