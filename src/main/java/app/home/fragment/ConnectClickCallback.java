/*
 * Dialog button callback that, when pressed, asks the owning HomeFragment to open the lucky spin,
 * always passing true.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

public final class ConnectClickCallback
implements CustomDialogFragment.ClickListener {

        public final HomeFragment owner;

        public ConnectClickCallback(HomeFragment owner) {

            this.owner = owner;
        }

        @Override
        public void onClick() {
            HomeFragment homeFragment = owner;
            homeFragment.openLuckySpin(true);

        }
}
