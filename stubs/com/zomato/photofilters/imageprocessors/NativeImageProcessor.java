// Stand-in for photofilters (com.zomato:photofilters, not served): the pixel work, in C
// (NativeImageProcessor.c beside this file, built by gcc into target/native). The library is loaded
// by the caller, as System.loadLibrary("NativeImageProcessor").
package com.zomato.photofilters.imageprocessors;

public final class NativeImageProcessor {
    private NativeImageProcessor() {
    }

    /** Adds value (-255..255) to each colour channel. */
    public static native int[] doBrightness(int[] pixels, int value, int width, int height);

    /** Scales each channel's distance from mid-grey by value (1 leaves the image as it is). */
    public static native int[] doContrast(int[] pixels, float value, int width, int height);

    /** Blends each channel towards red, green and blue (0..1) by depth (0..255). */
    public static native int[] doColorOverlay(int[] pixels, int depth, float red, float green, float blue, int width, int height);
}
