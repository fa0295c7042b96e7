package app.util;

/**
 * Builder start used by the decompiled string concatenations.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
