/*
 * Bottom sheet action listener that only keeps a reference to its LauncherFragment owner and
 * declares no methods of its own.
 */
package app.home.fragment;

import app.home.ui.fragment.LauncherFragment;
import com.miderex.lightsail.widget.BottomSheetLayout;

public final class SheetStateCallback
implements BottomSheetLayout.ActionListener {

    public final LauncherFragment owner;

    public SheetStateCallback(LauncherFragment owner) {
        this.owner = owner;
    }
}
