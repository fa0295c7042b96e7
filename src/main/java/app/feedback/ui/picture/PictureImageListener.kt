package app.feedback.ui.picture

import android.graphics.Bitmap
import w0.b.a.v.o.p0
import w0.b.a.z.e

class PictureImageListener(private val holder: PicturesAdapter.PictureViewHolder) : e<Bitmap> {

    /**
     * Load failures return false, while successes set the bitmap themselves and return true.
     */
    override fun a(e: p0?, model: Any?, target: w0.b.a.z.l.a<Bitmap>?, isFirstResource: Boolean) = false

    override fun a(resource: Bitmap?, model: Any?, target: w0.b.a.z.l.a<Bitmap>?, dataSource: w0.b.a.v.a?, isFirstResource: Boolean): Boolean {
        holder.pictureView.setImageBitmap(resource)
        return true
    }
}
