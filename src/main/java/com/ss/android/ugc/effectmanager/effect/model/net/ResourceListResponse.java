/*
 * Wraps a resource list model from a network reply and judges it usable only when both the model
 * and its resource list exist, unless a Robust patch decides instead.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.effect.model.ResourceListModel;

import app.effect.model.BaseNetResponse;

@Keep
public class ResourceListResponse extends BaseNetResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ResourceListModel data;

    @Override // app.effect.model.BaseNetResponse
    public boolean checkValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 144542);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        ResourceListModel resourceListModel = this.data;
        // An empty resource list still passes; only a missing model or a null list fails, e.g.
        // data whose getResourceList returns null gives false.
        if (resourceListModel == null || resourceListModel.getResourceList() == null) {
            return false;
        }
        return true;
    }

    public ResourceListModel getData() {
        return this.data;
    }

    public void setData(ResourceListModel resourceListModel) {
        this.data = resourceListModel;
    }
}
