/*
 * Crash summary entry with first and last sighting times, status flags and a retry count, ordered
 * by lastSeen.
 */
package crash.report;

public final class CrashRecord implements Comparable {
  public String summary = null;
  public long firstSeen = -1;
  public long lastSeen = -1;
  public boolean reported = false;
  public boolean finished = false;
  public int retryCount = 0;

  @Override
  public final int compareTo(Object obj) {
    CrashRecord crashRecord = (CrashRecord) obj;
    long diff;
    if (crashRecord != null && (diff = this.lastSeen - crashRecord.lastSeen) <= 0) {
      return diff < 0 ? -1 : 0;
    }
    return 1;
  }
}
