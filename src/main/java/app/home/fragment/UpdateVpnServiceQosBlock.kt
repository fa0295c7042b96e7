/*
 * Writes a ping label and a color into item 2 of the fragment's adapter. Both depend on having a
 * connection and qos data. With no adapter, nothing is updated and null is returned.
 */
package app.home.fragment

import android.graphics.Color
import com.miderex.core.model.ProxyQos
import kotlinx.coroutines.CoroutineScope

class UpdateVpnServiceQosBlock(
    val fragment: CheckConnectionFragment2,
    val connected: Boolean,
    val qos: ProxyQos?
) {


    suspend operator fun invoke(scope: CoroutineScope): Any? =
        fragment.adapter?.updateItem(
            2,
            null,
            if(connected && qos != null) "${qos.ping.toInt()}ms" else null,
            null,
            null,
            Color.parseColor(
                if(connected && qos != null) "#FFFFFF" else "#FFA1A1"
            ),
            null,
            null,
            null,
            null,
            null,
            null
        )
}
