/*
 * A RecyclerView adapter for feedback picture slots, backed by a caller-owned mutable list of
 * Picture in which an entry with null data is an empty "add" slot. Tapping an empty slot opens a
 * content chooser on the activity and then suspends in the view model's scope until a Uri arrives
 * on uploadChannel. The picked file is checked for type, size and duplication; its stream is
 * stored in feedbackData.pictures under a derived name, and a new empty slot is appended while
 * below maxCount. The close button closes and drops the stored stream, compacts the list around
 * one empty slot and sorts it with PictureComparator.
 */
package app.feedback.pictures

import android.content.Intent
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.invite.FeedbackViewModel
import app.ui.BasePermissionActivity
import com.miderex.lightsail.slider.model.Picture
import java.io.InputStream
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R

class PicturesAdapter(
    private val pictures: MutableList<Picture>,
    private val activity: BasePermissionActivity?,
    private val viewModel: FeedbackViewModel,
    private val recyclerView: RecyclerView,
    private val maxCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the square pixel size passed to Glide's override; toInt truncates the dimension.
     */
    private val innerPictureHeight = recyclerView.context.resources.getDimension(R.dimen.feedback_item_suggestion_inner_picture_height).toInt()
    private val changeListener = PictureComparator()

    inner class PictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val imageView: ImageView = itemView.findViewById<ImageView>(R.id.iv_feedback_img_1)!!
        val closeButton: ImageView = itemView.findViewById<ImageView>(R.id.iv_feedback_img_close_1)!!
        // Set on every bind, so clicks act on the position this holder last showed.
        private var picturePosition = 0

        init {
            imageView.setOnClickListener(this)
            closeButton.setOnClickListener(this)
        }

        // One handler serves both views: a tap on the image adds a picture, and any other view,
        // the close button, removes one.
        override fun onClick(v: View?) {
            if (v == imageView) {
                // Only empty slots open the picker; a tap on a filled slot does nothing.
                if (pictures.getOrNull(picturePosition)?.data == null) {
                    viewModel.viewModelScope.launch {
                        val intent = Intent()
                        intent.type = "image/*"
                        intent.action = Intent.ACTION_GET_CONTENT
                        if (activity != null) {
                            // With a null activity no chooser opens, yet the coroutine still waits
                            // on the channel below.
                            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.feedback_select_picture)), 200)
                        }
                        // Wait for the picked picture delivered by the activity result
                        val path = viewModel.uploadChannel.receive()
                        // A null Uri ends the coroutine silently.
                        if (path != null) {
                            var inputStream: InputStream? = null
                            var type: String? = null
                            try {
                                inputStream = activity?.contentResolver?.openInputStream(path)
                            } catch (e: Exception) {
                            }
                            // The resolver's MIME type is used first. The extension of the Uri
                            // string is consulted only when the resolver returns none.
                            type = activity?.contentResolver?.getType(path)
                            val extension = MimeTypeMap.getFileExtensionFromUrl(path.toString())
                            if (extension != null && type == null) {
                                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                            }

                            // Any image type except those containing "gif" passes, so image/png is
                            // accepted and image/gif gets the unsupported-type toast.
                            if (type != null && type.startsWith("image") && !type.contains("gif")) {
                                if (inputStream == null) {
                                    Toast.makeText(activity, activity?.getString(R.string.feedback_unexpected_error), Toast.LENGTH_LONG).show()
                                    return@launch
                                }

                                // The limit is 10 * 1024 * 1024 = 10,485,760 bytes, as reported by
                                // the provider's size column, or available() when that is unknown.
                                val size = activity?.contentResolver?.query(path, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
                                    if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null
                                } ?: inputStream.available().toLong()
                                // For example, a 12,000,000-byte file is rejected, and its stream
                                // is closed because it will never be stored.
                                if (size > 10 * 1024 * 1024) {
                                    inputStream.close()
                                    Toast.makeText(activity, activity?.getString(R.string.feedback_photo_too_big_error), Toast.LENGTH_LONG).show()
                                    return@launch
                                }

                                // The name is the hex of the Uri's hashCode plus the MIME subtype,
                                // so image/jpeg gives "<hex>.jpeg". Picking the same Uri again
                                // produces the same key and lands in the duplicate branch.
                                val hexHash = Integer.toHexString(path.hashCode())
                                val fileName = "${hexHash}.${type.substringAfter("/")}"
                                if (viewModel.feedbackData.pictures[fileName] == null) {
                                    viewModel.feedbackData.pictures[fileName] = inputStream
                                    pictures.getOrNull(picturePosition)?.data = path
                                    pictures.getOrNull(picturePosition)?.name = fileName
                                    // itemCount is capped at maxCount, so with maxCount 3, filling
                                    // the third slot adds nothing and no add slot remains.
                                    if (itemCount < maxCount) pictures.add(Picture(null))
                                    notifyDataSetChanged()
                                } else {
                                    inputStream.close()
                                    Toast.makeText(activity, activity?.getString(R.string.feedback_picture_already_exit), Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                inputStream?.close()
                                Toast.makeText(activity, activity?.getString(R.string.feedback_file_type_not_support), Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            } else {
                // The name is read before the entry is cleared so the stored stream can still be
                // removed by key and closed.
                val name = pictures.getOrNull(picturePosition)?.name
                pictures.getOrNull(picturePosition)?.let {
                    it.data = null
                    it.name = null
                }
                viewModel.feedbackData.pictures.remove(name)?.close()
                // Filled entries are kept and exactly one empty slot is appended; for example,
                // removing A from [A, B, empty] leaves [B, empty]. The contents are replaced in
                // place so the caller's list stays the same instance.
                val list = pictures.filter {
                    it.data != null
                }.toMutableList()
                list.add(Picture(null))
                pictures.clear()
                pictures.addAll(list.toList())
                pictures.sortWith(changeListener)
                notifyDataSetChanged()
            }
        }

        // Data decides the outline background and the close button's visibility. Glide loads the
        // Uri or, for an empty slot, the add drawable.
        fun bind(position: Int) {
            picturePosition = position
            val picture = pictures.getOrNull(position)
            val uri = picture?.data
            imageView.setBackgroundResource(if (uri != null) R.drawable.bg_feedback_pics_outline else R.drawable.bg_feedback_pics_outline_add)
            closeButton.visibility = if (uri != null) View.VISIBLE else View.GONE

            Glide.with(imageView).asBitmap().load(uri ?: R.drawable.bg_feedback_add_pics).centerInside()
                    .listener(BitmapImageListener(this)).override(innerPictureHeight, innerPictureHeight).into(imageView)
        }
    }

    override fun getItemCount(): Int {
        // An empty list still shows one slot, and a list longer than maxCount shows only its first
        // maxCount entries.
        return if (pictures.isEmpty()) 1 else if (pictures.size > maxCount) maxCount else pictures.size
    }

    /**
     * There is only one view type, so both branches in onCreateViewHolder build the same holder.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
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
}
