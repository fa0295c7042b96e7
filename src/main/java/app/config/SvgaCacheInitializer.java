/*
 * Builds the shared SVGA parser and binds it to the application context taken from AdStateStore.
 * If the SVGA cache folder still holds "/", it points the folder at an svga subfolder of the app
 * cache directory, creates that folder when it is absent, and sets the default cache type. The
 * parser is returned, and SvgaProvider passes this object to its lazy holder as the initializer.
 */
package app.config;

import android.content.Context;

import app.datasource.AdStateStore;
import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGAParser;

import e0.v.c.j;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.Objects;

/**
 * Prepares the SVGA parser and its cache folder on first use.
 */
public final class SvgaCacheInitializer extends Lambda implements Function0 {
    public static final SvgaCacheInitializer INSTANCE = new SvgaCacheInitializer();

    public SvgaCacheInitializer() {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
    }

    @Override
    public Object invoke() {
        SVGAParser loader2 = SVGAParser.Companion.shareParser();
        Context context = AdStateStore.INSTANCE.getContext();
        Objects.requireNonNull(loader2);
        j.f(context, "context");
        // The application context, not the caller's, goes to the parser and supplies the cache
        // path.
        Context appContext = context.getApplicationContext();
        loader2.init(appContext);
        SVGACache.Type type = SVGACache.Type.DEFAULT;
        j.f(type, "type");
        // The cache folder is only set up while it still has its initial value
        if (j.a("/", SVGACache.INSTANCE.cacheDir) && appContext != null) {
            File cacheDir = appContext.getCacheDir();
            j.b(cacheDir, "context.cacheDir");
            String absolutePath = cacheDir.getAbsolutePath();
            SVGACache.INSTANCE.cacheDir = absolutePath + "/svga/";
            File file = new File(SVGACache.INSTANCE.cacheDir);
            // An existing folder is set to null so that mkdirs runs only when the folder is
            // missing.
            if (file.exists()) {
                file = null;
            }
            if (file != null) {
                file.mkdirs();
            }
            SVGACache.INSTANCE.type = type;
        }
        return loader2;
    }
}
