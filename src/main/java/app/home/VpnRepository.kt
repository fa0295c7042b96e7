package app.home

/** The name the extracted VPN helpers use for [VpnController] (the class was renamed). */
typealias VpnRepository = VpnController
