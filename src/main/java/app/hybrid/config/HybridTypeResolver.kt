package app.hybrid.config

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import app.hybrid.model2.HybridConfig
import app.hybrid.model2.HybridParams
import app.hybrid.model2.HybridType
import app.hybrid.model2.HybridUiType
import app.hybrid.model2.PopupGraType
import app.hybrid.open.HybridOpener
import app.hybrid.param3.PageParam
import app.hybrid.param3.PageType
import hybrid.params.factory.HybridParamsFactory

/**
 * 根据 URI 判定容器类型
 */
object HybridTypeResolver {

    /**
     * The hybrid_type parameter takes priority over the host, so any value, even an empty one,
     * skips the host check.
     */
    fun resolveHybridType(uri: Uri): HybridType {
        val type = uri.getQueryParameter("hybrid_type")
        return when {
            // 直接判断参数
            type != null -> {
                // Only the exact, case-sensitive value lynx selects Lynx; anything else falls back
                // to H5.
                when (type) {
                    "lynx" -> HybridType.Lynx
                    else -> HybridType.H5
                }
            }
            // 无参数时按 host 判断
            uri.host == "webcast_lynxview" -> {
                HybridType.Lynx
            }

            else -> HybridType.H5
        }
    }

    /**
     * The page params of a page opened from [uri]: Lynx params when the uri resolves to Lynx, web
     * params otherwise; the other side stays null.
     */
    fun getPageParams(uri: Uri, extras: Bundle? = null): PageParam {
        return if (resolveHybridType(uri) == HybridType.Lynx) {
            PageParam(HybridOpener.openLynxFullscreen(uri = uri, extras = extras), null, PageType.FULLSCREEN)
        } else {
            PageParam(null, HybridOpener.openH5Fullscreen(null, uri, extras), PageType.FULLSCREEN)
        }
    }

    /**
     * The params of a popup opened from [uri], shown as a bottom sheet of the uri's container type.
     */
    fun createPopParams(uri: Uri): Parcelable? {
        return HybridParamsFactory.getHybridParams(
            HybridParams(uri = uri),
            HybridConfig(resolveHybridType(uri), HybridUiType.POPUP, PopupGraType.BOTTOM)
        )
    }
}
