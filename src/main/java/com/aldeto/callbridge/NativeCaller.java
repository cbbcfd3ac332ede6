/*
 * Declares static methods whose bodies are native code reached through JNI, with no Java logic
 * here.
 */
package com.aldeto.callbridge;

public class NativeCaller {

    public static native int I(int[] encCompletedCard);

    public static native String abc(int cardHash);

    public static native boolean b();

    public static native int R(int index);

}
