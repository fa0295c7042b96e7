/*
 * Receives callback calls sent over Binder and turns each parcel back into a call on the abstract
 * IVpnServiceCallback methods that a subclass implements. The constructor registers this object
 * under its descriptor, so asInterface, given a binder from the same process, returns the object
 * itself instead of a proxy. onTransact selects the method by transaction code, checks the
 * interface token, then reads the arguments in exactly the order the sender wrote them.
 */
package app.vpn.service

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy
import com.miderex.core.model.RealTimeTrafficLog

abstract class VpnServiceCallbackStub : Binder(), IVpnServiceCallback {

    init {
        attachInterface(this, DESCRIPTOR)
    }

    companion object {
        private const val DESCRIPTOR = "com.miderex.core.IVpnServiceInterfaceCallback"

        /**
         * These codes must match the ones the sending side writes; renumbering only one side sends
         * calls to the wrong method.
         */
        private const val TRANSACTION_onStateChanged = 1
        private const val TRANSACTION_onProxyStateChanged = 2
        private const val TRANSACTION_onMessage = 3
        private const val TRANSACTION_onProxyTraffic = 4
        private const val TRANSACTION_onRealTimeTraffic = 5

        @JvmStatic
        fun asInterface(binder: IBinder?): IVpnServiceCallback? {
            if (binder == null) return null
            val iface = binder.queryLocalInterface(DESCRIPTOR)
            // A local object that implements the interface is used directly; any other binder,
            // including one from another process, is wrapped in VpnServiceCallbackProxy.
            return if (iface != null && iface is IVpnServiceCallback) iface else VpnServiceCallbackProxy(binder)
        }

        @JvmStatic
        fun getDefaultImpl(): IVpnServiceCallback? {
            return VpnServiceCallbackProxy.sDefaultImpl
        }
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        when (code) {
            TRANSACTION_onStateChanged -> {
                data.enforceInterface(DESCRIPTOR)
                val state = data.readInt()
                onStateChanged(state)
                reply!!.writeNoException()
                return true
            }

            TRANSACTION_onProxyStateChanged -> {
                data.enforceInterface(DESCRIPTOR)
                // Each parcelable is preceded by an int flag: zero means null and nothing follows,
                // nonzero means the object's fields come next. Example: flag 0 for traffic, then
                // flag 1 and a Proxy, then state and time.
                val traffic = if (data.readInt() != 0) Traffic.CREATOR.createFromParcel(data) else null
                val proxy = if (data.readInt() != 0) Proxy.CREATOR.createFromParcel(data) else null
                val state = data.readInt()
                val time = data.readLong()
                onProxyStateChanged(traffic, proxy, state, time)
                reply!!.writeNoException()
                return true
            }

            TRANSACTION_onMessage -> {
                data.enforceInterface(DESCRIPTOR)
                val message = data.readString()
                onMessage(message)
                reply!!.writeNoException()
                return true
            }

            TRANSACTION_onProxyTraffic -> {
                data.enforceInterface(DESCRIPTOR)
                val traffic = if (data.readInt() != 0) Traffic.CREATOR.createFromParcel(data) else null
                val proxy = if (data.readInt() != 0) Proxy.CREATOR.createFromParcel(data) else null
                val time = data.readLong()
                onProxyTraffic(traffic, proxy, time)
                reply!!.writeNoException()
                return true
            }

            TRANSACTION_onRealTimeTraffic -> {
                data.enforceInterface(DESCRIPTOR)
                val traffic = if (data.readInt() != 0) Traffic.CREATOR.createFromParcel(data) else null
                val log = if (data.readInt() != 0) RealTimeTrafficLog.CREATOR.createFromParcel(data) else null
                val time = data.readLong()
                // count is read last, after time, so the sender must write it in that same
                // position.
                val count = data.readInt()
                onRealTimeTraffic(traffic, log, time, count)
                reply!!.writeNoException()
                return true
            }

            // The interface query answers with the descriptor without calling enforceInterface,
            // which lets a caller find out what this binder implements.
            IBinder.INTERFACE_TRANSACTION -> {
                reply!!.writeString(DESCRIPTOR)
                return true
            }
        }
        // Codes not handled above go to Binder's default handling, which returns false for codes
        // it does not recognise.
        return super.onTransact(code, data, reply, flags)
    }

    override fun asBinder(): IBinder {
        return this
    }
}
