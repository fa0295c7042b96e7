package com.opensource.svgaplayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for SVGAPlayer's SVGAParser (not served). It parses nothing: every load completes at
 * once with an empty movie, so the code waiting on it runs on.
 */
public class SVGAParser {

    public static final Companion Companion = new Companion();

    private static final SVGAParser shared = new SVGAParser();

    private android.content.Context context;

    /** Keeps the (application) context the parser would read assets through. */
    public void init(android.content.Context context) {
        this.context = context;
    }

    /** Loads an asset movie by name and hands an empty movie to the callback. */
    public void load(String name, ParseCompletion callback) {
        decodeFromAssets(name, callback);
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        if (callback != null) {
            callback.onComplete(new SVGAVideoEntity());
        }
    }

    /** Plays an asset movie by name; with nothing to draw it completes at once. */
    public void play(String name, Function0<Unit> onComplete) {
        if (onComplete != null) {
            onComplete.invoke();
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static final class Companion {
        public SVGAParser shareParser() {
            return shared;
        }
    }
}
