package e0.a0;

import java.util.List;

import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

// Adapts the kotlin.text.StringsKt facade (merged by R8 in build A); the last int of a call is the unused default mask.
public final class h {
    private h() {
    }

    public static boolean a(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static List<String> A(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask) {
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }

    public static boolean c(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean d(CharSequence text, CharSequence suffix, boolean ignoreCase, int mask) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean f(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static boolean F(String text, String prefix, boolean ignoreCase, int mask) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static String G(CharSequence text, IntRange range) {
        return StringsKt.substring(text, range);
    }

    public static String J(String text, String delimiter, String missing, int mask) {
        return StringsKt.substringAfterLast(text, delimiter, missing == null ? text : missing);
    }

    public static String L(String text, String delimiter, String missing, int mask) {
        return StringsKt.substringBefore(text, delimiter, missing == null ? text : missing);
    }

    public static Long N(String text) {
        return StringsKt.toLongOrNull(text);
    }

    public static CharSequence O(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String y(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}
