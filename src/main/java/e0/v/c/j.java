package e0.v.c;

import kotlin.jvm.internal.Intrinsics;

// Adapts kotlin.jvm.internal.Intrinsics (obfuscated static facade of build A).
public final class j {
    private j() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void f(Object value, String paramName) {
        Intrinsics.checkParameterIsNotNull(value, paramName);
    }

    public static String j(String self, Object other) {
        return Intrinsics.stringPlus(self, other);
    }

    public static void l(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
