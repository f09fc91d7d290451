/*
 * Observer that turns the stored anchor gift switch back on unless strategy 2 is set, then sends
 * the stored value as the video view toggle.
 */
package app.gift.effect.popup

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.KVData
import app.prefs.LivePluginProperties

object GiftEffectSyncObserver : Observer<KVData> {

    override fun onChanged(t: KVData?) {
        // strategy 2 leaves the stored switch as it is
        if (LiveSettingKeys.LIVE_ANCHOR_GIFT_ANIMATION_SWITCH.value.anchorGiftStrategy != 2) {
            LivePluginProperties.LIVE_ANCHOR_GIFT_OPEN_VALUE.value = true
        }

        // Runs for every strategy, including 2.
        GiftDegradeManager.dataCenterRef?.get()?.put("cmd_toggle_gift_video_view", LivePluginProperties.LIVE_ANCHOR_GIFT_OPEN_VALUE.value)
    }

}
