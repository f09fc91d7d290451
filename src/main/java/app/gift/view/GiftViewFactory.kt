package app.gift.view

import android.content.Context
import com.bef.effectsdk.ResourceFinder
import com.bef.effectsdk.view.BEFView
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.cover.model.CoverConfig
import app.gift.render.GiftSizeResolver
import app.gift.render.logRenderSize
import live.base.robust.JsonUtils
import live.effect.download.ModelDownloaderFactory

object GiftViewFactory {

    /**
     * Handed to every PatchProxy.proxy call in this object; nothing here assigns it, so it stays
     * null unless set from outside.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmStatic
    fun createNewView(
        lokiExtra: CoverConfig,
        context: Context,
        center: DataCenter?
    ): BefNewViewAdapter {
        // Each method passes its arguments and its own integer id to PatchProxy.proxy and, when
        // the result reports isSupported, returns that result cast to the method's return type
        // instead of running the body below; a result of another type makes the cast throw
        // ClassCastException.
        val patchResult: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(lokiExtra, context, center),
                null,
                changeQuickRedirect,
                true,
                64528
            )
        if (patchResult.isSupported) {
            return (patchResult.result as BefNewViewAdapter)
        }
        // Width and height come from two separate getter calls, so
        // GiftSizeResolver.resolveGiftSize runs twice and the size is logged twice per view. The
        // resource finder is null when getModelSupport() returns null.
        val target: BefNewView = BefNewView.Builder.obtain()
            .setRenderSize(getRenderWidth(lokiExtra, center), getRenderHeight(lokiExtra, center))
            .setFPS(getFps(lokiExtra))
            .setFitMode(getFitMode(lokiExtra))
            .setResourceFinder(ModelDownloaderFactory.getInstance().getModelSupport()?.resourceFinder as ResourceFinder?)
            .build(context)
        // The adapter wraps the built BefNewView so callers get a BefNewViewAdapter rather than
        // the view itself.
        return BefNewViewAdapter(target)
    }

    @JvmStatic
    fun createView(
        lokiExtra: CoverConfig,
        context: Context,
        center: DataCenter?
    ): BefViewAdapter {
        val patchResult: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(lokiExtra, context, center),
                null,
                changeQuickRedirect,
                true,
                64536
            )
        if (patchResult.isSupported) {
            return (patchResult.result as BefViewAdapter)
        }
        // Same render size, FPS and fit mode as createNewView, but built on BEFView and wrapped in
        // BefViewAdapter, so a change to one builder chain usually belongs in the other too.
        val builder =
            BEFView.Builder.obtain()
                .setRenderSize(
                    getRenderWidth(lokiExtra, center),
                    getRenderHeight(lokiExtra, center)
                )
                .setFPS(getFps(lokiExtra))
                .setFitMode(getFitMode(lokiExtra))
        val resourceFinder = ModelDownloaderFactory.getInstance().getModelSupport()?.resourceFinder
        // A null resource finder passes the nullable cast, while a non-null value that is not a
        // ResourceFinder makes it throw.
        val view: BEFView = builder.setResourceFinder(resourceFinder as ResourceFinder?).build(context)
        return BefViewAdapter(view)
    }

    @JvmStatic
    fun getFps(lokiExtra: CoverConfig): Double {
        val patchResult: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>(lokiExtra),
                null,
                changeQuickRedirect,
                true,
                64537
            )
        if (patchResult.isSupported) {
            return patchResult.result as Double
        }
        // Widens the config's befViewRenderFPS to Double, so a value of 30 becomes 30.0.
        return lokiExtra.befViewRenderFPS.toDouble()
    }

    @JvmStatic
    fun getFitMode(lokiExtra: CoverConfig): BEFView.FitMode {
        val patchResult: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>(lokiExtra),
                null,
                changeQuickRedirect,
                true,
                64530
            )
        if (patchResult.isSupported) {
            return patchResult.result as BEFView.FitMode
        }
        // Montage gifts get FIT_WIDTH whatever befViewFitMode holds.
        if (lokiExtra.giftType == "montage") {
            return BEFView.FitMode.FIT_WIDTH
        }
        // befViewFitMode is read as an ordinal into FitMode.values(); if the enum had three
        // constants, 2 would select the third and 3 or more would fall back to FIT_WIDTH.
        return if (lokiExtra.befViewFitMode < BEFView.FitMode.values().size) {
            BEFView.FitMode.values()[lokiExtra.befViewFitMode]
        } else {
            BEFView.FitMode.FIT_WIDTH
        }
    }

    /**
     * Turns a JSON string into a CoverConfig through the Gson instance from JsonUtils; malformed
     * JSON surfaces as Gson's parse exception rather than a default config.
     */
    @JvmStatic
    fun parseLokiExtra(lokiJson: String): CoverConfig {
        val patchResult: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>(lokiJson),
                null,
                changeQuickRedirect,
                true,
                64531
            )
        if (patchResult.isSupported) {
            return patchResult.result as CoverConfig
        }
        // Gson returns null for empty or "null" JSON. That null then escapes through the non-null
        // CoverConfig return type.
        return JsonUtils.getGson().fromJson(
            lokiJson,
            CoverConfig::class.java
        )
    }

    @JvmStatic
    fun getRenderHeight(lokiExtra: CoverConfig, center: DataCenter?): Int {
        val patchResult: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(lokiExtra, center),
                null,
                changeQuickRedirect,
                true,
                64532
            )
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // The resolved pair holds width first and height second, which is why this getter returns
        // the second element and getRenderWidth the first.
        val size = GiftSizeResolver.resolveGiftSize(center, lokiExtra)
        // Logging happens on each call, so every size lookup leaves its own log entry.
        logRenderSize(size)
        return size.second
    }

    @JvmStatic
    fun getRenderWidth(lokiExtra: CoverConfig, center: DataCenter?): Int {
        val patchResult: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(lokiExtra, center),
                null,
                changeQuickRedirect,
                true,
                64533
            )
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // Resolves the same pair as getRenderHeight from the same arguments and returns its first
        // element as the width.
        val size = GiftSizeResolver.resolveGiftSize(center, lokiExtra)
        logRenderSize(size)
        return size.first
    }
}
