// Stand-in for the maker's start-up optimiser SDK's native loader (com.bytedance.common.jato):
// no native library ships with this app, so loading never succeeds and the native paths stay off.
package com.bytedance.common.jato;

public final class JatoNativeLoader {
    private JatoNativeLoader() {
    }

    public static boolean loadLibrary() {
        return false;
    }
}
