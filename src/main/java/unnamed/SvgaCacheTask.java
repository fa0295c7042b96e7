package unnamed;

import app.core.base.util.CoroutineUtils;

import java.io.File;
import java.io.FileOutputStream;

public final class SvgaCacheTask implements Runnable {
  public final int mode;
  public final Object payload;
  public final Object extra;

  @Override
  public final void run() {
    File file;
    int mode = this.mode;
    // Modes 1 to 3 use payload and extra as different types; any mode above 3 reaches throw null
    // and raises NullPointerException.
    if (mode != 0) {
      if (mode != 1) {
        if (mode != 2) {
          if (mode != 3) {
            throw null;
          }
          CoroutineUtils.intercepted((e0.s.g) this.payload).g(CoroutineUtils.createFailure((Exception) this.extra));
          return;
        }
        ((f0.a.l) ((f0.a.k) this.extra)).B(((f0.a.d3.c) this.payload), e0.o.a);
        return;
      }
      e0.v.c.j.f("SVGAParser", "tag");
      e0.v.c.j.f("================ parser complete ================", "msg");
      c0.f.a.o callback = (c0.f.a.o) this.payload;
      // The completion callback is optional, so null is skipped.
      if (callback != null) {
        callback.b((c0.f.a.w) this.extra);
      }
      return;
    }
    // Mode 0 writes the downloaded bytes to the cache file.
    String cacheKey = ((c0.f.a.q) this.extra).c;
    e0.v.c.j.f(cacheKey, "cacheKey");
    // The path is the prefix in c0.f.a.d.b followed by the key and ".svga", so key "abc" ends in
    // "abc.svga".
    File cacheFile = new File(c0.f.a.d.b + cacheKey + ".svga");
    try {
      // The file is only created when absent; FileOutputStream then truncates any existing
      // content.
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
      // Any failure deletes the file, so a partly written cache is not left behind.
      cacheFile.delete();
    }
  }

  public SvgaCacheTask(int mode, Object payload, Object extra) {
    this.mode = mode;
    this.payload = payload;
    this.extra = extra;
  }
}
