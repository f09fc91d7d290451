/*
 * Handles an Rx error: when the live no-filter setting is on, it resets the stored no-filter mode
 * for the default scene, reloads filters and refreshes the panel. Either way it logs, re-enables
 * the switch and calls onStop.
 */
package commerce.filter.callback

import app.logging.LogUtils
import app.playback.progress.PlaybackCallback
import com.bytedance.android.livesdk.config.LiveSettingKeys
import effect.ui.bar.store.EffectPreferenceKeys
import io.reactivex.functions.Consumer

class NoFilterErrorConsumer<T>(
    private val filterContext: EffectCenter,
    private val settingsManager: PlaybackCallback
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        // Roll the stored no-filter mode back when the remote update failed
        if (LiveSettingKeys.LIVE_COMMODITY_NO_FILTER_CONFIG.value.enableCommodityNoFilterMode == true) {
            EffectPreferenceKeys.COMMODITY_NO_FILTER_MODE.setValue(
                EffectFilterManager.EffectSceneType.DEFAULT, false
            )
            filterContext.filterManager().reload()
            filterContext.effectContext().panelState().refresh()
        }
        LogUtils.debug(TAG, "update no filter setting fail, $it")
        // Runs whether or not the setting was enabled.
        filterContext.getNoFilterSwitch().setEnabled(true)
        settingsManager.onStop()
    }

    companion object {
        private val TAG = "COMMODITY_NO_FILTER"
    }
}
