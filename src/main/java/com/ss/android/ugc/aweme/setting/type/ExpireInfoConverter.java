/*
 * Converts an ExpireInfo to a JSON string and back through GsonHelper, so a setting can be stored
 * as text and read back as a typed object. Both directions can be replaced by a patch through
 * PatchProxy. Because from and to share the same Gson mapping, a field added to ExpireInfo changes
 * both the stored string and how it is parsed.
 */
package com.ss.android.ugc.aweme.setting.type;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import appnav.GsonHelper;

@Keep
public class ExpireInfoConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Serializes the whole object with GsonHelper.toJson; the to method reverses this.
     */
    public String from(ExpireInfo extractCoverInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extractCoverInfo}, this, changeQuickRedirect, false,
                140199);
        if (result.isSupported) {
            return (String) result.result;
        }
        return GsonHelper.toJson(extractCoverInfo);
    }

    /**
     * Parses stored JSON back; what a malformed or null string yields is decided by
     * GsonHelper.fromJson.
     */
    public ExpireInfo to(String extractCoverInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extractCoverInfo}, this, changeQuickRedirect, false,
                140198);
        if (result.isSupported) {
            return (ExpireInfo) result.result;
        }
        return GsonHelper.fromJson(extractCoverInfo, ExpireInfo.class);
    }
}
