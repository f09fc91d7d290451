/*
 * Holds panel info from a network reply. checkValue only requires the model to be present, and
 * getRecId reads getRecID from it, returning null when there is no model.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel;

import app.effect.model.BaseNetResponse;

@Keep
public class PanelInfoResponse extends BaseNetResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PanelInfoModel data;

    @Override // app.effect.model.BaseNetResponse
    public boolean checkValue() {
        // Unlike getRecId, this check has no patch hook, so it always runs as written; any
        // non-null model passes whatever its fields hold.
        if (this.data != null) {
            return true;
        }
        return false;
    }

    public PanelInfoModel getData() {
        return this.data;
    }

    public void setData(PanelInfoModel panelInfoModel) {
        this.data = panelInfoModel;
    }

    public String getRecId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 144541);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        PanelInfoModel panelInfoModel = this.data;
        if (panelInfoModel == null) {
            return null;
        }
        return panelInfoModel.getRecID();
    }
}
