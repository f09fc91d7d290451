/*
 * Implements RequestApi by forwarding both fetch calls unchanged to one delegate. Unless a patch
 * supplies another, the delegate comes from GuideServices.flowServiceLazy, whose first access sets
 * up the service locator and fetches the account API.
 */
package app.ads.guide

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.account.api.RequestApi
import app.account.api.model.ApiCall
import app.result.JsonResult

object FlowServiceProxy : RequestApi {
    override fun fetchUserInfo(
        url: String,
        params: Map<String, String>,
        callback: ApiCall<JsonResult>,
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(url, params, callback),
                this,
                changeQuickRedirect,
                false,
                136059
            ).isSupported
        ) {
            return
        }
        FlowServiceProxy.delegate.fetchUserInfo(url, params, callback)
    }

    override fun fetchSessionInfo(
        url: String,
        params: Map<String, String>,
        headers: Map<String, String>,
        withCommonParams: Boolean,
        callback: ApiCall<JsonResult>,
    ) {
        // withCommonParams is passed to the patch as a byte, 1 or 0.
        if (PatchProxy.proxy(
                arrayOf<Any?>(url, params, headers, (if (withCommonParams) 1 else 0).toByte(), callback),
                this,
                changeQuickRedirect,
                false,
                136054
            ).isSupported
        ) {
            return
        }
        FlowServiceProxy.delegate.fetchSessionInfo(url, params, headers, withCommonParams, callback)
    }

    /**
     * The delegate is resolved once, when the object is initialized, so the first use of the
     * object pays for the locator setup. Every later call reuses the same instance. Two patch
     * points are tried in turn before the lazy value.
     */
    private val delegate: RequestApi = run {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            null,
            GuideServices.changeQuickRedirect,
            true,
            136042
        )
        (if (result.isSupported) result.result else {
            val innerResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                null,
                GuideServices.changeQuickRedirect,
                true,
                136041
            )
            if (innerResult.isSupported) innerResult.result else GuideServices.flowServiceLazy.value
        }) as RequestApi
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
