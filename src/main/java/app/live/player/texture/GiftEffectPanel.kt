/*
 * Shows gift effects as Lynx pages inside a view that it adds to the given container. handleEffect
 * checks room mode and orientation, turns the message into query parameters, and replaces any
 * earlier page with a newly created hybrid view. Load results and the page's close call reach the
 * shared listener as start or stop.
 */
package app.live.player.texture

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.core.ServiceLocator
import app.gift.config.GiftConfigKey
import app.live.assets.AssetsManagerRegistry
import app.gift.effect.view.LynxGiftView
import gift.lynx.frame.LynxViewCallback
import gift.lynx.frame.LynxViewParam
import app.gift.helper.GiftViewModels
import app.gift.message3.RoomUtils
import app.live.hybrid3.BrowserListener
import app.live.hybrid3.LynxThreadStrategy
import app.hybrid.HybridView
import app.ui.util.UrlParams
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.resources.AssetsModel
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage
import com.bytedance.ies.sdk.widgets.DataCenter
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory
import appnav.GsonHelper
import live.vs.room.progress.PlayerActionListener

class GiftEffectPanel(
    private val dataCenter: DataCenter,
    private var container: ViewGroup,
    private var activity: Activity
) : GiftEffectListener {

    init {
        AssetsManagerRegistry.getManager("effects")
    }

    private val bridgeMethods by lazy {
        linkedMapOf<String, BridgeHandlerFactory>()
    }
    /**
     * Cleared at the start of each accepted call, so keys from an earlier message never reach the
     * next URL.
     */
    private val queryParams by lazy {
        LinkedHashMap<String, String>()
    }
    /**
     * Also serves as the Provider, giving each LynxEffectBehavior it creates a path back to this
     * panel.
     */
    private val closeProvider = object : BridgeHandlerFactory, Provider {
        override val panel: GiftEffectPanel
            get() = this@GiftEffectPanel

        override fun create(): BaseHybridHandler<*, *> {
            return LynxEffectBehavior(this)
        }
    }
    var listener: PlayerActionListener? = null
    /**
     * Reports stop on a failed load and start on success, to whichever listener is set at that
     * time.
     */
    private val lynxCallback by lazy {
        object : BrowserListener() {
            override fun onLoadFailed(lynxView: View, msg: String?) {
                super.onLoadFailed(lynxView, msg)
                listener?.onStop()
            }

            override fun onLoadSuccess(lynxView: View) {
                super.onLoadSuccess(lynxView)
                listener?.onStart()
            }
        }
    }
    var lynxGiftView: LynxGiftView? = null
    /**
     * Runs after closeProvider is initialized; one LynxGiftView is attached per panel and reused
     * for every effect.
     */
    init {
        val context = container.context
        lynxGiftView = LynxGiftView(context)
        container.addView(lynxGiftView)
        bridgeMethods["closeGiftWebView"] = closeProvider
    }

    override fun handleEffect(msg: EffectMessage, assets: AssetsModel): Boolean {
        val isPortrait = dataCenter.get("data_is_portrait", true)
        val isQuaternaryOn = RoomUtils.isQuaternaryModeOn(dataCenter)
        // Shows an effect only when primary and quaternary modes are off, the message is not
        // forced to degrade, and the screen is portrait or landscape effects are enabled;
        // otherwise it returns false and leaves the view as is.
        if (!RoomUtils.isPrimaryModeOn(dataCenter) && (
                    isPortrait || GiftViewModels.getGiftRepository()
                        .getValueOrDefault(GiftConfigKey.KEY_VIDEO_GIFT_ENABLE_LANDSCAPE_EFFECT, false)
                ) && !msg.forceDegrade && !isQuaternaryOn
        ) {
            queryParams.clear()
            queryParams["modelPath"] = "file://${msg.modelPath}"
            queryParams["giftId"] = msg.giftId.toString()
            msg.diyItemInfoList?.let { queryParams["itemList"] = it }
            // Each asset path becomes a file URL under its key, and the map goes in as one JSON
            // string.
            val assetPath = msg.assetsInfos.mapValues {
                "file://" + it.value.path
            }
            val assetParams = GsonHelper.toJson(assetPath)
            queryParams["assetList"] = assetParams
            val option = LynxViewParam(
                assets.lynxSchema,
                queryParams,
                bridgeMethods,
                canvasEnabled = true,
                viewCallback = lynxCallback
            )
            // Releasing first keeps only one effect page live at a time.
            lynxGiftView?.let {
                it.releaseView()
                var finalSchema = option.schema
                if (option.canvasEnabled) {
                    finalSchema = option.schema + "&enable_canvas=1"
                }

                // LynxViewCallback adds the loaded view to this container, then forwards to
                // lynxCallback.
                it.hybridView = ServiceLocator.getService(IBrowserService::class.java)
                    .createHybridView(activity, -1, finalSchema, false, LynxThreadStrategy.ALL_ON_UI, LynxViewCallback(it, option))
                val urlParams = UrlParams(finalSchema).nested("url")
                option.queryParams?.forEach { (key, value) ->
                    urlParams.addParam(key, value)
                }
                val finalUrl = urlParams.toString()
                val configSupport = it.hybridView as? HybridView
                // The URL is loaded only for a HybridView; bridge methods are registered either
                // way.
                configSupport?.callHandler(finalUrl, null)
                option.bridgeMethods?.forEach { (name, provider) ->
                    it.hybridView?.registerMethod(name, provider)
                }
                option.callbacks?.forEach { (topic, provider) ->
                    it.hybridView?.registerMethod(topic, provider)
                }
            }
            return true
        }
        return false
    }

    /**
     * Tears down only the current page; the view stays attached for reuse and the listener is not
     * told.
     */
    override fun onCancel() {
        lynxGiftView?.releaseView()
    }

    /**
     * Reports stop even if no effect was playing.
     */
    override fun onDestroy() {
        lynxGiftView?.releaseView()
        container.removeView(lynxGiftView)
        listener?.onStop()
    }

    interface Provider {
        val panel: GiftEffectPanel
    }

}
