package app.ads

/**
 * No-op defaults, so subclasses override only the events they handle.
 */
abstract class AdListenerAdapter : AdEventListener {
    override fun onShown() {}
    override fun onDismiss() {}
    override fun onFailed(code: Int) {}
    override fun onLoaded() {}
    override fun onRemoved(self: AdInstance) {}
}
