/*
 * Runs one of four deferred jobs chosen by mode, with payload and extra as its inputs. Mode 0
 * writes a byte array to an .svga cache file named from the key held by extra. Mode 1 passes a
 * parsed SVGAVideoEntity to a completion callback, if there is one. Mode 2 passes payload and
 * Unit.INSTANCE on to extra. Mode 3 resumes the intercepted continuation in payload with a failure
 * built from the exception in extra. Any other mode throws NullPointerException.
 */
package unnamed;

import app.ads.CoroutineUtils;

import java.io.File;
import java.io.FileOutputStream;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SvgaCacheTask implements Runnable {
  public final int mode;
  public final Object payload;
  public final Object extra;

  @Override
  public final void run() {
    File file;
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        if (mode != 2) {
          if (mode != 3) {
            throw null;
          }
          CoroutineUtils.intercepted((Continuation) this.payload).g(CoroutineUtils.createFailure((Exception) this.extra));
          return;
        }
        ((f0.a.l) ((f0.a.k) this.extra)).B(((f0.a.d3.c) this.payload), Unit.INSTANCE);
        return;
      }
      e0.v.c.j.f("SVGAParser", "tag");
      e0.v.c.j.f("================ parser complete ================", "msg");
      com.opensource.svgaplayer.SVGAParser.ParseCompletion callback = (com.opensource.svgaplayer.SVGAParser.ParseCompletion) this.payload;
      if (callback != null) {
        callback.b((com.opensource.svgaplayer.SVGAVideoEntity) this.extra);
      }
      return;
    }
    // Mode 0 writes the downloaded bytes to the cache file.
    String cacheKey = ((c0.f.a.q) this.extra).c;
    e0.v.c.j.f(cacheKey, "cacheKey");
    // The path is the prefix in com.opensource.svgaplayer.SVGACache.b followed by the key and ".svga", so key "abc" ends in
    // "abc.svga".
    File cacheFile = new File(com.opensource.svgaplayer.SVGACache.b + cacheKey + ".svga");
    try {
      // createNewFile runs only when the file is absent. FileOutputStream then creates or
      // truncates the file either way, so existing content is replaced.
      if (!cacheFile.exists()) {
        file = cacheFile;
      } else {
        file = null;
      }
      if (file != null) {
        file.createNewFile();
      }
      try (FileOutputStream stream = new FileOutputStream(cacheFile)) {
        stream.write((byte[]) this.payload);
      }
    } catch (Exception error) {
      e0.v.c.j.f("SVGAParser", "tag");
      e0.v.c.j.f("create cache file fail.", "msg");
      e0.v.c.j.f(error, "error");
      // Deleting on any failure keeps a partly written file from staying as a cache entry.
      cacheFile.delete();
    }
  }

  public SvgaCacheTask(int mode, Object payload, Object extra) {
    this.mode = mode;
    this.payload = payload;
    this.extra = extra;
  }
}
