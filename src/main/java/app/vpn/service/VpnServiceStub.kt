/*
 * Serves the VPN service's Binder interface: onTransact matches each incoming transaction by code,
 * checks its interface token, reads the answer from ProxyVpnService or ConfigStore and writes it
 * after a no-exception marker. Callback registration runs the other way: the caller's binder is
 * wrapped by VpnServiceCallbackStub.asInterface and handed to the service's callbacks, through
 * which the service can call back. getState, isRunningAndReset and registerCallback can also be
 * called directly when the client shares the process, with no parceling.
 */
package app.vpn.service

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import app.proxy.config.ConfigStore

class VpnServiceStub(private val service: ProxyVpnService) : Binder(), IVpnService {

    init {
        attachInterface(this, DESCRIPTOR)
    }

    companion object {
        private const val DESCRIPTOR = "com.miderex.core.IVpnServiceInterface"

        /**
         * Callers must send these same codes with the descriptor below; a code that does not match
         * ends up in the wrong branch or falls through to the default handling.
         */
        private const val TRANSACTION_disableReconnectAndReset = 1
        private const val TRANSACTION_getState = 2
        private const val TRANSACTION_isRunningAndReset = 3
        private const val TRANSACTION_getLocalSocksPort = 4
        private const val TRANSACTION_getLocalSocksAddress = 5
        private const val TRANSACTION_getLocalDnsPort = 6
        private const val TRANSACTION_getLocalDnsAddress = 7
        private const val TRANSACTION_registerCallback = 8
        private const val TRANSACTION_unregisterCallback = 9

        @JvmStatic
        fun asInterface(binder: IBinder?): IVpnService? {
            if (binder == null) return null
            val iface = binder.queryLocalInterface(DESCRIPTOR)
            // A local object is returned as is, and any other binder is wrapped in
            // VpnServiceProxy.
            return if (iface != null && iface is IVpnService) iface else VpnServiceProxy(binder)
        }

        @JvmStatic
        fun getDefaultImpl(): IVpnService? {
            return VpnServiceProxy.sDefaultImpl
        }
    }

    override fun asBinder(): IBinder {
        return this
    }

    override fun getState(): Int {
        return service.state
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        when (code) {
            IBinder.INTERFACE_TRANSACTION -> {
                reply!!.writeString(DESCRIPTOR)
                return true
            }

            TRANSACTION_getState -> {
                data.enforceInterface(DESCRIPTOR)
                reply!!.apply {
                    writeNoException()
                    writeInt(getState())
                }
                return true
            }

            TRANSACTION_isRunningAndReset -> {
                data.enforceInterface(DESCRIPTOR)
                // The Boolean travels as an int, 1 for true and 0 for false; the read also clears
                // the running flag, so a second call right after returns 0.
                val running = if (isRunningAndReset()) 1 else 0
                reply!!.apply {
                    writeNoException()
                    writeInt(running)
                }
                return true
            }

            TRANSACTION_disableReconnectAndReset -> {
                data.enforceInterface(DESCRIPTOR)
                // The reconnect setting is captured before disableReconnect(false) runs, so the
                // reply reports the value from before that call, 1 if it was enabled.
                val previouslyEnabled = service.reconnectEnabled
                service.disableReconnect(false)
                reply!!.apply {
                    writeNoException()
                    writeInt(if (previouslyEnabled) 1 else 0)
                }
                return true
            }

            TRANSACTION_getLocalSocksPort -> {
                data.enforceInterface(DESCRIPTOR)
                // Ports and addresses come from ConfigStore, not from the service object, so these
                // answers reflect the stored configuration.
                val port = ConfigStore.getLocalSocks5Port()
                reply!!.apply {
                    writeNoException()
                    writeInt(port)
                }
                return true
            }

            TRANSACTION_getLocalSocksAddress -> {
                data.enforceInterface(DESCRIPTOR)
                val address = ConfigStore.getLocalSocks5Address()
                reply!!.apply {
                    writeNoException()
                    writeString(address)
                }
                return true
            }

            TRANSACTION_getLocalDnsPort -> {
                data.enforceInterface(DESCRIPTOR)
                val port = ConfigStore.getLocalDnsPort()
                reply!!.apply {
                    writeNoException()
                    writeInt(port)
                }
                return true
            }

            TRANSACTION_getLocalDnsAddress -> {
                data.enforceInterface(DESCRIPTOR)
                val address = ConfigStore.getLocalDnsAddress()
                reply!!.apply {
                    writeNoException()
                    writeString(address)
                }
                return true
            }

            TRANSACTION_registerCallback -> {
                data.enforceInterface(DESCRIPTOR)
                // A null strong binder gives a null callback from asInterface, and that null is
                // passed on unchanged.
                val callback = VpnServiceCallbackStub.asInterface(data.readStrongBinder())
                registerCallback(callback)
                reply!!.writeNoException()
                return true
            }

            TRANSACTION_unregisterCallback -> {
                data.enforceInterface(DESCRIPTOR)
                val callback = VpnServiceCallbackStub.asInterface(data.readStrongBinder())
                // Unregistration calls service.callbacks directly, while registration goes through
                // registerCallback.
                service.callbacks.unregister(callback)
                reply!!.writeNoException()
                return true
            }
        }
        // Codes not listed above go to Binder's default handling.
        return super.onTransact(code, data, reply, flags)
    }

    /**
     * Reads and then clears the running flag: a true result is reported once, and later calls
     * return false until something sets the flag again.
     */
    override fun isRunningAndReset(): Boolean {
        val running = service.isRunning
        service.setRunning(false)
        return running
    }

    override fun registerCallback(callback: IVpnServiceCallback?) {
        service.callbacks.register(callback)
    }
}
