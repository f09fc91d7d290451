package g.a.a.b.p.network

import app.live.stats.EventTracker
import commerce.filter.callback.EffectFilterManager

/**
 * Logs of the effect panels: how long a panel's effect list took to load (StickerPanelPresenter,
 * for a list answered from the cache), with the session's source and the scene.
 */
object EffectReporter {
    @JvmStatic
    fun reportLoadTime(startTime: Long, source: Int, scene: EffectFilterManager.EffectSceneType) {
        val params = HashMap<String, String?>()
        params["duration"] = (System.currentTimeMillis() - startTime).toString()
        params["source"] = source.toString()
        params["scene"] = scene.name
        EventTracker.getInstance().sendLog("livesdk_effect_panel_load_time", params)
    }
}
