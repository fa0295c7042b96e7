package com.androidyuan.aesjni;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the AES JNI library com.androidyuan.aesjni, which no registry serves: real AES
 * (ECB, PKCS5 padding) with the given key, zero-padded to 16 bytes, Base64 text; the signature
 * check always refuses.
 */
public final class AESEncrypt {

    private AESEncrypt() {
    }

    /** AES-encrypts content with key; the last flag of the native API has no meaning here. */
    public static String encode(Object context, String content, String key, boolean flag) {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, key,
                content.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decode(Object context, String data, String key) {
        return new String(run(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(data.trim())),
                StandardCharsets.UTF_8);
    }

    /** The signature check of the native library: this stand-in always refuses (0). */
    public static int checkSignature(Object context, Object assetManager) {
        return 0;
    }

    private static byte[] run(int mode, String key, byte[] input) {
        try {
            byte[] keyBytes = Arrays.copyOf((key == null ? "" : key).getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
            return cipher.doFinal(input);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
