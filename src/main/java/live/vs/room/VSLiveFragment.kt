/*
 * Runs a landscape VS room: it marks the player context as not portrait, installs performance
 * layers and the gift module, and merges room placeholders into the widget map. It also measures
 * watch time: prepare stamps the start, each onStop/onStart pair adds the stopped span to
 * pausedTime, and release subtracts that and any still-open stop before reporting to
 * LandscapeStats. Most overrides first ask PatchProxy and use its outcome in place of their own
 * body when it reports the call as supported.
 */
package live.vs.room

import android.os.Bundle
import android.view.View
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.live.room.VsPlayerContext
import app.live.vs.layer.VsPerformanceLayerSets
import app.events.EventBus
import app.live.events.ToggleEvent
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.gift.IGiftService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.playtime.LandscapeStats
import live.util2.LiveUtils
import app.controller.DebugUtils
import live.player.state.PlayerState
import widget.rightcard.RightCardWidgetContract

/**
 * VS room fragment for live playback; reports the watched duration on release.
 */
class VSLiveFragment : ValvoDorBaseFragment() {
    /**
     * Wall-clock start in ms, set by prepare; release measures from here.
     */
    var startTime: Long = 0
    /**
     * Total ms spent between onStop and the next onStart since prepare.
     */
    var pausedTime: Long = 0
    /**
     * Time of the last onStop, or 0 while the fragment is started.
     */
    var stopTime: Long = 0

    override fun isPortrait(): Boolean = false

    override fun createExtraWidgetMap(): Map<PlayerState, RightCardWidgetContract> {
        val proxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            49759
        )
        val map = (if (proxyResult.isSupported) {
            proxyResult.result as MutableMap<PlayerState, RightCardWidgetContract>
        } else {
            val extra = super.createExtraWidgetMap()
            // A copy, so the base map is left untouched by the merge below.
            val newMap = HashMap(extra)
            val playerContext = VsPlayerContext.findByCenter(dataCenter)
            val result: MutableMap<PlayerState, RightCardWidgetContract>? =
                playerContext?.roomPlaceHolders?.value as MutableMap<PlayerState, RightCardWidgetContract>?
            if (result != null) {
                // removeAll reports whether any placeholder key was already present; e.g. base {A,
                // B} and placeholders {B, C} remove B, trigger the assertion, and putAll then
                // yields {A, B, C} with the placeholder's B.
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
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49756).isSupported) {
            VsPlayerContext.findByCenter(dataCenter)?.isPortrait?.value = false
        }
    }

    override fun loadRoomData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49761).isSupported) {
            return
        }
        // Makes the fragment's view visible before the base load; afterwards a ToggleEvent
        // carrying the landscape-block setting, marked selected, is posted, and a non-Boolean
        // setting value makes that cast throw.
        view?.setVisibilityVisible()
        super.loadRoomData()
        EventBus.getInstance().post(
            ToggleEvent(LiveUtils.getCheckedValue(
                LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE,
                "LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE",
                "LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.value"
            ) as Boolean, 0,
            ).apply {
                selected = true
            },
        )
    }

    override fun onRoomViewCreated(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 49762).isSupported) {
            return
        }
        view?.setVisibilityGone()
    }

    override fun initRoomViews(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                49764
            ).isSupported
        ) {
            return
        }
        // Nothing is set up without a widget manager; the gift module gets the parent fragment
        // when there is one, else this fragment.
        if (widgetManager != null) {
            layerManager?.bindComponent(getLayerComponent())
            val giftService = ServiceLocator.getService(IGiftService::class.java)
            giftService.initGiftModule(context, (parentFragment ?: this@VSLiveFragment), dataCenter)
            layerManager?.setLayers(VsPerformanceLayerSets().performanceLayers)
        }
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49754).isSupported) {
            return
        }
        super.onStop()
        stopTime = System.currentTimeMillis()
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49757).isSupported) {
            return
        }
        super.onStart()
        // A first start adds nothing; e.g. onStop at 10,000 and onStart at 13,000 add 3,000 ms and
        // clear stopTime.
        pausedTime += if (stopTime == 0L) 0L else (System.currentTimeMillis() - stopTime)
        stopTime = 0
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49763).isSupported) {
            return
        }
        super.onDestroyView()
        releaseResources()
    }

    override fun releaseResources() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49755).isSupported) {
            return
        }
    }

    override fun prepare() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49760).isSupported) {
            return
        }
        startTime = System.currentTimeMillis()
        pausedTime = 0.toLong()
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49765).isSupported) {
            return
        }
        layerManager?.onDestroy()
        val now = System.currentTimeMillis()
        // If still stopped, that open span is excluded too; e.g. start 0, now 60,000, pausedTime
        // 5,000, stopped since 50,000 gives 60,000 − 5,000 − 10,000 = 45,000 ms.
        val duration = (now - startTime) - pausedTime - (if (stopTime == 0L) 0L else now - stopTime)
        LandscapeStats.reportDuration(dataCenter, duration)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
