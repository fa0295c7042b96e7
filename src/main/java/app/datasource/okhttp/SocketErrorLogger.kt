package app.datasource.okhttp

import a1.o1.b

class SocketErrorLogger : b {
    /**
     * Every message passed here is dropped; nothing is logged or stored.
     */
    override fun a(message: String) {
    }
}
