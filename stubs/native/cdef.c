/*
 * Stand-in for the app's own native library libcdef (com.miderex.code.Der), which cannot be had.
 * encode/decode: RC4 keyed with the key the caller passes (or "cdef" when it passes none), the
 * result in Base64 (NO_WRAP); with a head the text starts with "cdef:". The servers' stand-in
 * uses the same codec. The app turns each server's conf (coded with the head) into its proxy
 * JSON through encode: so encode of a text that carries the head gives back its plain text, as
 * decode does. repair: the signature check; it always refuses (returns 0).
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
static const char HEAD[] = "cdef:";

static void rc4(const unsigned char *key, size_t keylen, unsigned char *buf, size_t len) {
    unsigned char s[256], t;
    size_t i, j = 0, k;
    for (i = 0; i < 256; i++) s[i] = (unsigned char) i;
    for (i = 0; i < 256; i++) {
        j = (j + s[i] + key[i % keylen]) & 255;
        t = s[i]; s[i] = s[j]; s[j] = t;
    }
    i = j = 0;
    for (k = 0; k < len; k++) {
        i = (i + 1) & 255;
        j = (j + s[i]) & 255;
        t = s[i]; s[i] = s[j]; s[j] = t;
        buf[k] ^= s[(s[i] + s[j]) & 255];
    }
}

static const char *key_of(JNIEnv *env, jstring key, size_t *len) {
    const char *k = key ? (*env)->GetStringUTFChars(env, key, NULL) : NULL;
    if (k == NULL || *k == 0) {
        if (k) (*env)->ReleaseStringUTFChars(env, key, k);
        *len = 4;
        return NULL;
    }
    *len = strlen(k);
    return k;
}

static jstring plain_of(JNIEnv *env, jstring data, jstring key);

JNIEXPORT jstring JNICALL Java_com_miderex_code_Der_encode(JNIEnv *env, jclass cls, jobject context,
        jobject info, jstring data, jstring key, jboolean head) {
    if (data == NULL) return NULL;
    const char *in = (*env)->GetStringUTFChars(env, data, NULL);
    if (strncmp(in, HEAD, sizeof HEAD - 1) == 0) {
        (*env)->ReleaseStringUTFChars(env, data, in);
        return plain_of(env, data, key);
    }
    size_t n = strlen(in), keylen, i, o = 0;
    unsigned char *buf = malloc(n + 1);
    memcpy(buf, in, n);
    (*env)->ReleaseStringUTFChars(env, data, in);
    const char *k = key_of(env, key, &keylen);
    rc4((const unsigned char *) (k ? k : "cdef"), keylen, buf, n);
    if (k) (*env)->ReleaseStringUTFChars(env, key, k);
    char *out = malloc(sizeof HEAD + (n + 2) / 3 * 4 + 1);
    if (head) { memcpy(out, HEAD, sizeof HEAD - 1); o = sizeof HEAD - 1; }
    for (i = 0; i < n; i += 3) {
        unsigned v = buf[i] << 16 | (i + 1 < n ? buf[i + 1] << 8 : 0) | (i + 2 < n ? buf[i + 2] : 0);
        out[o++] = B64[v >> 18 & 63];
        out[o++] = B64[v >> 12 & 63];
        out[o++] = i + 1 < n ? B64[v >> 6 & 63] : '=';
        out[o++] = i + 2 < n ? B64[v & 63] : '=';
    }
    out[o] = 0;
    jstring result = (*env)->NewStringUTF(env, out);
    free(buf);
    free(out);
    return result;
}

static jstring plain_of(JNIEnv *env, jstring data, jstring key) {
    const char *in = (*env)->GetStringUTFChars(env, data, NULL);
    const char *p = strncmp(in, HEAD, sizeof HEAD - 1) == 0 ? in + sizeof HEAD - 1 : in;
    size_t n = strlen(p), keylen, i, o = 0, bits = 0;
    unsigned v = 0;
    unsigned char *buf = malloc(n + 1);
    for (i = 0; i < n && p[i] != '='; i++) {
        const char *c = strchr(B64, p[i]);
        if (c == NULL || p[i] == 0) continue;
        v = v << 6 | (unsigned) (c - B64);
        bits += 6;
        if (bits >= 8) { bits -= 8; buf[o++] = (unsigned char) (v >> bits); }
    }
    (*env)->ReleaseStringUTFChars(env, data, in);
    const char *k = key_of(env, key, &keylen);
    rc4((const unsigned char *) (k ? k : "cdef"), keylen, buf, o);
    if (k) (*env)->ReleaseStringUTFChars(env, key, k);
    buf[o] = 0;
    jstring result = (*env)->NewStringUTF(env, (char *) buf);
    free(buf);
    return result;
}

JNIEXPORT jstring JNICALL Java_com_miderex_code_Der_decode(JNIEnv *env, jclass cls, jobject context,
        jobject info, jstring data, jstring key) {
    if (data == NULL) return NULL;
    return plain_of(env, data, key);
}

JNIEXPORT jint JNICALL Java_com_miderex_code_Der_repair(JNIEnv *env, jclass cls, jobject context,
        jobject info, jobject log) {
    return 0;
}
