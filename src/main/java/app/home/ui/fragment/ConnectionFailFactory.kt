/*
 * Creates a ConnectionFailFragment and hands it the failure text by setting its field directly
 * rather than through arguments.
 */
package app.home.ui.fragment

class ConnectionFailFactory {
    val TAG: String
        get() = ConnectionFailFragment.TAG

    fun newInstance(str: String?): ConnectionFailFragment {
        val connectionFailFragment = ConnectionFailFragment()
        connectionFailFragment.failContent = str
        return connectionFailFragment
    }
}
