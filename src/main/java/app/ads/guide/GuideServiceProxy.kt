/*
 * Implements QrCodeApi by forwarding QR-code requests and connection checks unchanged to one
 * delegate. Unless a patch supplies another, the delegate comes from
 * GuideServices.guideServiceLazy, whose first access sets up the service locator and fetches the
 * passport API.
 */
package app.ads.guide

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.account.passport.QrCodeApi
import app.task2.DataResultTask
import app.task2.ParsedTask

object GuideServiceProxy : QrCodeApi {
    override fun requestQrCode(
        url: String,
        type: Int,
        carType: String,
        params: MutableMap<String, String>,
        callback: DataResultTask,
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(url, type, carType, params, callback),
                this,
                changeQuickRedirect,
                false,
                136015
            ).isSupported
        ) {
            return
        }
        // The callback is answered by the delegate. This object adds nothing to the request.
        GuideServiceProxy.delegate.requestQrCode(url, type, carType, params, callback)
    }

    override fun checkQrConnect(
        url: String,
        token: String,
        loginCount: Int,
        carType: String,
        params: MutableMap<String, String>,
        callback: ParsedTask,
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(url, token, loginCount, carType, params, callback),
                this,
                changeQuickRedirect,
                false,
                136035
            ).isSupported
        ) {
            return
        }
        GuideServiceProxy.delegate.checkQrConnect(url, token, loginCount, carType, params, callback)
    }

    /**
     * The delegate is resolved once, when the object is initialized, so every call reuses the same
     * instance. Two patch points are tried in turn before falling back to the lazy value.
     */
    private val delegate: QrCodeApi = run {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            null,
            GuideServices.changeQuickRedirect,
            true,
            136040
        )
        val obj = if (result.isSupported) result.result
        else {
            val innerResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                null,
                GuideServices.changeQuickRedirect,
                true,
                136039
            )
            if (innerResult.isSupported) innerResult.result else GuideServices.guideServiceLazy.value
        }
        // A patch result that is not a QrCodeApi fails this cast with ClassCastException.
        obj as QrCodeApi
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
