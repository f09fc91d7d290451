/*
 * Answers the questions a sticker-gift renderer asks about an effect message and the live room:
 * whether the effect is a sticker, how to place and size it, which render mode applies, and how
 * large the video and containers are. Effect settings come from the effects asset's lokiExtra
 * JSON, fetched by getLokiJson and parsed by getLokiExtra afresh on every call. Room state comes
 * from liveRoomViewModel, the interact service and DataCenter keys, chosen by isInteractEnabled.
 * Each function and getter except aspectRatio first calls PatchProxy.proxy with its own id and
 * returns the hook's result when isSupported is true. updateFrameBufferSize stores the frame size
 * that aspectRatio reads.
 */
package app.gift.render

import android.graphics.Rect
import android.view.ViewGroup
import android.widget.FrameLayout
import app.cover.model.CoverConfig
import app.event3.findViewModel
import app.gift.message2.GiftInfo
import app.live.assets.AssetsManagerRegistry
import app.live.callback.BitFlags
import app.live.callback.StreamState
import app.live.callback.VideoSize2
import app.live.model3.LiveMode
import app.live.room.LiveRoomViewModel
import app.live.room.InteractionViewModel
import app.core.ServiceLocator
import app.logging.LogUtils
import app.overlay.ui.PlayerView
import app.player.api.PlayerManager
import gift.texture.GiftTexture
import live.base.robust.JsonUtils
import live.base.robust.link.LinkCrossRoomDataHolder
import com.bytedance.android.live.core.resources.AssetsModel
import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.lang.ref.WeakReference

object StickerGiftUtils {
    /**
     * Passed to the PatchProxy.proxy calls in this object; it starts as null.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Last texture height stored by updateFrameBufferSize; it stays 0 until a valid texture
     * arrives, and aspectRatio treats 0 as an unknown size.
     */
    @JvmField
    var frameBufferHeight = 0
    /**
     * Last texture width stored by updateFrameBufferSize; same 0-until-known rule as the height.
     */
    @JvmField
    var frameBufferWidth = 0
    @JvmField
    var pendingFlag = false

    /**
     * Read once when the object is first initialized, so later changes to the setting are not seen
     * through this field.
     */
    @JvmField
    val anchorInteractMarginTop: Float? =
        LiveConfigSettingKeys.LIVE_PC_ANCHOR_INTERACT_VIDEO_MARGIN_TOP.value

