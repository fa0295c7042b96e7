/*
 * Per host-and-port counters of sent, successful and failed packets, plus an optional bounded
 * deque of CacheEntry records for recent-window rates. Each record call bumps its atomic counter.
 * When the window is in use (maxLruSize is not 1) and a time is given (not -1), it also launches a
 * GlobalScope coroutine that receives this object and the time. getDropRate and summary use the
 * lifetime counters. The two LRU getters scan the deque and return 0 until it is at least half
 * full.
 */
package app.dns;

import app.ads.CoroutineUtils;

import e0.v.c.j;

import kotlinx.coroutines.GlobalScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

public final class HostStats {
    public AtomicInteger failCount;
    public final String host;
    /**
     * Created with capacity maxLruSize, so the constructor throws for values below 1 because
     * LinkedBlockingDeque rejects them.
     */
    public LinkedBlockingDeque<CacheEntry> lruQueue;
    /**
     * Held by both LRU rate getters while they iterate lruQueue.
     */
    public final Object lock;
    /**
     * A value of 1 turns the window off. Record calls then skip their coroutines and both LRU
     * getters throw.
     */
    public final int maxLruSize;
    public final int port;
    public AtomicInteger sentCount;
    public AtomicInteger successCount;

    public HostStats(String host, int port, int maxLruSize) {
        j.e(host, "host");
        this.host = host;
        this.port = port;
        this.maxLruSize = maxLruSize;
        this.failCount = new AtomicInteger(0);
        this.successCount = new AtomicInteger(0);
        this.sentCount = new AtomicInteger(0);
        this.lruQueue = new LinkedBlockingDeque<>(maxLruSize);
        this.lock = new Object();
    }

    /**
     * Bit 0 of defaults means the caller omitted time. It becomes -1, and only the counter
     * changes.
     */
    public static void recordFail$default(HostStats hostStats, long time, int defaults) {
        if ((defaults & 1) != 0) {
            time = -1;
        }
        hostStats.recordFail(time);
    }

    public final void recordFail(long time) {
        this.failCount.incrementAndGet();
        // Launching from GlobalScope means the window update is not tied to the caller's lifetime,
        // and the counter is already updated when this returns.
        if (this.maxLruSize != 1 && time != -1) {
            CoroutineUtils.launch(GlobalScope.INSTANCE, null, 0, new PacketFailCoroutine(this, time, null), 3, null);
        }
    }

    public static void recordSuccess$default(HostStats hostStats, long time, int defaults) {
        if ((defaults & 1) != 0) {
            time = -1;
        }
        hostStats.recordSuccess(time);
    }

    public final void recordSuccess(long time) {
        this.successCount.incrementAndGet();
        if (this.maxLruSize != 1 && time != -1) {
            CoroutineUtils.launch(GlobalScope.INSTANCE, null, 0, new PacketOkCoroutine(this, time, null), 3, null);
        }
    }

    public static void recordSent$default(HostStats hostStats, long time, int defaults) {
        if ((defaults & 1) != 0) {
            time = -1;
        }
        hostStats.recordSent(time);
    }

    public final void recordSent(long time) {
        this.sentCount.incrementAndGet();
        if (this.maxLruSize != 1 && time != -1) {
            CoroutineUtils.launch(GlobalScope.INSTANCE, null, 0, new PacketSentCoroutine(this, time, null), 3, null);
        }
    }

    /**
     * Returns the share of entries whose hitCount is not 2. With maxLruSize 10 and 6 entries, 4 of
     * them at 2, the result is (6-4)/6 ≈ 0.33. With fewer than 5 entries it is 0.
     */
    public final float getLruDropRate() {
        if (this.maxLruSize == 1) {
            throw new IllegalStateException("getLruDropRate is not supported when maxLruSize == 1");
        } else if (this.lruQueue.size() < this.maxLruSize / 2) {
            return 0.0f;
        } else {
            synchronized (this.lock) {
                float total = (float) this.lruQueue.size();
                Iterable entries = this.lruQueue;
                Collection matches = new ArrayList();
                for (Object element : entries) {
                    CacheEntry it = (CacheEntry) element;
                    if (it.hitCount == 2) {
                        matches.add(element);
                    }
                }
                List list = (List) matches;
                return (total - ((float) list.size())) / total;
            }
        }
    }

    /**
     * Returns entries at hitCount 1 over entries at 1 or 2, ignoring other values. Three at 1 and
     * one at 2 give 3/4 = 0.75.
     */
    public final float getLruErrorRate() {
        if (this.maxLruSize == 1) {
            throw new IllegalStateException("getLruErrorRate is not supported when maxLruSize == 1");
        } else if (this.lruQueue.size() < this.maxLruSize / 2) {
            return 0.0f;
        } else {
            synchronized (this.lock) {
                Iterable entries = this.lruQueue;
                Collection matches = new ArrayList();
                for (Object element : entries) {
                    if (((CacheEntry) element).hitCount == 1) {
                        matches.add(element);
                    }
                }
                List errorBucketList = (List) matches;
                int errorBucketSize = errorBucketList.size();
                Iterable entries2 = this.lruQueue;
                Collection matches2 = new ArrayList();
                for (Object element2 : entries2) {
                    CacheEntry it = (CacheEntry) element2;
                    if (it.hitCount == 2) {
                        matches2.add(element2);
                    }
                }
                // max(…, 1) turns a window with no entry at 1 or 2 into 0 instead of dividing by
                // zero.
                return ((float) errorBucketSize) / ((float) Math.max(errorBucketSize + ((List) matches2).size(), 1));
            }
        }
    }

    /** The counters under the static names the ping jobs use. */
    public static void markAttempt(HostStats stats) {
        // Passing -1 bumps only the lifetime counter, never the LRU window.
        stats.recordSent(-1);
    }

    public static void markSuccess(HostStats stats) {
        stats.recordSuccess(-1);
    }

    public static void markFailure(HostStats stats) {
        stats.recordFail(-1);
    }

    public final float getDropRate() {
        // Lifetime drop rate is (sent − successes) / sent, with failures not subtracted. For
        // example, 10 sent and 7 successes give 0.3. With nothing sent, max(…, 1) yields 0.
        return ((float) (this.sentCount.get() - this.successCount.get())) / ((float) Math.max(this.sentCount.get(), 1));
    }

    public final String summary() {
        // error_rate is failures over all replies. For example, 2 failures and 8 successes give
        // 2/10 = 0.2. received is successes plus failures.
        return this.host + ':' + this.port + " -> total_sent: " + this.sentCount.get() + ", received: " + (this.successCount.get() + this.failCount.get()) + " fail: " + this.failCount.get() + " error_rate: " + (this.failCount.floatValue() / ((float) Math.max(this.successCount.get() + this.failCount.get(), 1))) + " drop_rate: " + getDropRate();
    }
}
