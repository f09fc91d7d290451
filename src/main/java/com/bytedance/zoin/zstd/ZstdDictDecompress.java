/*
 * Loads the native Zstd library when the class is initialized and holds a native dictionary handle
 * in nativeDictPointer. release frees that handle and resets it to zero, so later calls skip the
 * native free.
 */
package com.bytedance.zoin.zstd;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.sdk.zoin.core.DecompressBase;
import app.zstd.NativeLoader;

public class ZstdDictDecompress extends DecompressBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        NativeLoader.loadZstd();
    }

    public long nativeDictPointer;

    private native void init(byte[] tempbuffer, int offset, int dictionarySize);
    private native void free();

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121745).isSupported) {
            return;
        }
        // A zero pointer means no native dictionary is held, which makes repeated release calls
        // harmless.
        if (nativeDictPointer != 0L) {
            free();
            nativeDictPointer = 0L;
        }
    }
}
