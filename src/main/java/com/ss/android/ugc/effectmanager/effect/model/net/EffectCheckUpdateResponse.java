/*
 * Carries the updated flag from an update check reply. checkValue adds no rule of its own and
 * defers to BaseNetResponse unless a Robust patch supplies the answer.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.effect.model.BaseNetResponse;

@Keep
public class EffectCheckUpdateResponse extends BaseNetResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to false when the reply does not set it, as with any boolean field.
     */
    public boolean updated;

    @Override // app.effect.model.BaseNetResponse
    public boolean checkValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 144501);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return super.checkValue();
    }

    public boolean isUpdated() {
        return this.updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
