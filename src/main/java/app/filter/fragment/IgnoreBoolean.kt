/*
 * A Boolean callback that does nothing, used as a default listener.
 */
package app.filter.fragment

object IgnoreBoolean : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }

}
