/*
 * Passes a schema string to the action handler of the IRoomService found through ServiceLocator,
 * together with the context that ScreenUtils2 returns.
 */
package com.bytedance.android.livesdk.test;

import androidx.annotation.Keep;

import com.bytedance.android.live.room.IRoomService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ScreenUtils2;
import app.core.ServiceLocator;

@Keep
public class AutoTestUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void handleSchema(String schema) {
        // When an installed Robust patch claims this call, the dispatch below is skipped.
        if (PatchProxy.proxy(new Object[]{schema}, null, changeQuickRedirect, true, 85075).isSupported) {
            return;
        }
        ServiceLocator.getService(IRoomService.class).actionHandler().handle(ScreenUtils2.getContext(), schema);
    }
}
