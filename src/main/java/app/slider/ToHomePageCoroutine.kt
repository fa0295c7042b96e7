/*
 * Shows a short toast from the receiver context saying the home page could not be opened.
 */
package app.slider

import android.content.Context
import android.widget.Toast

internal fun Context.toHomePage() = Toast.makeText(this, "Can not open our home page!", Toast.LENGTH_SHORT).show()
