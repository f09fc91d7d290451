/*
 * Toolbar switch that turns gift animations on or off and saves the choice in the
 * GIFT_ANIMATION_ENABLE_LANDSCAPE setting. onLoad reads the setting, sets the matching button
 * background and posts a GiftEffectEvent, 4 when enabled and 3 when disabled, so listeners start
 * in sync. onClick picks the icon, event and toast for the new state from the old value. It then
 * flips and saves the flag and sends click statistics, plus a close event when effects were just
 * turned off.
 */
package live.gift.effect

import app.live.broadcast.toolbar.ToolbarManager3
import android.view.View
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import app.gift.message3.GiftReporter
import app.events.EventBus
import app.live.seat.GiftEffectEvent
import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.common.util.ToastUtils
import app.live.stats.EventTracker
import live.search.params.EventParams

class GiftEffectSwitch(
    private val fromTakeDetail: Boolean,
    private val landscape: Boolean
) : ToolbarManager3.ToolbarListener {

    /**
     * Holds the value read from the setting only after onLoad has run, and is true until then.
     */
    private var effectEnabled = true

    override fun onLoad(actionBtn: View, dataCenter: DataCenter) {
        effectEnabled = LiveSettingKeys.GIFT_ANIMATION_ENABLE_LANDSCAPE.value

        if (effectEnabled) {
            actionBtn.setBackgroundResource(R.drawable.garvinia_selector_action_btn_gift_animation_enabled)
            EventBus.getInstance().post(GiftEffectEvent(4))
        } else {
            actionBtn.setBackgroundResource(R.drawable.garvinia_selector_action_btn_gift_animation_disabled)
            EventBus.getInstance().post(GiftEffectEvent(3))
        }
        GiftReporter.logGiftDesc("是否开启礼物特效: $effectEnabled")
    }

    override fun onUnload(actionBtn: View, dataCenter: DataCenter) {
    }

    override fun onClick(view: View?) {
        val iconRes: Int
        val tipRes: Int
        val event: GiftEffectEvent
        // The branch is chosen from the state before the toggle, so a switch that is now enabled
        // shows the disabled icon, posts event 3 and shows the disabled toast.
        if (effectEnabled) {
            iconRes = R.drawable.garvinia_selector_action_btn_gift_animation_disabled
            event = GiftEffectEvent(3)
            tipRes = R.string.garvinia_live_gift_animation_disabled
        } else {
            iconRes = R.drawable.garvinia_selector_action_btn_gift_animation_enabled
            event = GiftEffectEvent(4)
            tipRes = R.string.garvinia_live_gift_animation_enabled
        }
        view?.setBackgroundResource(iconRes)
        EventBus.getInstance().post(event)
        ToastUtils.showResToast(tipRes)
        // The flag is flipped only after the UI and the event have used the old value, so the
        // setting written next holds the new state.
        effectEnabled = !effectEnabled
        GiftReporter.logGiftDesc("更新礼物特效开启状态，是否开启: $effectEnabled")
        LiveSettingKeys.GIFT_ANIMATION_ENABLE_LANDSCAPE.setValue(effectEnabled)

        // 统计 礼物特效开关点击
        EventTracker.getInstance().sendLog(
            "gift_hide", null, Room::class.java,
            EventParams().apply {
                category = "live"
                action = "click"
                label = if (fromTakeDetail) "live_take_detail" else "live_detail"
            }
        )

        // This is sent only when effects were just switched off. room_orientation is "0" in
        // landscape and "1" otherwise.
        if (!effectEnabled) {
            EventTracker.getInstance().sendLog(
                "livesdk_gift_effects_close",
                hashMapOf("room_orientation" to if (landscape) "0" else "1"),
                Room::class.java,
                EventParams().apply {
                    category = "live"
                    action = "click"
                    label = if (fromTakeDetail) "live_take_detail" else "live_detail"
                }
            )
        }
    }
}
