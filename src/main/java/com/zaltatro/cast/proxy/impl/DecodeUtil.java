/*
 * Binds a native decode function from the castproxy library, which is loaded when the class is
 * initialized.
 */
package com.zaltatro.cast.proxy.impl;

public class DecodeUtil {
    public static native byte[] decode(String str, byte[] data, boolean isTpkExist);

    static {
        System.loadLibrary("castproxy");
    }
}
