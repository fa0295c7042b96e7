package app.base

import android.annotation.SuppressLint
import android.util.SparseArray
import android.widget.Toast
import lightsail.vpn.free.proxy.unblock.R

@SuppressLint("Registered")
open class PermissionActivity : BaseActivity() {

	val permissionCallbacks = SparseArray<(() -> Unit)?>()


	/**
	requestCode: An application-specific request code that was passed to requestPermissions().
	permissions: The requested permissions. Will not be null, but may be empty if this activity was not interrupted while the permissions were being requested.
	 */
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

		// Only request codes registered here are handled. All others go to super.
		if (permissionCallbacks.indexOfKey(requestCode) >= 0) {
			// Only the first result is checked, where 0 means granted. Empty results count as a
			// denial.
			if (grantResults.isNotEmpty() && grantResults[0] == 0) {
				permissionCallbacks[requestCode]?.invoke()
			} else {
				// The code stays registered with a null callback, so later results for it invoke
				// nothing.
				permissionCallbacks.put(requestCode, null)
				Toast.makeText(this, getString(R.string.permission_deny), Toast.LENGTH_SHORT).show()
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		}
	}


}
