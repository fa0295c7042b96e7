/*
 * Immutable bundle of local proxy endpoints, VPN addresses and working file paths; only
 * processRoot may be null.
 */
package app.proxy.config

import java.io.File

data class Config(
  val localSocks5Address: String, // 127.0.0.1
  val localSocks5Port: Int, // socks5 port
  val localDnsAddress: String, // 127.0.0.1
  val localDnsPort: Int, // local dns port
  val tunAddress: String,
  val vpnNormalAddress: String,
  val vpnDnsAddress: String,
  val protectPath: File,
  val fdFetchPath: File,
  val analysePath: File,
  val processRoot: File?
)
