/*
 * Dialog click listener that ignores clicks, used by the lobby exit dialog.
 */
package com.miderex.lightsail.html.activity

import app.home.ui.fragment.DialogClickListener

class NoOpClickCallback : DialogClickListener {
    override fun onClick() {

    }

}
