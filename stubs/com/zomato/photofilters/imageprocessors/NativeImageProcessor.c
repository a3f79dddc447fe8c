/* Stand-in for photofilters' native pixel work (com.zomato:photofilters, not served).
 * Built by the pom's exec step: gcc -shared -fPIC ... -o target/native/libNativeImageProcessor.so */
#include <jni.h>

static int clamp(int v) { return v < 0 ? 0 : (v > 255 ? 255 : v); }

#define R(p) ((int) (((p) >> 16) & 0xff))
#define G(p) ((int) (((p) >> 8) & 0xff))
#define B(p) ((int) ((p) & 0xff))
#define ARGB(p, r, g, b) (((p) & 0xff000000u) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b))

/* Runs body for each pixel p (written back into px[i]); the callers return the same array. */
#define EACH_PIXEL(env, pixels, n, body) do { \
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL); \
    for (jint i = 0; i < n; i++) { unsigned int p = (unsigned int) px[i]; body; } \
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0); \
} while (0)

JNIEXPORT jintArray JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_doBrightness(JNIEnv *env, jclass cls,
        jintArray pixels, jint value, jint width, jint height) {
    EACH_PIXEL(env, pixels, width * height, px[i] = (jint) ARGB(p, R(p) + value, G(p) + value, B(p) + value));
    return pixels;
}

JNIEXPORT jintArray JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_doContrast(JNIEnv *env, jclass cls,
        jintArray pixels, jfloat value, jint width, jint height) {
    EACH_PIXEL(env, pixels, width * height, px[i] = (jint) ARGB(p,
        (int) ((R(p) - 128) * value + 128), (int) ((G(p) - 128) * value + 128), (int) ((B(p) - 128) * value + 128)));
    return pixels;
}

JNIEXPORT jintArray JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_doColorOverlay(JNIEnv *env, jclass cls,
        jintArray pixels, jint depth, jfloat red, jfloat green, jfloat blue, jint width, jint height) {
    EACH_PIXEL(env, pixels, width * height, px[i] = (jint) ARGB(p,
        R(p) + (int) ((red * 255 - R(p)) * depth / 255), G(p) + (int) ((green * 255 - G(p)) * depth / 255),
        B(p) + (int) ((blue * 255 - B(p)) * depth / 255)));
    return pixels;
}
