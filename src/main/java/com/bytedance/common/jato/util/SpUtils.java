/*
 * Opens the "start_up_fdio" preferences file from Jato's context in mode 0, which is
 * Context.MODE_PRIVATE. HostUtils keeps the stored package time there.
 */
package com.bytedance.common.jato.util;

import android.content.SharedPreferences;

import com.bytedance.common.jato.Jato;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SpUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String SP_NAME_START_UP_FDIO = "start_up_fdio";

    public static SharedPreferences getSp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97762);
        return proxy.isSupported ? (SharedPreferences) proxy.result : Jato.getContext().getSharedPreferences(SP_NAME_START_UP_FDIO, 0);
    }
}
