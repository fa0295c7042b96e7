/*
 * getInstance returns the value of a lazy holder whose initializer is SvgaCacheInitializer, cast
 * to SVGAParser.
 */
package app.config;

import app.ads.CoroutineUtils;
import com.opensource.svgaplayer.SVGAParser;

import kotlin.Lazy;

public abstract class SvgaProvider {
    public static final SvgaProvider EMPTY = null;
    public static final Lazy instanceLazy = CoroutineUtils.lazy(SvgaCacheInitializer.INSTANCE);

    public static final SVGAParser getInstance() {
        return (SVGAParser) instanceLazy.getValue();
    }
}
