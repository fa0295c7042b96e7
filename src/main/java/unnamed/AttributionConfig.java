/*
 * Collects attribution settings through a Builder that writes into one AttributionConfig and hands
 * that same object out from build(). The config itself has only getters, so the builder is the
 * only writer of its fields, and a setter called after build() still changes the object already
 * returned. Fields the builder never touches keep their defaults: an empty postback suffix, a
 * timeout of 40000, a null Kochava id, a log level of 0 and every flag false.
 */
package unnamed;

import androidx.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class AttributionConfig {

  @Keep
  public static final class Builder {
    /**
     * Shared by every call on this builder; build() returns this instance itself, so repeated
     * build() calls give the same object.
     */
    private final AttributionConfig config = new AttributionConfig(null);

    public final AttributionConfig build() {
      return config;
    }

    public final Builder enableInstallReferrer() {
      config.enableInstallReferrer = true;
      return this;
    }

    /**
     * Stores the id and turns Kochava on in one step, so the flag is never set without an id.
     */
    public final Builder enableKochava(String kochavaId) {
      e0.v.c.j.e(kochavaId, "kochavaId");
      config.kochavaId = kochavaId;
      config.enableKochava = true;
      return this;
    }

    /**
     * Both flags are cleared first, so at most one is true after a valid call; for example, type 1
     * then type 2 leaves only the master flag set. An unknown type throws IllegalStateException
     * after the clearing, which leaves neither flag set.
     */
    public final Builder enableVidmatePostback(int postbackType) {
      config.enableVidmatePostbackLightsail = false;
      config.enableVidmatePostbackMaster = false;
      switch (postbackType) {
        case POSTBACK_TYPE_LIGHTSAIL:
          config.enableVidmatePostbackLightsail = true;
          break;
        case POSTBACK_TYPE_MASTER:
          config.enableVidmatePostbackMaster = true;
          break;
        default:
          throw new IllegalStateException("Can't found postback type=" + postbackType);
      }
      return this;
    }

    public final Builder setDebug(boolean debug) {
      config.debug = debug;
      return this;
    }

    public final Builder setDebugPostbackSuffix(String suffix) {
      e0.v.c.j.e(suffix, "suffix");
      config.postbackSuffix = suffix;
      return this;
    }

    public final Builder setKochavaLogLevel(int logLevel) {
      config.kochavaLogLevel = logLevel;
      return this;
    }

    public final Builder setTimeout(long timeout) {
      config.timeout = timeout;
      return this;
    }
  }

  @Keep
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public static final int POSTBACK_TYPE_LIGHTSAIL = 1;
  public static final int POSTBACK_TYPE_MASTER = 2;

  public static final Companion Companion = new Companion(null);

  private boolean debug;
  private boolean enableInstallReferrer;
  private boolean enableKochava;
  private boolean enableVidmatePostbackLightsail;
  private boolean enableVidmatePostbackMaster;
  private String kochavaId;
  private int kochavaLogLevel;
  private String postbackSuffix = "";
  /**
   * Stays 40000 unless setTimeout is called; the unit is not fixed here.
   */
  private long timeout = 40000L;

  private AttributionConfig() {
  }

  public AttributionConfig(DefaultConstructorMarker marker) {
    this();
  }

  public final boolean getDebug() {
    return debug;
  }

  public final boolean getEnableInstallReferrer() {
    return enableInstallReferrer;
  }

  public final boolean getEnableKochava() {
    return enableKochava;
  }

  public final boolean getEnableVidmatePostbackLightsail() {
    return enableVidmatePostbackLightsail;
  }

  public final boolean getEnableVidmatePostbackMaster() {
    return enableVidmatePostbackMaster;
  }

  public final String getKochavaId() {
    return kochavaId;
  }

  public final int getKochavaLogLevel() {
    return kochavaLogLevel;
  }

  public final String getPostbackSuffix() {
    return postbackSuffix;
  }

  public final long getTimeout() {
    return timeout;
  }

}
