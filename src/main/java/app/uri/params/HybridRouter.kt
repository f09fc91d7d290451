/*
 * Each function wraps the given url, Uri and Bundle in HybridSchemaParams and pairs them with a
 * HybridConfig that picks the engine type, UI type and popup gravity. It then asks
 * HybridParamsFactory to build the result. The result is narrowed with a safe cast, so a factory
 * result of another type comes back as null instead of throwing. @JvmStatic lets Java callers call
 * these functions on the class directly.
 */
package app.uri.params

import android.net.Uri
import android.os.Bundle
import app.hybrid.params.HybridParamsFactory
import hybrid.model.HybridConfig
import hybrid.model.HybridSchemaParams
import hybrid.model.HybridType
import hybrid.model.HybridUiType
import hybrid.model.PopupGraType
import hybrid.param.CommonParam
import hybrid.param.HybridPopParams
import hybrid.param.LynxParam
import hybrid.param.WebParam
import app.hybrid.param.ParamParser

object HybridRouter {

    @JvmStatic
    fun openLynxFullscreen(url: String?, uri: Uri?, bundle: Bundle?, extra: ParamParser?): LynxParam? {
        val hybridParams = HybridParamsFactory.getHybridParams(
            HybridSchemaParams(url, uri, bundle, extra),
            HybridConfig(HybridType.Lynx, HybridUiType.FULLSCREEN, PopupGraType.OTHER)
        )
        return hybridParams as? LynxParam
    }

    @JvmStatic
    fun openLynxPopup(url: String?, uri: Uri?, bundle: Bundle?): HybridPopParams? {
        val hybridParams = HybridParamsFactory.getHybridParams(
            HybridSchemaParams(url, uri, bundle),
            HybridConfig(HybridType.Lynx, HybridUiType.POPUP, PopupGraType.OTHER)
        )
        return hybridParams as? HybridPopParams
    }

    @JvmStatic
    fun openH5Popup(url: String?, uri: Uri?, bundle: Bundle?): HybridPopParams? {
        val hybridParams = HybridParamsFactory.getHybridParams(
            HybridSchemaParams(url, uri, bundle),
            HybridConfig(HybridType.H5, HybridUiType.POPUP, PopupGraType.BOTTOM)
        )
        return hybridParams as? HybridPopParams
    }

    @JvmStatic
    fun openH5Fullscreen(url: String?, uri: Uri?, bundle: Bundle?): WebParam? {
        val hybridParams = HybridParamsFactory.getHybridParams(
            HybridSchemaParams(url, uri, bundle),
            HybridConfig(HybridType.H5, HybridUiType.FULLSCREEN, PopupGraType.OTHER)
        )
        return hybridParams as? WebParam
    }

    @JvmStatic
    fun openCommonSchema(url: String? = null, uri: Uri? = null, bundle: Bundle? = null, extra: ParamParser? = null): CommonParam? {
        val hybridParams = HybridParamsFactory.getHybridParams(
            HybridSchemaParams(url, uri, bundle, extra),
            HybridConfig(HybridType.COMMON, HybridUiType.FULLSCREEN)
        )
        return hybridParams as? CommonParam
    }

    @JvmStatic
    fun openCommonPopup(url: String?, uri: Uri?, bundle: Bundle?): HybridPopParams? {
        val hybridParams = HybridParamsFactory.getHybridParams(
            HybridSchemaParams(url, uri, bundle),
            HybridConfig(HybridType.COMMON, HybridUiType.POPUP)
        )
        return hybridParams as? HybridPopParams
    }

}
