/*
 * Builds the network client this adapter hands out: a DefaultClientBuilder is filled with the
 * interceptors from ClientFactory, and a settings switch decides whether that builder or a fresh
 * OkHttp3Client is returned.
 */
package com.ss.android.ugc.aweme.net.cronet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;

import shared.app.main.infra.service.PostService;
import app.net.retrofit.ClientFactory;
import shared.app.main.module.base.net.HttpClientAdapter;
import shared.app.main.module.base.net.impl.DefaultClientBuilder;
import shared.app.main.module.base.net.impl.OkHttp3Client;
import app.settings.core.SettingsCenter;
import shared.app.main.module.runtime.ConfigHolder;
import shared.sdk.http.client.builder.ClientBuilder;

public class IESHttpClientAdapter extends HttpClientAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String CLIENT_CRONET = "CronetClient";
    public static final String CLIENT_TT_OK3 = "TTOkhttp3Client";
    public static final String SHARE_COOKIE_KEY = "SHARE_COOKIE_KEY";

    /**
     * Synchronized on the adapter, so concurrent callers build one client at a time, and each call
     * returns a new object. When isNetworkClientSwitch is on, the OkHttp3Client is returned and
     * the interceptors collected above are not attached to it.
     */
    @Override
    public synchronized PostService createClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136590);
        if (result.isSupported) {
            return (PostService) result.result;
        }
        ClientBuilder clientBuilder = new DefaultClientBuilder();
        for (g.a.f0.d0.a interceptor : ClientFactory.createInterceptors(null)) {
            PatchProxyResult addResult = PatchProxy.proxy(new Object[]{interceptor}, clientBuilder, ClientBuilder.changeQuickRedirect, false, 108891);
            if (addResult.isSupported) {
                // A patched add handles the interceptor and returns the builder
                ClientBuilder patchedBuilder = (ClientBuilder) addResult.result;
                continue;
            }
            // Null entries from the factory are skipped, so the builder's interceptor list holds
            // only non-null interceptors.
            if (interceptor != null) {
                clientBuilder.interceptors.add(interceptor);
            }
        }
        // A missing ConfigHolder instance fails the whole call with NullPointerException before
        // the switch is read.
        if (ConfigHolder.getInstance() == null) {
            throw new NullPointerException();
        }
        if (SettingsCenter.obtain(AwemeSettingsIncSDK.class).isNetworkClientSwitch()) {
            return new OkHttp3Client();
        }
        return clientBuilder;
    }

    public static boolean isForceUseOkHttp() {
        return false;
    }
}
