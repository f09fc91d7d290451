/*
 * Turns a page request (URL, Uri, extras Bundle and sometimes a HybridParamMap) into a typed
 * parameter object for a hybrid page. Each method wraps its inputs in HybridParams and pairs them
 * with a HybridConfig naming the page kind and UI form. HybridParamsFactory then builds the
 * result, which is narrowed with as?. The only shared state is changeQuickRedirect, which every
 * method hands to PatchProxy before doing anything else.
 */
package app.hybrid.open

import android.net.Uri
import android.os.Bundle
import app.hybrid.model2.HybridConfig
import app.hybrid.model2.HybridParams
import app.hybrid.model2.HybridType
import app.hybrid.model2.HybridUiType
import app.hybrid.model2.PopupGraType
import hybrid.params.factory.HybridParamsFactory
import app.hybrid.param2.HybridParamMap
import app.hybrid.param3.CommonHybridParam
import app.hybrid.param3.LynxHybridParam
import app.hybrid.param3.LynxPopParams
import app.hybrid.param3.WebHybridParam
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object HybridOpener {
    /**
     * All four methods pass this as the changeQuickRedirect argument to PatchProxy.proxy; it
     * starts out null.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun openH5Fullscreen(
        url: String?,
        uri: Uri?,
        extras: Bundle?
    ): WebHybridParam? {
        val result = PatchProxy.proxy(arrayOf<Any?>(url, uri, extras), null, changeQuickRedirect, true, 1534)
        // A supported proxy result replaces the whole method body, so the factory is not
        // consulted.
        if (result.isSupported) {
            return result.result as WebHybridParam?
        }
        // The as? cast gives null instead of throwing when the factory returns null or an object
        // of another class.
        return HybridParamsFactory.getHybridParams(
            HybridParams(url, uri, extras),
            HybridConfig(HybridType.H5, HybridUiType.FULLSCREEN, PopupGraType.OTHER)
        ) as? WebHybridParam
    }

    @JvmStatic
    @JvmOverloads
    fun openLynxFullscreen(
        url: String? = null,
        uri: Uri? = null,
        extras: Bundle? = null,
        paramReader: HybridParamMap? = null,
    ): LynxHybridParam? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(url, uri, extras, paramReader),
            null,
            changeQuickRedirect,
            true,
            1536
        )
        if (result.isSupported) {
            return result.result as LynxHybridParam?
        }
        return HybridParamsFactory.getHybridParams(
            HybridParams(url, uri, extras, paramReader),
            HybridConfig(HybridType.Lynx, HybridUiType.FULLSCREEN, PopupGraType.OTHER)
        ) as? LynxHybridParam
    }

    @JvmStatic
    @JvmOverloads
    fun openCommonFullscreen(
        url: String? = null,
        uri: Uri? = null,
        extras: Bundle? = null,
        paramReader: HybridParamMap? = null,
    ): CommonHybridParam? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(url, uri, extras, paramReader),
            null,
            changeQuickRedirect,
            true,
            1526
        )
        if (result.isSupported) {
            return result.result as CommonHybridParam?
        }
        // Unlike the H5 and Lynx calls, this config is built without a PopupGraType argument.
        return HybridParamsFactory.getHybridParams(
            HybridParams(url, uri, extras, paramReader),
            HybridConfig(HybridType.COMMON, HybridUiType.FULLSCREEN)
        ) as? CommonHybridParam
    }

    @JvmStatic
    fun openPopup(
        url: String?,
        uri: Uri?,
        extras: Bundle?,
    ): LynxPopParams? {
        val result = PatchProxy.proxy(arrayOf<Any?>(url, uri, extras), null, changeQuickRedirect, true, 1541)
        if (result.isSupported) {
            return result.result as LynxPopParams?
        }
        // A COMMON-type POPUP config is expected to yield LynxPopParams; a result of any other
        // class comes back as null.
        return HybridParamsFactory.getHybridParams(
            HybridParams(url, uri, extras),
            HybridConfig(HybridType.COMMON, HybridUiType.POPUP)
        ) as? LynxPopParams
    }
}
