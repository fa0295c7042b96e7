/*
 * Walks the listener map once and drops entries whose value is null through the iterator, the only
 * way to remove entries during the walk. Every remaining listener is given packageName.
 */
package app.home.repository

/**
 * VpnRepository 广播监听中启动的协程：移除值为空的监听者，并把收到的字符串转发给其余监听者。
 */
internal class BroadcastListenerCoroutine(
    private val repository: VpnRepository,
    private val packageName: String,
) {
    fun invoke() {
        val iterator = repository.profileMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value == null) {
                iterator.remove()
            } else {
                val listener = entry.value
                listener?.onPackageChanged(packageName)
            }
        }
    }
}