    @JvmStatic
    fun isGiftInMultiAnchor(dataCenter: DataCenter?): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter),
            null as Any?,
            changeQuickRedirect,
            true,
            64335
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // With isInteractEnabled false, the answer is a DataCenter flag; a null DataCenter or a
        // missing value yields false.
        if (!isInteractEnabled) {
            var inMultiAnchor = false
            if (dataCenter != null) {
                val bool: Boolean? =
                    dataCenter.get("data_anchor_gift_in_multi_anchor", false)
                if (bool != null) {
                    inMultiAnchor = bool
                }
            }
            return inMultiAnchor
        }
        // With isInteractEnabled true, data_link_state is tested for flag 64 instead; a null
        // DataCenter or an absent value leaves linkState at 0.
        var linkState = 0
        if (dataCenter != null) {
            val num: Int? = dataCenter.get("data_link_state", 0)
            if (num != null) {
                linkState = num
            }
        }
        return BitFlags.hasFlags(linkState, 64)
    }

    @JvmStatic
    fun isStickerGift(giftId: Long): Boolean {
        val patchProxyResult: Any =
            PatchProxy.proxy(arrayOf<Any>(giftId), null, changeQuickRedirect, true, 64314)
        if ((patchProxyResult as PatchProxyResult).isSupported) {
            return (patchProxyResult.result as Boolean)
        }
        // Follows gift to primary effect asset to lokiExtra JSON; a missing gift, asset or
        // lokiExtra at any step returns false. The IGiftService lookup uses !!, so an unregistered
        // service throws.
        val giftById: GiftInfo? =
            ServiceLocator.getService(IGiftService::class.java)!!
                .findGiftById(giftId)
        if (giftById != null) {
            val assets: AssetsModel? =
                AssetsManagerRegistry.getManager("effects")
                    .findById(giftById.primaryEffectId)
            if (assets != null) {
                val lokiExtra: String? = assets.lokiExtra
                if (lokiExtra != null) {
                    // The literal is on the left, so a null effectType gives false instead of
                    // throwing.
                    return "sticker" == getLokiExtra(lokiExtra).effectType
                }
            }
        }
        return false
    }

    @JvmStatic
    fun isStickerMessage(msg: EffectMessage): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(msg),
            null as Any?,
            changeQuickRedirect,
            true,
            64354
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // The JSON is fetched and parsed on every call, with no caching, and the second hook
        // receives the parsed config rather than the message.
        val loki = getLokiExtra(
            getLokiJson(
                msg
            )
        )
        val patchProxyResult2: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(loki),
            null as Any?,
            changeQuickRedirect,
            true,
            64359
        )
        if (patchProxyResult2.isSupported) {
            return patchProxyResult2.result as Boolean
        }
        return "sticker" == loki.effectType
    }

    @JvmStatic
    fun isGiftInPk(dataCenter: DataCenter?): Boolean {
        val patchProxyResult: Any = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter), null, changeQuickRedirect, true, 64327
        )
        if ((patchProxyResult as PatchProxyResult).isSupported) {
            return patchProxyResult.result as Boolean
        }
        // Same split as isGiftInMultiAnchor: without isInteractEnabled, only the DataCenter flag
        // counts, and a null DataCenter or a missing value means false.
        if (!isInteractEnabled) {
            var inPk = false
            if (dataCenter != null) {
                val bool: Boolean? = dataCenter.get("data_anchor_gift_in_pk", false)
                if (bool != null) {
                    inPk = bool
                }
            }
            return inPk
        }
        // In this path the state comes from the LinkCrossRoomDataHolder singleton, not the
        // DataCenter argument. Any value other than DISABLED, including null, counts as PK.
        val value: LinkCrossRoomDataHolder.PkState? =
            LinkCrossRoomDataHolder.getInstance().get("data_pk_state", LinkCrossRoomDataHolder.PkState.DISABLED)
        val isPkMode: Boolean = LinkCrossRoomDataHolder.PkState.DISABLED != value
        // The patch hook takes the boolean boxed as a byte
        val patchProxyResult2: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>((if (isPkMode) 1 else 0).toByte()), null as Any?, app.gift.render.changeQuickRedirect, true, 64375
        )
        // Logging goes through a separate hook owned by the render log (GiftLog.kt). The return value below
        // does not depend on that hook.
        if (!patchProxyResult2.isSupported) {
            LogUtils.error(
                "BEFGiftView",
                "isPKMode: " + if (isPkMode) "true" else "false"
            )
        }
        // Repeats the isPkMode comparison, so the logged value and the returned value always
        // agree.
        return LinkCrossRoomDataHolder.PkState.DISABLED != value
    }

    @JvmStatic
    fun updateFrameBufferSize(giftTexture: GiftTexture) {
        val patchProxyResult: Any =
            PatchProxy.proxy(arrayOf<Any>(giftTexture), null, changeQuickRedirect, true, 64312)
        // Nothing is stored when the hook handles the call or the texture reports isInvalid, so
        // the previous size stays in effect.
        if ((patchProxyResult as PatchProxyResult).isSupported || giftTexture.isInvalid()) {
            return
        }
        val width: Int = giftTexture.width
        val patchProxyResult2: Any =
            PatchProxy.proxy(arrayOf<Any>(width), null, changeQuickRedirect, true, 64341)
        // Width and height are stored separately: a hook on either dimension's id skips only that
        // store, and the inner hook skips only the log line. Example: a 1080×1920 texture sets
        // width 1080 and height 1920, so aspectRatio becomes 1920/1080 ≈ 1.78.
        if (!(patchProxyResult2 as PatchProxyResult).isSupported) {
            val patchProxyResult3: Any =
                PatchProxy.proxy(arrayOf<Any>(width), null, app.gift.render.changeQuickRedirect, true, 64376)
            if (!(patchProxyResult3 as PatchProxyResult).isSupported) {
                LogUtils.error("BEFGiftView", "current frameBufferWidth: $width")
            }
            app.gift.render.StickerGiftUtils.frameBufferWidth = width
        }
        val height: Int = giftTexture.height
        val patchProxyResult4: Any =
            PatchProxy.proxy(arrayOf<Any>(height), null, changeQuickRedirect, true, 64339)
        if (!(patchProxyResult4 as PatchProxyResult).isSupported) {
            val patchProxyResult5: Any =
                PatchProxy.proxy(arrayOf<Any>(height), null, app.gift.render.changeQuickRedirect, true, 64373)
            if (!(patchProxyResult5 as PatchProxyResult).isSupported) {
                LogUtils.error("BEFGiftView", "current frameBufferHeight: $height")
            }
            app.gift.render.StickerGiftUtils.frameBufferHeight = height
        }
    }

    @JvmStatic
    fun isFullScreen(msg: EffectMessage): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(msg),
            null as Any?,
            changeQuickRedirect,
            true,
            64352
        )
        // The config is parsed afresh on each call; an effect with no asset or lokiExtra gets the
        // fullScreen value of a default CoverConfig.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else getLokiExtra(getLokiJson(msg))
            .fullScreen
    }

    @JvmStatic
    fun getRenderMode(msg: EffectMessage, dataCenter: DataCenter?): Int {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                msg,
                dataCenter
            ), null, changeQuickRedirect, true, 64323
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        val key: SettingKey<Map<String, Double>> = LiveSettingKeys.NEW_STICKER_MP4_ASSET_IDS
        val value: Map<String, Double> = key.value
        // The settings map is keyed by the effect id's string form (effect 42 is looked up as
        // "42"), and only the presence of a key matters; its Double value is never read.
        val model: AssetsModel? = AssetsManagerRegistry.getManager("effects")!!.findById(
            msg.effectId
        )
        // An id absent from the settings map returns 3 only when its asset exists with
        // resourceType 8 and canShowStickerMp4 allows it; any other absent id falls to 0 just
        // below. Because of short-circuiting, canShowStickerMp4 runs at most once per call.
        if (value[msg.effectId.toString()] == null && model != null && model.resourceType == 8 && canShowStickerMp4(
                msg, dataCenter
            )
        ) {
            return 3
        }
        if (value[msg.effectId.toString()] == null) {
            return 0
        }
        // A listed id returns 1 only when canShowStickerMp4 passes and the asset has resourceType
        // 8. Example: listed and allowed, but resourceType 5, gives 0.
        if (canShowStickerMp4(msg, dataCenter)) {
            if (model != null && model.resourceType == 8) {
                return 1
            }
        }
        return 0
    }

    @JvmStatic
    val giftViewGroup: ViewGroup?
        get() {
            val patchProxyResult: Any =
                PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64326)
            if ((patchProxyResult as PatchProxyResult).isSupported) {
                return patchProxyResult.result as ViewGroup?
            }
            // Unwraps the bottom container's LiveData value, a WeakReference. The result is null
            // if the view model, the LiveData, its value or the referent is missing, for example
            // after the view has been garbage-collected.
            val viewModel: LiveRoomViewModel? = liveRoomViewModel
            return if (viewModel != null && viewModel.getBottomBEFViewContainer() != null && viewModel.getBottomBEFViewContainer()!!
                    .getValue() != null && (viewModel.getBottomBEFViewContainer()!!
                    .getValue() as WeakReference<ViewGroup?>?)!!.get() != null
            ) (viewModel.getBottomBEFViewContainer()!!
                .getValue() as WeakReference<ViewGroup?>?)!!.get() else null
        }

    @JvmStatic
    val fullSizeLayoutParams: FrameLayout.LayoutParams
        get() {
            val patchProxyResult: Any =
                PatchProxy.proxy(
                    arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64353
                )
            // -1 is MATCH_PARENT for both sides; a new LayoutParams is built on each access, so a
            // caller can change it without affecting others.
            return if ((patchProxyResult as PatchProxyResult).isSupported) patchProxyResult.result as FrameLayout.LayoutParams else FrameLayout.LayoutParams(
                -1, -1
            )
        }

    @JvmStatic
    val oneByOneLayoutParams: FrameLayout.LayoutParams
        get() {
            val patchProxyResult: Any = PatchProxy.proxy(
                arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64349
            )
            // A fresh 1×1-pixel LayoutParams on each access.
            return if ((patchProxyResult as PatchProxyResult).isSupported) patchProxyResult.result as FrameLayout.LayoutParams else FrameLayout.LayoutParams(
                1, 1
            )
        }

    // Height-to-width ratio of the last frame buffer, 16:9 until a size is known
    @JvmStatic
    val aspectRatio: Float
        get() = if (frameBufferWidth == 0 || frameBufferHeight == 0) 1.7777778f
        else frameBufferHeight.toFloat() / frameBufferWidth.toFloat()

    /**
     * Returns the multi-anchor status field, not a pixel width. Throws if the interact service or
     * its VideoSize2 is null.
     */
    @JvmStatic
    fun getMultiAnchorFrameWidth(): Int {
        val patchProxyResult: Any = PatchProxy.proxy(
            arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64340
        )
        return if ((patchProxyResult as PatchProxyResult).isSupported) patchProxyResult.result as Int else getMultiAnchorVideoInfo()!!
            .getStatus()
    }

    @JvmStatic
    val multiAnchorVideoHeight: Int
        get() {
            val patchProxyResult: Any = PatchProxy.proxy(
                arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64350
            )
            // Throws through !! when getMultiAnchorVideoInfo returns null; multiAnchorVideoWidth
            // behaves the same way.
            return if ((patchProxyResult as PatchProxyResult).isSupported) patchProxyResult.result as Int else getMultiAnchorVideoInfo()!!
                .getVideoHeight()
        }

    @JvmStatic
    val multiAnchorVideoWidth: Int
        get() {
            val patchProxyResult: Any = PatchProxy.proxy(
                arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64320
            )
            return if ((patchProxyResult as PatchProxyResult).isSupported) patchProxyResult.result as Int else getMultiAnchorVideoInfo()!!
                .getVideoWidth()
        }

    @JvmStatic
    val pkInfo: StreamState?
        get() {
            val patchProxyResult: Any = PatchProxy.proxy(
                arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64315
            )
            // The interact service and its PK service are dereferenced with !!, but the
            // StreamState may itself be null, which getPkVideoHeight and getPkFrameWidth then
            // dereference with !!.
            return if ((patchProxyResult as PatchProxyResult).isSupported) patchProxyResult.result as StreamState? else ServiceLocator.getService(
                IInteractService::class.java
            )!!.getPkService()!!.getStreamState()
        }

    @JvmStatic
    fun getPkVideoHeight(): Int {
        val patchProxyResult: Any = PatchProxy.proxy(
            arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64324
        )
        return if ((patchProxyResult as PatchProxyResult).isSupported) patchProxyResult.result as Int else pkInfo!!
            .getVideoHeight()
    }

    @JvmStatic
    fun getPkFrameWidth(): Int {
        val patchProxyResult: Any = PatchProxy.proxy(
            arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64356
        )
        return if ((patchProxyResult as PatchProxyResult).isSupported) patchProxyResult.result as Int else pkInfo!!
            .getStatus()
    }

    @JvmStatic
    fun getLokiExtra(lokiJson: String): CoverConfig {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(lokiJson),
            null as Any?,
            changeQuickRedirect,
            true,
            64337
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as CoverConfig
        }
        // A Gson parse exception is not caught here and reaches the caller; a null result is
        // replaced by a default CoverConfig, so this path never returns null.
        var bEFRenderCoverConfig: CoverConfig? = JsonUtils.getGson()!!
            .fromJson(lokiJson, CoverConfig::class.java)
        if (bEFRenderCoverConfig == null) {
            bEFRenderCoverConfig = CoverConfig()
        }
        return bEFRenderCoverConfig
    }

    @JvmStatic
    val liveRoomViewModel: LiveRoomViewModel?
        get() {
            val patchProxyResult: Any? = PatchProxy.proxy(
                arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64358
            )
            // The as? cast turns a view model of any other type into null instead of throwing.
            return if ((patchProxyResult as PatchProxyResult).isSupported) patchProxyResult.result as LiveRoomViewModel? else findViewModel(
                LiveRoomViewModel::class.java
            ) as? LiveRoomViewModel
        }

    @JvmStatic
    fun getLokiJson(msg: EffectMessage): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(msg),
            null,
            changeQuickRedirect,
            true,
            64318
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        // An absent asset or a null lokiExtra yields an empty string instead of null, so callers
        // can pass the result straight to getLokiExtra.
        val lokiExtra: String? = AssetsManagerRegistry.getManager("effects")
                    .findById(msg.effectId)
            ?.lokiExtra
        return lokiExtra ?: ""
    }

    @JvmStatic
    fun getMultiAnchorVideoInfo(): VideoSize2? {
        val patchProxyResult: Any = PatchProxy.proxy(
            arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64313
        )
        // The interact service is dereferenced with !!, but a null video-size info is passed back
        // to callers, which dereference it themselves.
        return if ((patchProxyResult as PatchProxyResult).isSupported) patchProxyResult.result as VideoSize2? else ServiceLocator.getService(
            IInteractService::class.java
        )!!.getMultiAnchorService()
            .getVideoSizeInfo()
    }

    @JvmStatic
    fun getContainerSize(): Pair<Int, Int> {
        val patchProxyResult: Any = PatchProxy.proxy(
            arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64331
        )
        if ((patchProxyResult as PatchProxyResult).isSupported) {
            return patchProxyResult.result as Pair<Int, Int>
        }
        // Width and height each have their own hook, and each looks up the preview container
        // separately; with no container both fall back to 0, giving (0, 0).
        val patchProxyResult2: Any = PatchProxy.proxy(
            arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64346
        )
        val width: Int
        if ((patchProxyResult2 as PatchProxyResult).isSupported) {
            width = patchProxyResult2.result as Int
        } else {
            val giftContainer: ViewGroup? = getGiftContainer()
            width = if (giftContainer != null) {
                giftContainer.width
            } else 0
        }
        val patchProxyResult3: Any = PatchProxy.proxy(
            arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64329
        )
        val height: Int
        if ((patchProxyResult3 as PatchProxyResult).isSupported) {
            height = patchProxyResult3.result as Int
        } else {
            val giftContainer2: ViewGroup? = getGiftContainer()
            height = if (giftContainer2 != null) {
                giftContainer2.height
            } else 0
        }
        return Pair(width, height)
    }

    @JvmStatic
    fun getGiftContainer(): ViewGroup? {
        val patchProxyResult: Any = PatchProxy.proxy(
            arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64348
        )
        if ((patchProxyResult as PatchProxyResult).isSupported) {
            return patchProxyResult.result as ViewGroup?
        }
        val viewModel: LiveRoomViewModel? = liveRoomViewModel
        // Returns null when any link is missing: the view model, the preview LiveData, its value,
        // or the WeakReference referent.
        if (viewModel == null || viewModel.getPreviewViewContainer() == null || viewModel.getPreviewViewContainer()!!
                .getValue() == null || (viewModel.getPreviewViewContainer()!!
                .getValue() as WeakReference<ViewGroup?>?)!!.get() == null
        ) {
            return null
        }
        return (viewModel.getPreviewViewContainer()!!
            .getValue() as WeakReference<ViewGroup?>?)!!.get()
    }

    @JvmStatic
    fun getPlayerRenderView(): PlayerView? {
        val patchProxyResult: Any = PatchProxy.proxy(
            arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64355
        )
        if ((patchProxyResult as PatchProxyResult).isSupported) {
            return patchProxyResult.result as PlayerView?
        }
        val patchProxyResult2: Any = PatchProxy.proxy(
            arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64316
        )
        // A second hook can supply the player client; otherwise PlayerManager's current client is
        // used, and with no client there is no render view.
        val playerClient: ILivePlayerClient? = if ((patchProxyResult2 as PatchProxyResult).isSupported) patchProxyResult2.result as ILivePlayerClient? else PlayerManager.getCurrentClient()
        return if (playerClient != null) playerClient.getRenderView() else null
    }

    @JvmStatic
    val containerHeight: Int
        get() {
            val patchProxyResult: Any = PatchProxy.proxy(
                arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64334
            )
            // containerRect falls back to an empty Rect rather than null, so !! can fail only when
            // a hook returns null. Example: rect (0, 100, 1080, 2020) gives a height of 1920.
            return if ((patchProxyResult as PatchProxyResult).isSupported) patchProxyResult.result as Int else containerRect!!
                .bottom - containerRect!!.top
        }

    @JvmStatic
    val containerRect: Rect?
        get() {
            val patchProxyResult: Any = PatchProxy.proxy(
                arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64332
            )
            if ((patchProxyResult as PatchProxyResult).isSupported) {
                return patchProxyResult.result as Rect?
            }
            // Only a view model that is also an InteractionViewModel supplies the rect. Otherwise,
            // or when its LiveData is empty, an empty Rect makes both width and height 0.
            val viewModel: InteractionViewModel? = liveRoomViewModel as? InteractionViewModel
            if (viewModel != null && viewModel.surfaceRenderViewRect.value != null
            ) {
                return viewModel.surfaceRenderViewRect.value
            }
            return Rect()
        }

    @JvmStatic
    fun getContainerDimensions(): Pair<Int, Int> {
        val patchProxyResult: Any = PatchProxy.proxy(
            arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64344
        )
        if ((patchProxyResult as PatchProxyResult).isSupported) {
            return patchProxyResult.result as Pair<Int, Int>
        }
        // Unlike getContainerSize, this measures the surface render rect, not the preview
        // container view.
        return Pair(Integer.valueOf(containerWidth), Integer.valueOf(containerHeight))
    }

    @JvmStatic
    val containerWidth: Int
        get() {
            val patchProxyResult: Any = PatchProxy.proxy(
                arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64321
            )
            // Example: rect (0, 100, 1080, 2020) gives a width of 1080.
            return if ((patchProxyResult as PatchProxyResult).isSupported) patchProxyResult.result as Int else containerRect!!
                .right - containerRect!!.left
        }

    @JvmStatic
    fun getOverlayPosition(msg: EffectMessage): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(msg),
            null as Any?,
            changeQuickRedirect,
            true,
            64342
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        // A config without viewOverlay defaults to "top".
        return getLokiExtra(getLokiJson(msg)).viewOverlay ?: "top"
    }

    @JvmStatic
    val isInteractEnabled: Boolean
        get() {
            val patchProxyResult: Any = PatchProxy.proxy(
                arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 64333
            )
            if ((patchProxyResult as PatchProxyResult).isSupported) {
                return patchProxyResult.result as Boolean
            }
            val viewModel: LiveRoomViewModel? = liveRoomViewModel
            // True only when the room view model exists and its isAnchor value is true. The PK,
            // multi-anchor and size-resolver code switch between DataCenter flags and
            // interact-service state based on this result.
            return if (viewModel != null && viewModel.isAnchor.value != null
            ) viewModel.isAnchor.value as Boolean else false
        }

    @JvmStatic
    fun isAutoLoop(msg: EffectMessage): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(msg),
            null as Any?,
            changeQuickRedirect,
            true,
            64357
        )
        // Like isFullScreen, this parses lokiExtra on every call and reads a single field.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else getLokiExtra(getLokiJson(msg))
            .autoLoop
    }

    @JvmStatic
    fun canShowStickerMp4(msg: EffectMessage, dataCenter: DataCenter?): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                msg,
                dataCenter
            ), null, changeQuickRedirect, true, 64330
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // The stream type is read before the sticker check; with no view model or room it stays
        // null, which the VIDEO comparison below treats as not VIDEO.
        val viewModel: LiveRoomViewModel? = liveRoomViewModel
        var streamType: LiveMode? = null
        if (viewModel != null && viewModel.currentRoom.value != null
        ) {
            streamType = (viewModel.currentRoom.value as Room?)!!.getStreamType()
        }
        // Non-sticker effects are rejected first, whatever the room state.
        if (!isStickerMessage(msg)) {
            return false
        }
        // Any stream type other than VIDEO, including null, allows MP4.
        if (streamType !== LiveMode.VIDEO) {
            return true
        }
        val linkMode: Int =
            ServiceLocator.getService(IInteractService::class.java)!!
                .getLinkMode()
        // If the link mode has flag 8, 16 or 32, control falls to the final true. The rules inside
        // are tried in order only when none of those flags is set.
        if (!BitFlags.hasFlags(linkMode, 8) && !BitFlags.hasFlags(linkMode, 16) && !BitFlags.hasFlags(
                linkMode, 32
            )
        ) {
            val value: Any = LiveSettingKeys.ENABLE_LOKI_AND_MP4_TRANS.value
            // With ENABLE_LOKI_AND_MP4_TRANS on, three or more anchors allow MP4 whatever the
            // remaining flags are. Example: setting off, flag 64, two anchors gives false at the
            // next check; setting off, flag 2 only, linking gives true.
            if ((value as Boolean) && ServiceLocator.getService(
                    IInteractService::class.java
                )!!
                    .getMultiAnchorService().getAnchorCount() >= 3
            ) {
                return true
            }
            if (BitFlags.hasFlags(linkMode, 64)) {
                return ServiceLocator.getService(IInteractService::class.java)!!
                    .getMultiAnchorService().getAnchorCount() >= 3
            }
            if (BitFlags.hasFlags(linkMode, 2)) {
                return ServiceLocator.getService(IInteractService::class.java)!!
                    .getInteractAudienceService().isLinking()
            }
            // Reached when none of flags 8, 16, 32, 64 or 2 is set and the
            // setting-plus-anchor-count rule failed.
            return false
        }
        return true
    }
}
