/*
 * Reads one integer, the WebP frame align setting stored under LIVE_FRESCO_WEBP_FRAME_ALIGN_OPT in
 * the "garvinia_sdk_shared_pref_cache" preferences, after the same PatchProxy redirect check that
 * FrescoHostConfigUtil uses.
 */
package com.bytedance.android.livesdkapi.util;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Keep
public class LiveFrescoConfigUtil {
    public static final String LIVE_FRESCO_WEBP_FRAME_ALIGN_OPT = "live_fresco_webp_frame_align_opt";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getWebpFrameAlignTime(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 90349);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (context == null) {
            return 0;
        }
        // Returns 0 without reading preferences when the context is null, or when, on API 23 and
        // later for an app targeting SDK 26, the StorageManager lookup is null or throws. 0 is
        // also the default when the key was never written.
        if (Build.VERSION.SDK_INT >= 23 && context.getApplicationInfo().targetSdkVersion == 26) {
            try {
                if (context.getSystemService(StorageManager.class) == null) {
                    return 0;
                }
            } catch (Exception e) {
                return 0;
            }
        }
        return context.getSharedPreferences("garvinia_sdk_shared_pref_cache", 0).getInt(LIVE_FRESCO_WEBP_FRAME_ALIGN_OPT, 0);
    }
}
