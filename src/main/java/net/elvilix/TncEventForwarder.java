/*
 * Passes TncListener events on unchanged to the TncEventManager singleton, unless PatchProxy
 * handles the call.
 */
package net.elvilix;

import com.bytedance.frameworks.baselib.network.http.cronet.ICronetAppProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.net.base.frameworks.core.network.tnc.TncListener;
import app.net.melveren.event.TncEventManager;

public final class TncEventForwarder implements TncListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ICronetAppProvider provider;

    public TncEventForwarder(ICronetAppProvider provider) {
        this.provider = provider;
    }

    /**
     * Category, name and value go through as given; nothing is returned or checked here.
     */
    public void reportEvent(String eventCategory, String eventName, String eventValue) {
        PatchProxyResult proxyRet = PatchProxy.proxy(new Object[]{eventCategory, eventName, eventValue}, this, changeQuickRedirect, false, 120083);
        if (!proxyRet.isSupported) {
            TncEventManager.getInstance().reportEvent(eventCategory, eventName, eventValue);
        }
    }
}
