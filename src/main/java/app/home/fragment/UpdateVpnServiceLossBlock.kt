/*
 * Writes a loss percentage and a color picked by the connected flag into item 2 of the fragment's
 * adapter. With no adapter, nothing is updated and null is returned.
 */
package app.home.fragment

import android.graphics.Color
import com.miderex.core.model.ProxyQos
import kotlinx.coroutines.CoroutineScope

class UpdateVpnServiceLossBlock(
    val fragment: CheckConnectionFragment2,
    val qos: ProxyQos?,
    val connected: Boolean
) {

    suspend operator fun invoke(scope: CoroutineScope): Any? =
        fragment.adapter?.updateItem(
            2,
            null,
            null,
            qos?.let { "${(it.dropRate * 100).toInt()}%" },
            null,
            null,
            Color.parseColor(
                if(connected) "#FFFFFF" else "#FFA1A1"
            ),
            null,
            null,
            null,
            null,
            null
        )


}
