/*
 * A function object that returns the VpnRepository instance each time it is invoked.
 */
package app.home.repository

object SharedStateProvider : () -> Any {
    override fun invoke(): Any = VpnRepository.getInstance()
}
