/*
 * One picture slot: a content Uri and its name, both null while the slot is empty.
 */
package app.feedback.model

import android.net.Uri

data class Picture(
    var data: Uri? = null,
    var name: String? = null
)
