package com.opensource.svgaplayer;

/**
 * Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer, not served): a parsed movie
 * with no frames. Only the members the app calls.
 */
public class SVGAVideoEntity {

    /** Releases the movie's resources (obfuscated clear()); the stand-in holds none. */
    public void a() {
        clear();
    }

    public void clear() {
    }
}
