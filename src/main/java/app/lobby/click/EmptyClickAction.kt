/*
 * A dialog click listener whose click does nothing.
 */
package app.lobby.click

import app.home.ui.fragment.DialogClickListener

class EmptyClickAction : DialogClickListener {
    override fun onClick() {
    }
}
