package app.proxy.dns

import app.dns.HostStats

/** Sent/answered/failed counts of the probes through one proxy host:port (same class as HostStats). */
typealias ProxyProbeStats = HostStats

/** Share of probes sent without an answer. */
fun HostStats.lossRate(): Float = dropRate

/** HostStats keeps no round-trip times, so there is no sample: -1, as medianLatency gives for none. */
fun HostStats.averageLatency(): Float = -1f
