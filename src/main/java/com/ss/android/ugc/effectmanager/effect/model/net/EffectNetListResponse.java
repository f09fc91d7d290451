/*
 * Wraps the effect channel model from a network reply. checkValue accepts it only when the model
 * exists and its own checkValued test passes, so the model decides whether its contents are valid.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelModel;

import app.effect.model.BaseNetResponse;

@Keep
public class EffectNetListResponse extends BaseNetResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EffectChannelModel data;

    @Override // app.effect.model.BaseNetResponse
    public boolean checkValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 144518);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        EffectChannelModel effectChannelModel = this.data;
        // Null data short-circuits before checkValued is called, so the model's check never runs
        // on null.
        if (effectChannelModel == null || !effectChannelModel.checkValued()) {
            return false;
        }
        return true;
    }

    public EffectChannelModel getData() {
        return this.data;
    }

    public void setData(EffectChannelModel effectChannelModel) {
        this.data = effectChannelModel;
    }
}
