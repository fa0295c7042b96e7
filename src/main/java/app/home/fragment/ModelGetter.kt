package app.home.fragment

/**
 * 返回 fragment 的 ViewModel factory 的提供者
 */
internal class ModelGetter(
    private val fragment: CheckConnectionFragment2
) : () -> Any? {
    /**
     * The factory is fetched again on every call and is not cached here.
     */
    override fun invoke(): Any? = fragment.viewModelFactory
}
