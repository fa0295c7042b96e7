/*
 * No-argument function that, below API level 29, looks up InetAddress's declared
 * parseNumericAddress(String) method and makes it accessible. On API 29 and above it returns null,
 * so callers must check for null before invoking the method.
 */
package app.proxy.util;

import android.os.Build;

import kotlin.jvm.internal.Lambda;

import java.lang.reflect.Method;
import java.net.InetAddress;
import kotlin.jvm.functions.Function0;

public final class NumericAddressMethodProvider extends Lambda implements Function0 {
    public static final NumericAddressMethodProvider INSTANCE = new NumericAddressMethodProvider();

    public NumericAddressMethodProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        // The reflective lookup repeats on every invoke, with no caching here.
        // NoSuchMethodException or SecurityException is rethrown unchanged through sneakyThrow
        // rather than wrapped.
        try {
            Method method;
            if (Build.VERSION.SDK_INT < 29) {
                Method declaredMethod = InetAddress.class.getDeclaredMethod("parseNumericAddress", String.class);
                declaredMethod.setAccessible(true);
                method = declaredMethod;
            } else {
                method = null;
            }
            return method;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
