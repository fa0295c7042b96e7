/*
 * Orders ads for selection. Primary-scene ads come first, then ads whose server code sits earlier
 * in the country priority list; codes missing from that list go last. When two ads hold the same
 * position, the one with VPN on comes first.
 */
package app.ads

import java.util.Comparator

class AdPriorityComparator(val repository: AdsRepository) : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // Both arguments are cast to AdInstance, so any other element type throws
        // ClassCastException.
        val ad1 = o1 as AdInstance
        val ad2 = o2 as AdInstance
        val p1 = repository.isPrimaryScene(ad1.getAdSlot())
        val p2 = repository.isPrimaryScene(ad2.getAdSlot())
        if (p1 && !p2) {
            return -1
        } else if (!p1 && p2) {
            return 1
        }
        // ad1  weight
        val w1 = AdsRepository.getCountryPriority().indexOf(ad1.getServerCode())
        // ad2  weight
        val w2 = AdsRepository.getCountryPriority().indexOf(ad2.getServerCode())
        return if (w1 == -1 && w2 == -1) {
            0
        } else if (w1 == -1) {
            return 1
        } else if (w2 == -1) {
            -1
        } else {
            // Example: positions 0 and 2 give res -2, so ad1 sorts first.
            val res = w1 - w2
            if (res > 0) {
                1
            } else if (res < 0) {
                -1
            } else {
                val v1 = ad1.isVpnOn()
                val v2 = ad2.isVpnOn()
                if (v1 == v2) {
                    0
                } else {
                    if (v1) {
                        -1
                    } else {
                        if (v2) {
                            1
                        } else {
                            0
                        }
                    }
                }
            }
        }
    }
}
