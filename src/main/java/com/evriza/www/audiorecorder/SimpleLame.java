/*
 * Java entry points to native encoder routines; the four-argument init supplies quality 7 and
 * forwards to the native overload. The native library must be loaded before any call, or the JVM
 * throws UnsatisfiedLinkError.
 */
package com.evriza.www.audiorecorder;

public class SimpleLame {
    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate) {
        init(inSampleRate, outChannel, outSampleRate, outBitrate, 7);
    }
    public static native void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality);
    public static native void close();
    public static native int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf);
    public static native int flush(byte[] mp3buf);
}
