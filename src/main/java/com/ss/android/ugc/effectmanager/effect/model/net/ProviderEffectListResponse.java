/*
 * Holds a provider effect model from a network reply. checkValue passes for any non-null model and
 * fails only when data is null; neither method has a patch hook.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import androidx.annotation.Keep;

import com.ss.android.ugc.effectmanager.effect.model.ProviderEffectModel;

import app.effect.model.BaseNetResponse;

@Keep
public class ProviderEffectListResponse extends BaseNetResponse {
    public ProviderEffectModel data;

    @Override // app.effect.model.BaseNetResponse
    public boolean checkValue() {
        if (this.data != null) {
            return true;
        }
        return false;
    }

    public ProviderEffectModel getData() {
        return this.data;
    }

    public void setData(ProviderEffectModel providerEffectModel) {
        this.data = providerEffectModel;
    }
}
