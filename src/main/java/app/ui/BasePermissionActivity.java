/*
 * Activity base that runs a stored callback when a permission request succeeds. Subclasses put a
 * Function0 into permissionCallbacks under a request code, and onRequestPermissionsResult either
 * invokes it or shows a denial toast.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.widget.Toast;


import lightsail.vpn.free.proxy.unblock.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressLint("Registered")
public abstract class BasePermissionActivity extends BaseActivity {

    public final SparseArray<Function0<Unit>> permissionCallbacks = new SparseArray<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        e0.v.c.j.e(permissions, "permissions");
        e0.v.c.j.e(grantResults, "grantResults");
        // indexOfKey also finds keys whose value was set to null, so after a denial the code is
        // still handled here and not passed to super. Only grantResults[0] is checked: in a
        // multi-permission request the callback runs whenever the first permission is granted,
        // whatever the others are.
        if (permissionCallbacks.indexOfKey(requestCode) >= 0) {
            // An empty result means the request was cancelled; treat it as denied.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                Function0<Unit> callback = permissionCallbacks.get(requestCode);
                if (callback != null) {
                    callback.invoke();
                }
                return;
            } else {
                permissionCallbacks.put(requestCode, null);
                Toast.makeText(this, getString(R.string.permission_deny), 0).show();
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
