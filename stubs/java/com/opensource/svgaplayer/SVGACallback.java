package com.opensource.svgaplayer;

/**
 * Stand-in for SVGAPlayer's SVGACallback (not served): playback events. The stand-in player never
 * plays, so none of these is called; implementers override what they need.
 */
public interface SVGACallback {

    default void onPause() {
    }

    default void onFinished() {
    }

    default void onRepeat() {
    }

    default void onStep(int frame, double percentage) {
    }
}
