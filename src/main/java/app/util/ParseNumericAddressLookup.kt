/*
 * Looks up InetAddress's hidden parseNumericAddress(String) reflectively and makes it accessible.
 */
package app.util

import java.lang.reflect.Method
import java.net.InetAddress

fun lookupParseNumericAddressMethod(): Method = InetAddress::class.java.getDeclaredMethod("parseNumericAddress", String::class.java).apply {
    isAccessible = true
}
