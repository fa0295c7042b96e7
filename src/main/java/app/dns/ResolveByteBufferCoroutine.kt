/*
 * Answers one parsed DNS query and returns a ByteBuffer holding the reply in wire form. A lazily
 * started child coroutine does the remote lookup and is either awaited or cancelled in favour of a
 * locally built reply. The choice depends on the opcode, the question name and type, and the
 * remoteDns and IPv6 settings. The Ref arguments are outputs that the caller reads afterwards.
 * Every local path cancels and joins the child before clearing buf, because the child was handed
 * that same buffer.
 */
package app.dns

import app.util.getIntMethodOrNull
import java.io.IOException
import java.net.InetAddress
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import org.xbill.DNS.Message

/**
 * Answers one DNS query. The remote lookup is started lazily in [scope] and is
 * either awaited or cancelled in favour of a locally built reply. Any failure
 * yields a SERVFAIL reply written into [reusableBuffer].
 */
@Suppress("unused", "UNUSED_PARAMETER")
suspend fun PacketInspector.resolveByteBufferCoroutine(
    scope: CoroutineScope,
    packet: Message,
    cacheHit: Ref.BooleanRef,
    remoteCacheKeyExtracted: Ref.BooleanRef,
    remoteCacheKey: Ref.ObjectRef<String>,
    reusableBuffer: ByteBuffer,
    aRecordSeen: Ref.BooleanRef,
    isListedDomain: Ref.BooleanRef,
    remoteQueryFlag: Ref.BooleanRef,
    timeoutMillis: Long
): ByteBuffer? {
    var query = packet
    var buf = reusableBuffer

    // With LAZY start the child runs only once await is called, so paths that reply locally never
    // begin a remote lookup.
    val child = scope.async(
        start = CoroutineStart.LAZY,
        block = ResolveRemoteCoroutine(this, remoteQueryFlag, cacheHit, query, buf, aRecordSeen, remoteCacheKey, null)
    )
    var retValue: Exception? = null
    try {
        // A non-zero opcode means the message is not a standard query, so it is forwarded without
        // looking at the question.
        if (query.header.opcode != 0) {
            cacheHit.element = false
            remoteCacheKeyExtracted.element = true
            return child.await()
        }
        var question = query.question
        // Type 28 is AAAA; question!! throws when the message has no question, and the catch turns
        // that into SERVFAIL.
        val wantsIpv6 = question != null && question.type == 28
        val domain = question!!.name.toString(true)
        remoteCacheKey.element = domain
        // A single-label name such as "printer" has no dot and is never forwarded.
        val isSinglePartDomain = !remoteCacheKey.element.contains(".")
        if (remoteCacheKey.element.equals("VB2LIGHT", ignoreCase = true)) {
            child.cancelAndJoin()
            buf.clear()
            cacheHit.element = false
            remoteCacheKeyExtracted.element = true
            val addresses = if (wantsIpv6) emptyList() else PacketInspector.lightAddresses
            return PacketInspector.buildResponse(query, addresses, null, buffer = buf)
        }
        if (remoteCacheKey.element.equals("LIGHTVB2", ignoreCase = true)) {
            child.cancelAndJoin()
            this.resetState()
            buf.clear()
            cacheHit.element = false
            val addresses = if (wantsIpv6) emptyList() else PacketInspector.lightAddresses
            return PacketInspector.buildResponse(query, addresses, null, 10L, buf)
        }
        // When this is false, control skips to the SERVFAIL reply at the end of the try block.
        if (this.remoteDns && getIntMethodOrNull(this.context) != null) {
            if (!wantsIpv6 || this.settings.enableIpv6) {
                if (!isSinglePartDomain) {
                    // Only A queries (type 1) for dotted names get the static-host and rule
                    // checks; other types go straight to the remote lookup.
                    if (question.type == 1) {
                        this.dnsServers.record(remoteCacheKey.element)
                        isListedDomain.element = PacketInspector.listedDomains.contains(remoteCacheKey.element)
                        val staticIps = StaticHosts.lookup(remoteCacheKey.element)
                        if (staticIps != null) {
                            // takeIf maps an empty list to null, so an empty entry falls through
                            // to the next source; getByName errors end in the catch.
                            val addrs = staticIps.map { InetAddress.getByName(it) }.takeIf { it.isNotEmpty() }
                            if (addrs != null) {
                                child.cancelAndJoin()
                                buf.clear()
                                cacheHit.element = false
                                return PacketInspector.buildResponse(query, addrs, buffer = buf)
                            }
                        }
                        val ruleIps = HostRules.current().lookup(remoteCacheKey.element)
                        if (ruleIps != null) {
                            val addrs = ruleIps.map { InetAddress.getByName(it) }.takeIf { it.isNotEmpty() }
                            if (addrs != null) {
                                child.cancelAndJoin()
                                buf.clear()
                                cacheHit.element = false
                                return PacketInspector.buildResponse(query, addrs, buffer = buf)
                            }
                        }
                        // A name that matches neither this inspector's rule nor HostRules is
                        // forwarded, and each of the three branches below awaits the same child.
                        if (!this.matchesRule(remoteCacheKey.element) && !HostRules.current().contains(remoteCacheKey.element)) {
                            if (this.forwardAllQueries) {
                                return child.await()
                            }
                            val pattern = this.domainPattern
                            if (pattern != null && pattern.containsMatchIn(remoteCacheKey.element)) {
                                return child.await()
                            }
                            return child.await()
                        }
                        // A null result from the fallback means the remote answer is awaited
                        // instead.
                        val local = resolveRemoteFallback(child, query, remoteCacheKey.element, buf)
                        if (local == null) {
                            return child.await()
                        }
                        child.cancelAndJoin()
                        return local
                    }
                    cacheHit.element = false
                    remoteCacheKeyExtracted.element = true
                    return child.await()
                }
            }
            // Reached for an AAAA query with IPv6 disabled, or for a single-label name.
            child.cancelAndJoin()
            buf.clear()
            cacheHit.element = false
            remoteCacheKeyExtracted.element = true
            if (wantsIpv6) {
                val ipv6Enabled = this.settings.enableIpv6
            }
            // rcode 3 (NXDOMAIN) unless only IPv6 is unavailable for a dotted name
            val rcode = if (wantsIpv6 && (!this.settings.enableIpv6 && !isSinglePartDomain)) 0 else 3
            // Worked cases: AAAA for example.com with IPv6 off gives rcode 0 (empty NOERROR),
            // while an A or AAAA query for printer gives 3.
            return PacketInspector.buildResponse(query, emptyList(), null, 300L, buf, rcode)
        }
        cacheHit.element = false
        remoteCacheKeyExtracted.element = true
        aRecordSeen.element = false
        child.cancelAndJoin()
        buf.clear()
        // The reply copies the request headers and sets rcode 2 (SERVFAIL).
        val failDns = PacketInspector.copyRequestHeaders(query)
        failDns.header.rcode = 2
        buf.put(failDns.toWire())
        // flip sets limit to the bytes written and position to 0, so the caller reads exactly the
        // reply.
        buf.flip()
        return buf
    } catch (e: Exception) {
        // Every Exception lands here, including timeout and cancellation, and processing continues
        // below instead of rethrowing.
        retValue = e
    }
    cacheHit.element = false
    // The child is cancelled and joined before clearing buf, so the buffer is reused only after
    // the child has stopped.
    child.cancelAndJoin()
    remoteCacheKeyExtracted.element = true
    aRecordSeen.element = false
    if (!(retValue is TimeoutCancellationException) && !(retValue is CancellationException)) {
        val isIoError = retValue is IOException
    }
    buf.clear()
    // SERVFAIL reply
    val failDns = PacketInspector.copyRequestHeaders(query)
    failDns.header.rcode = 2
    buf.put(failDns.toWire())
    buf.flip()
    return buf
}
