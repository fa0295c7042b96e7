/*
 * Creates new LoadingFragment2 instances and returns that class's TAG constant.
 */
package app.entercode.ui

class LoadingFactory {
    fun createLoadingFragment(): LoadingFragment2 {
        return LoadingFragment2()
    }

    fun getLoadingTag(): String {
        return LoadingFragment2.TAG
    }
}
