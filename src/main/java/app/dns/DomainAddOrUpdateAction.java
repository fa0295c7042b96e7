/*
 * Coroutine body that first cancels DnsClientState.primaryJob if one is set. It then inserts or
 * updates a ProxyRule in DnsClientState.domainList for a domain and host pair. It returns whether
 * the result counts as a change. One scan finds the rule with the same domain and host to update.
 * A second scan finds the first rule with the same host, to see whether that host sits in state 2,
 * which blocks enabling a new rule.
 */
package app.dns;

import app.ads.CoroutineUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import e0.v.c.j;

import kotlinx.coroutines.Job;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.core.dns.DomainManager$addOrUpdate$2", f = "DomainManager.kt", l = {}, m = "invokeSuspend")
public final class DomainAddOrUpdateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String domain;
    public final boolean enabled;
    public final String host;
    public final long updatedAt;

    public DomainAddOrUpdateAction(String domain, boolean enabled, String host, long updatedAt, Continuation<? super DomainAddOrUpdateAction> completion) {
        super(2, (Continuation) completion);
        this.domain = domain;
        this.enabled = enabled;
        this.host = host;
        this.updatedAt = updatedAt;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DomainAddOrUpdateAction(this.domain, this.enabled, this.host, this.updatedAt, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return new DomainAddOrUpdateAction(this.domain, this.enabled, this.host, this.updatedAt, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Job job = DnsClientState.primaryJob;
        if (job != null) {
            // The job is cancelled before the list is read, whatever the outcome of this update.
            CoroutineUtils.cancel(job, null, 1, null);
        }
        String domain = this.domain;
        String host = this.host;
        ProxyRule match = null;
        Iterator it = DnsClientState.domainList.iterator();
        boolean isChanged = false;
        // The first rule matching both domain and host is the one updated. Later duplicates are
        // left untouched.
        while (it.hasNext()) {
            ProxyRule rule = (ProxyRule) it.next();
            boolean isSame = j.a(rule.domain, domain) && j.a(rule.host, host);
            if (isSame) {
                match = rule;
                break;
            }
        }
        ProxyRule existing = match;
        String host2 = this.host;
        Iterator it2 = DnsClientState.domainList.iterator();
        // Matches on host only, so it may find the very rule the first scan found, or a rule for
        // another domain with this host.
        while (true) {
            if (!it2.hasNext()) {
                match = null;
                break;
            }
            ProxyRule rule = (ProxyRule) it2.next();
            if (j.a(rule.host, host2)) {
                match = rule;
                break;
            }
        }
        ProxyRule sameDomain = match;
        boolean isDeniedByOtherRecord = sameDomain != null && sameDomain.state == 2;
        if (existing == null) {
            // A new rule gets state 1 when enabled and not blocked, 2 when enabled but blocked,
            // and 0 when disabled. For example, enabled=true with an earlier same-host rule in
            // state 2 adds a state-2 rule and returns false.
            DnsClientState.domainList.add(new ProxyRule(domain, (!this.enabled || isDeniedByOtherRecord) ? (!this.enabled || !isDeniedByOtherRecord) ? 0 : 2 : 1, host, this.updatedAt));
            isChanged = this.enabled && !isDeniedByOtherRecord;
        } else {
            existing.updatedAt = this.updatedAt;
            // An existing rule in state 2 stays 2 when enabled and reports no change. Disabling
            // any rule not in state 0 sets 3 and reports a change, even if it was already 3.
            if (this.enabled && existing.state != 2) {
                existing.state = 1;
                isChanged = true;
            }
            if (!this.enabled && existing.state != 0) {
                existing.state = 3;
                isChanged = true;
            }
        }
        return Boolean.valueOf(isChanged);
    }
}
