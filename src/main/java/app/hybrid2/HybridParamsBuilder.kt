/*
 * Turns a HybridParams request into a LynxHybridParam. It gets common fullscreen parameters from
 * HybridOpener, marks them for Lynx display, then reads Lynx-specific flags through a
 * HybridParamMap. A caller-supplied paramReader is reused; otherwise one is built from the same
 * url, Uri and extras, so lookup order stays url, Uri, extras.
 */
package app.hybrid2

import android.os.Bundle
import android.os.Parcelable
import app.hybrid.model2.HybridParams
import app.hybrid.open.HybridOpener
import app.hybrid.open.SchemaOptimizeSwitch
import app.hybrid.param2.HybridParamMap
import app.hybrid.param3.CommonHybridParam
import app.hybrid.param3.LynxHybridParam
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HybridParamsBuilder {
    companion object{
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }

    // lynx：自定义构造
    fun buildLynxParams(params :HybridParams?): Parcelable {
        // A patched result from Robust, when supported, replaces the whole build.
        val result = PatchProxy.proxy(
            arrayOf<Any?>(params),
            this,
            changeQuickRedirect,
            false,
            1497
        )
        if (result.isSupported) {
            return result.result as Parcelable
        }

        var reader: HybridParamMap? = params?.paramReader
        var extra: Bundle? = params?.extras
        // A null request leaves reader null too, so it is built over null sources and every flag
        // below falls back to its default.
        if (params == null || reader == null) {
            reader = HybridParamMap(params?.uri, params?.url, params?.extras)
        }

        // Only the optimized path passes the reader on to the opener.
        val builder: CommonHybridParam? = if (SchemaOptimizeSwitch.isSchemaPerformanceOptimized()) {
            HybridOpener.openCommonFullscreen(params?.url, params?.uri, extra, reader)
        } else {
            HybridOpener.openCommonFullscreen(params?.url, params?.uri, extra)
        }


        // When the opener returns null this step is skipped, and null is passed on as
        // commonHybridParam.
        builder?.displayMode = CommonHybridParam.DisplayMode.LYNX

        val fallBackUrl: String = reader.getParam("fallback_url", "")

        var abandonCoordinate = false
        // Flags arrive as integers and only exactly 1 turns them on, e.g. abandon_coordinate=2
        // leaves the flag false.
        if (reader.getParam("abandon_coordinate",
                0
            ) == 1) {
            abandonCoordinate = true
        }
        val bundleFallbackUrl: String = reader.getParam("bundle_fallback_url", "")
        var loadTaro = false
        // The default here is 1, so Taro loading stays on unless a source gives load_taro a value
        // other than 1.
        if (reader.getParam("load_taro",
                1
            ) == 1) {
            loadTaro = true
        }
        val lynxThread = reader.getParam("lynx_thread", 0)
        var enableLynxBg = false
        if (reader.getParam(
                "enable_lynx_bg",
                0
            ) == 1) enableLynxBg = true

        // fallback_url wins, and bundle_fallback_url is used only when it is empty or missing,
        // e.g. "" and "b" give "b".
        return LynxHybridParam(
            if (fallBackUrl.isEmpty()) bundleFallbackUrl else fallBackUrl,
            lynxThread,
            enableLynxBg,
            loadTaro,
            abandonCoordinate = abandonCoordinate,
            commonHybridParam = builder
        )
    }
}
