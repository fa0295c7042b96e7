package app.vpn.service;

/** The name app.home's VpnController gives the VPN service client; see IVpnService. */
public interface VpnClient extends IVpnService {
}
