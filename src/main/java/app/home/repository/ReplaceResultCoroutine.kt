/*
 * Returns whatever the parent's replace result channel yields through c().
 */
package app.home.repository

class ReplaceResultCoroutine(private val parent: StartVpnServiceFromAnyWhereCoroutine) {
    suspend fun run(): Any? {
        return parent.resultChannels.replaceResultChannel().c()
    }
}
