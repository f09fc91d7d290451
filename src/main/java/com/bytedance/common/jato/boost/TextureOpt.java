/*
 * Guards a native call behind library loading and a marker-file switch, and returns either the
 * native result or a fixed status code.
 */
package com.bytedance.common.jato.boost;

import com.bytedance.common.jato.JatoNativeLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

public class TextureOpt {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns -1 if the native library fails to load and 0 if /data/local/tmp/disable_sf_opt
     * exists. Otherwise it returns the native value. A supported patch result takes precedence
     * over all of these.
     */
    public static int unblockJNISurfaceTexture() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97654);
        if (result.isSupported)
            return (Integer) result.result;

        if (!JatoNativeLoader.loadLibrary())
            return -1;

        if (LiveUtils.fileExists("/data/local/tmp/disable_sf_opt"))
            return 0;

        return nativeUnblockJNISurfaceTexture();
    }

    public static native int nativeUnblockJNISurfaceTexture();
}
