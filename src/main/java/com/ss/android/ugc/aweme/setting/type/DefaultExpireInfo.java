/*
 * Creates a new empty ExpireInfo from its no-argument constructor on each create call, unless a
 * patch supplies the result.
 */
package com.ss.android.ugc.aweme.setting.type;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Keep
public class DefaultExpireInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExpireInfo create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140190);
        if (result.isSupported) {
            return (ExpireInfo) result.result;
        }
        return new ExpireInfo();
    }
}
