/*
 * Network callback that does nothing with the network it is given.
 */
package app.proxy

import android.net.Network

object NetworkIgnorer : (Network) -> Unit {

    override fun invoke(network: Network) = Unit

}
