/*
 * Supplies a list lazily in one of two ways, chosen by mode. Mode 0 returns the source itself cast
 * to a List, and mode 1 calls the source as a Function0 and returns its result. Any other mode
 * throws NullPointerException from throw null.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FallbackListProvider extends Lambda implements Function0 {
  public final int mode;
  public final Object source;

  public FallbackListProvider(int mode, Object source) {
    super(0);
    this.mode = mode;
    this.source = source;
  }

  @Override
  public final Object invoke() {
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        throw null;
      }
      try {
        return (List<?>) ((Function0) this.source).invoke();
      } catch (Exception error) {
        // An unverified peer yields an empty list.
        if (error instanceof SSLPeerUnverifiedException) {
          return CollectionsKt.emptyList();
        }
        // Any other exception propagates unchanged.
        throw error;
      }
    }
    return (List<?>) this.source;
  }
}
