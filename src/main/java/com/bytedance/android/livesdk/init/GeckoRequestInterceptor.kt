/*
 * Singleton function from a URL string to an optional WebResourceResponse. GeckoInitTask hands it
 * to OfflineResources as the request handler.
 */
package com.bytedance.android.livesdk.init

import android.webkit.WebResourceResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda
import app.core.ServiceLocator
import app.livehost.web.ExtraParamsSource

object GeckoRequestInterceptor :
    Lambda<WebResourceResponse?>(1),
    Function1<String, WebResourceResponse?> {
    override fun invoke(url: String): WebResourceResponse? {
        val proxy = PatchProxy.proxy(
            arrayOf(
                url
            ),
            this,
            changeQuickRedirect,
            false,
            67183
        )
        // Without a patched result, the URL is passed to ExtraParamsSource.shouldInterceptRequest,
        // and its answer is returned unchanged. The service is looked up from ServiceLocator on
        // every invocation rather than stored.
        return if (proxy.isSupported) {
            proxy.result as WebResourceResponse?
        } else ServiceLocator.getService(
            ExtraParamsSource::class.java
        )
            .shouldInterceptRequest(url)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
