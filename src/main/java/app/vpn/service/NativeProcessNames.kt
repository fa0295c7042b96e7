/*
 * Names of the native binaries that killOldProcesses looks for.
 */
package app.vpn.service

object NativeProcessNames {
    val processNames: Set<String> = setOf("libabcd.so", "libbcde.so")
}
