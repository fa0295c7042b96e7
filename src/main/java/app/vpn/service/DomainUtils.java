/*
 * Builds random host names from alphanumeric pieces, and lists the file names of the native
 * libraries the service starts. For example, buildHost("mid") yields a form like
 * "aB3.midx9Z2.com": three random characters, a dot, the middle part, four random characters, then
 * ".com".
 */
package app.vpn.service;

import java.util.Set;
import kotlin.random.Random;
import kotlin.collections.SetsKt;

public final class DomainUtils {
    public static final DomainUtils instance = new DomainUtils();
    public static final Set<String> nativeLibraries = SetsKt.setOf(new String[]{"libabcd.so", "libbcde.so", "libff.so", "libvv.so"});

    public final String buildHost(String middle) {
        return randomString(3) + "." + middle + randomString(4) + ".com";
    }

    public final String randomString(int length) {
        StringBuffer stringBuffer = new StringBuffer();
        if (length > 0) {
            int i2 = 0;
            do {
                i2++;
                // Each character is drawn uniformly from 62 letters and digits, so a length of
                // zero or less gives an empty string.
                stringBuffer.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(Random.Default.nextInt(62)));
            } while (i2 < length);
        }
        String stringBuffer2 = stringBuffer.toString();
        return stringBuffer2;
    }
}
