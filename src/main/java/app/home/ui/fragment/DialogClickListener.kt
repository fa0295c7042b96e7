/*
 * A callback with no arguments that the confirm dialogs attach to each of their buttons.
 */
package app.home.ui.fragment

interface DialogClickListener {
     fun onClick()
}
