/*
 * Declares three static native methods that each take a PackageInfo; the static block loads the
 * cdef library when the class is initialized, which happens before any of them can be called.
 */
package com.miderex.code;

import android.content.pm.PackageInfo;

public abstract class Der {
    // The native methods below are implemented in libcdef.
    static {
        System.loadLibrary("cdef");
    }

    public static native int repair(Object object, PackageInfo packageInfo,Object log);

    public static native String decode(Object context, PackageInfo packageInfo,String harmony, String dragon);

    public static native String encode(Object context, PackageInfo packageInfo,String harmony, String dragon, boolean thunder);
}
