package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class FallbackListProvider extends e0.v.c.k implements e0.v.b.a {
  public final int mode;
  public final Object source;

  public FallbackListProvider(int mode, Object source) {
    super(0);
    this.mode = mode;
    this.source = source;
  }

  @Override
  public final Object b() {
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        throw null;
      }
      // Mode 1 calls source as a provider, and only SSLPeerUnverifiedException is swallowed.
      try {
        return (List<?>) ((e0.v.b.a) this.source).b();
      } catch (Exception error) {
        // An unverified peer yields an empty list.
        if (error instanceof SSLPeerUnverifiedException) {
          return e0.p.k.a_3;
        }
        // Every other exception propagates unchanged.
        throw error;
      }
    }
    // Mode 0 returns source itself as the list.
    return (List<?>) this.source;
  }
}
