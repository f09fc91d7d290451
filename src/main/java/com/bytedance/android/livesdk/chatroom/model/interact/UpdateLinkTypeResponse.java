/*
 * Gson model carrying two string payloads from a link type update, with a check that both arrived.
 */
package com.bytedance.android.livesdk.chatroom.model.interact;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Keep
public class UpdateLinkTypeResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("rtc_ext_info")
    public String rtcExtInfo; //rtc推流信息

    @SerializedName("live_core_ext_info")
    public String liveCoreExtInfo; //互动信息

    /**
     * Returns true only when both strings are non-null and non-empty. For example, rtcExtInfo "a"
     * with liveCoreExtInfo "" gives false, and so does either field being null.
     */
    public boolean isValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39074);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return (TextUtils.isEmpty(this.rtcExtInfo) || TextUtils.isEmpty(this.liveCoreExtInfo)) ? false : true;
    }
}
