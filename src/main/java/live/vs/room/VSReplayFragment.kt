/*
 * Runs a portrait VS replay room. Its widget map adds a RightCardWidgetFactory under PlayerStateB
 * and then the room's placeholders. initRoomViews hands the widget manager to the VS player's
 * view-control service, then initialises the gift module and installs layers, either posted to the
 * player controller read from VsPlayerContext or run inline when there is none. Layer setup ends
 * by setting syncWidgetLoaded to true. Unlike the live fragment it tracks no watch time; release
 * only destroys the layer manager.
 */
package live.vs.room

import android.os.Bundle
import android.view.View
import app.controller.DebugUtils
import app.core.ServiceLocator
import app.live.room.PlayerController2
import app.live.room.VsPlayerContext
import app.live.vs.layer.VsPerformanceLayerSets
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.player.state.PlayerStateB
import widget.rightcard.RightCardWidgetFactory
import live.player.state.PlayerState
import widget.rightcard.RightCardWidgetContract

class VSReplayFragment : ValvoDorBaseFragment() {
    override fun isPortrait(): Boolean = true

    override fun createExtraWidgetMap(): Map<PlayerState, RightCardWidgetContract> {
        val proxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            49772
        )
        val map = (if (proxyResult.isSupported) {
            proxyResult.result as MutableMap<PlayerState, RightCardWidgetContract>
        } else {
            val extra = super.createExtraWidgetMap()
            val newMap = HashMap(extra)
            // Added before the placeholder merge, so a placeholder keyed PlayerStateB replaces
            // this factory and trips the duplicate assertion.
            newMap[PlayerStateB] = RightCardWidgetFactory(dataCenter)
            val playerContext = VsPlayerContext.findByCenter(dataCenter)
            val result: MutableMap<PlayerState, RightCardWidgetContract>? =
                playerContext?.roomPlaceHolders?.value as MutableMap<PlayerState, RightCardWidgetContract>?
            if (result != null) {
                // Same merge rule as the live fragment: overlapping keys trigger the assertion and
                // the placeholder value wins.
                val duplicated =
                    newMap.keys.removeAll(result.keys)
                if (duplicated) {
                    DebugUtils.assertNotLocalTest("place holder duplicated")
                }
                newMap.putAll(result)
            }
            newMap
        }) as MutableMap<PlayerState, RightCardWidgetContract>
        return map
    }

    override fun initWidgets() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49769).isSupported) {
            // Marks the shared player context as portrait; nothing happens when the data center
            // has no context.
            VsPlayerContext.findByCenter(dataCenter)?.isPortrait?.value = true
        }
    }

    override fun releaseResources() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49768).isSupported) {
            return
        }
    }

    override fun prepare() {
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49777).isSupported) {
            return
        }
        layerManager?.onDestroy()
    }

    override fun onRoomViewCreated(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 49774).isSupported) {
            return
        }
    }

    override fun initRoomViews(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                49776
            ).isSupported
        ) {
            return
        }
        // Without a widget manager this whole step is skipped; with one, a missing player service
        // or view-control service only skips setWidgetManager, and the layer component is still
        // bound.
        widgetManager?.let { widgetManager ->
            val playerService = ServiceLocator.getService(IVSPlayerService::class.java)
            val viewControlService =
                playerService?.provideVSPlayerViewControlService(dataCenter)
            viewControlService?.setWidgetManager(widgetManager)
            layerManager?.bindComponent(getLayerComponent())
        }
        val initGiftTask = object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49767).isSupported) {
                    return
                }
                val giftService = ServiceLocator.getService(IGiftService::class.java)
                // Uses the parent fragment when present, else this fragment.
                giftService.initGiftModule(context, (parentFragment ?: this@VSReplayFragment), dataCenter)
            }
        }

        val setLayers = object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49766).isSupported) {
                    return
                }
                val start = System.currentTimeMillis()
                // Re-reads the player controller at run time through the static PatchProxy-checked
                // wrapper and assigns it to the widget manager; skipped without a widget manager.
                widgetManager?.let { widgetManager ->
                    widgetManager.playerControl = resolvePlayerControl(this@VSReplayFragment)
                    layerManager?.let { layerManager ->
                        val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
                        val isVertical = vsPlayerContext?.isVerticalVideo?.value
                        // Vertical layers only when the context exists and isVerticalVideo is
                        // exactly true; null or false falls back to performanceLayers.
                        val layers = if (vsPlayerContext != null && isVertical != null && isVertical == true) {
                            VsPerformanceLayerSets().verticalPerformanceLayer
                        } else {
                            VsPerformanceLayerSets().performanceLayers
                        }
                        layerManager.setLayers(layers)
                    }
                    val end = System.currentTimeMillis()
                }
                // Set outside the widget-manager block, so the flag is raised whether or not
                // layers were installed.
                val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
                vsPlayerContext?.syncWidgetLoaded?.value = (true)
            }
        }

        // Gift setup is queued before layers; with a player both go through its post, otherwise
        // both run synchronously, in the same order, before initRoomViews returns.
        val player = getPlayerControl()
        if (player != null) {
            player.post(initGiftTask)
            player.post(setLayers)
        } else {
            initGiftTask.run()
            setLayers.run()
        }
    }

    fun getPlayerControl(): PlayerController2? {
        val proxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            49773
        )
        val value = if (proxyResult.isSupported) {
            proxyResult.result as PlayerController2?
        } else {
            // The controller comes from renderStartMessageOpt; null when there is no context or no
            // value, and a value of another type throws ClassCastException.
            val playerContext = VsPlayerContext.findByCenter(dataCenter)
            val result: PlayerController2? =
                playerContext?.renderStartMessageOpt?.value as PlayerController2?
            result
        }
        return value
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49775).isSupported) {
            return
        }
        super.onDestroyView()
        // Runs releaseResources only after the base teardown.
        releaseResources()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static entry used from the layer task; it makes its own PatchProxy check, then delegates
         * to getPlayerControl on the given fragment.
         */
        @JvmStatic
        fun resolvePlayerControl(fragment: VSReplayFragment): PlayerController2? {
            val proxyResult = PatchProxy.proxy(
                arrayOf<Any>(fragment),
                null,
                changeQuickRedirect,
                true,
                49770
            )
            val value = if (proxyResult.isSupported) {
                proxyResult.result as PlayerController2?
            } else {
                fragment.getPlayerControl()
            }
            return value
        }
    }
}
