package com.opensource.svgaplayer;

/**
 * Stand-in for SVGAPlayer's SVGACache object (not served): where parsed movies would be cached.
 * Only the fields the app sets.
 */
public final class SVGACache {

    public static final SVGACache INSTANCE = new SVGACache();

    /** "/" until the app points it at its cache folder. */
    public String cacheDir = "/";

    public Type type = Type.DEFAULT;

    private SVGACache() {
    }

    public enum Type {
        DEFAULT,
        FILE
    }
}
