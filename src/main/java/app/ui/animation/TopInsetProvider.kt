/*
 * Lets an implementer report its top inset as an integer.
 */
package app.ui.animation

interface TopInsetProvider {
    val insetTop: Int
}
