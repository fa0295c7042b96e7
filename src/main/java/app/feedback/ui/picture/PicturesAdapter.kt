/*
 * Shows the feedback picture slots in a RecyclerView and lets the user add or remove images. The
 * pictures list comes from the caller and is changed in place; entries with null data act as add
 * slots, and the draft's pictures map holds the open stream for each named picture. Tapping an
 * empty slot asks the view model to pick an image, waits for pollAttachment to deliver a Uri,
 * checks its type and size, stores the stream under a name built from the Uri hash and fills the
 * slot. Removing a picture closes its stream and rebuilds the list with one empty slot at the end.
 */
package app.feedback.ui.picture

import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.base.PermissionActivity
import app.feedback.model.Picture
import com.bumptech.glide.Glide
import app.slider.FeedbackViewModel
import java.io.InputStream
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import w0.e.b.b.d.n.f

/**
 * The list is kept by reference, so the caller sees every change made here; maxCount caps the
 * number of rows.
 */
class PicturesAdapter internal constructor(
    private val pictures: MutableList<Picture>,
    private val activity: PermissionActivity?,
    private val viewModel: FeedbackViewModel,
    private val parent: RecyclerView,
    private val maxCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val sorter = PictureComparator()
    private var pictureSize = parent.context.resources.getDimension(R.dimen.feedback_item_suggestion_inner_picture_height).toInt()

    /**
     * An empty list still shows one row, which bind treats as an add slot; a longer list is cut to
     * maxCount rows, so maxCount 3 with 4 entries shows 3.
     */
    override fun getItemCount() = when {
        pictures.isEmpty() -> 1
        pictures.size > maxCount -> maxCount
        else -> pictures.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_pics, parent, false)
        return when (viewType) {
            0 -> PictureViewHolder(itemView)
            else -> PictureViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PictureViewHolder).bind(position)
    }

    override fun getItemViewType(position: Int) = 0

    inner class PictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        fun bind(position: Int) {
            this.boundPosition = position
            val picture = pictures.getOrNull(position)
            val thumbnail = picture?.data
            val hasThumbnail = thumbnail != null
            pictureView.setBackgroundResource(if (hasThumbnail) R.drawable.bg_feedback_pics_outline else R.drawable.bg_feedback_pics_outline_add)
            removeButton.visibility = if (hasThumbnail) View.VISIBLE else View.GONE
            // an empty slot shows the "add" drawable
            val request = Glide.with(pictureView).asBitmap().load(thumbnail ?: R.drawable.bg_feedback_add_pics).centerCrop()
            request.listener(PictureImageListener(this))
            request.override(pictureSize, pictureSize).into(pictureView)
        }

        override fun onClick(v: View?) {
            // Only pictureView and removeButton have this listener, so any other view here is
            // removeButton.
            if (v != pictureView) {
                // the remove button was clicked
                val name = pictures.getOrNull(boundPosition)?.name
                pictures.getOrNull(boundPosition)?.data = null
                pictures.getOrNull(boundPosition)?.name = null
                // Closes the stream that was stored under this picture's name.
                viewModel.draft.pictures.remove(name)?.close()

                // Keeps filled slots and appends exactly one empty slot; for example, removing B
                // from [A, B, empty] gives [A, empty].
                val result = pictures.filter { it.data != null }.toMutableList().also { it.add(Picture()) }.toList()
                pictures.clear()
                pictures.addAll(result)
                // PictureComparator puts the empty slot last and orders filled slots by Uri.
                pictures.sortWith(sorter)
                notifyDataSetChanged()
            } else if (pictures.getOrNull(boundPosition)?.data != null) {
                // ignore
            } else viewModel.viewModelScope.launch {
                // ask for a picture, then wait for the chosen uri
                viewModel.androidResourceRepository.pickImage(activity, 200)
                val uri = viewModel.pollAttachment().receive() as Uri? ?: return@launch
                var stream: InputStream? = null
                try {
                    // A failed open leaves stream null, which is reported only after the type
                    // check passes.
                    stream = activity?.contentResolver?.openInputStream(uri)
                } catch (ex: Exception) {
                    // do nothing
                }
                var type = activity?.contentResolver?.getType(uri)
                val ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                // The extension's MIME type is used only when the resolver returns none.
                if (ext != null && type == null) type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                // Only image types other than GIF pass, and an unknown type is rejected: image/png
                // passes, image/gif and application/pdf do not.
                if (type == null || !type.startsWith("image") || type.contains("gif")) {
                    Toast.makeText(activity, activity?.getString(R.string.feedback_file_type_not_support), Toast.LENGTH_LONG).show()
                    stream?.close()
                    return@launch
                }
                if (stream == null) {
                    Toast.makeText(activity, activity?.getString(R.string.feedback_unexpected_error), Toast.LENGTH_LONG).show()
                    return@launch
                }
                // 10 MB
                val size = runCatching { activity?.contentResolver?.openAssetFileDescriptor(uri, "r")?.use { it.length } }.getOrNull() ?: -1L
                // Rejects the picture when either the descriptor length or available() exceeds
                // 10485760 bytes; an unknown length becomes -1, so then only available() decides.
                if (size > 10485760 || stream.available() > 10485760) {
                    Toast.makeText(activity, activity?.getString(R.string.feedback_photo_too_big_error), Toast.LENGTH_LONG).show()
                    stream.close()
                    return@launch
                }

                // The name is the Uri hash in hex plus the MIME subtype, so a hash of 255 with
                // image/png gives ff.png, and an equal Uri picked again gives the same name.
                val name = Integer.toHexString(uri.hashCode()).let { h ->
                    "$h.${type.substringAfter("/")}"
                }

                // if there is already existing same name file (picture), return
                viewModel.draft.pictures[name]
                    ?.let {
                        Toast.makeText(
                            activity, activity?.getString(R.string.feedback_picture_already_exit),
                            Toast.LENGTH_SHORT
                        ).show()
                        stream.close()
                        return@launch
                    }

                // The stream stays open here and is closed when this picture is removed.
                viewModel.draft.pictures[name] = stream

                pictures.getOrNull(boundPosition)?.data = uri
                pictures.getOrNull(boundPosition)?.name = name

                // itemCount counts rows, not entries: with maxCount 3 and two entries, 2 < 3
                // appends a third, empty slot.
                if (itemCount < maxCount) pictures.add(Picture())
                notifyDataSetChanged()
            }
        }

        val pictureView = itemView.findViewById<ImageView>(R.id.iv_feedback_img_1)
        private val removeButton = itemView.findViewById<ImageView>(R.id.iv_feedback_img_close_1)
        var boundPosition: Int = 0

        init {
            pictureView.setOnClickListener(this)
            removeButton.setOnClickListener(this)
        }
    }
}
