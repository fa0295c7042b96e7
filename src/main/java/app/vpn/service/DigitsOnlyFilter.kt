/*
 * Accepts only file names made entirely of digits, ignoring the directory argument.
 */
package app.vpn.service

import android.text.TextUtils
import java.io.File
import java.io.FilenameFilter

object DigitsOnlyFilter : FilenameFilter {
    override fun accept(file: File, name: String): Boolean {
        return TextUtils.isDigitsOnly(name)
    }
}
