/*
 * Watches a set of data-center keys that describe what fills the bottom-right area of a live room,
 * and fires this feedback trigger with true whenever one of them reports something shown.
 * startObserve registers this object as the observer for each key, picking one of two banner keys
 * by a config value. onChanged turns each change into a boolean and dispatches only true.
 * hasVisibleElement instead reads the values already stored, through from, and reports whether any
 * is shown.
 */
package app.live.slide

import app.common.util.room
import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.FeedbackTrigger
import app.live.config2.PanelInfo
import app.live.events.SizeHolder
import app.live.events.ToggleState
import app.live.layout2.StateFlags
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import k.o.y_2

class BottomRightCardTrigger(
        private val dataCenter: DataCenter?
) : FeedbackTrigger<Boolean>(), y_2<KVData> {

    /**
     * The event this trigger reports, handed out by getId.
     */
    private val type = FeedbackEvent.BOTTOM_RIGHT_CARD_SHOW


    override fun getId(): FeedbackEvent {
        return type
    }


    override fun startObserve() {
        super.startObserve()
        dataCenter?.apply {
            observe("cmd_interact_player_view_change", this@BottomRightCardTrigger)
            observe("data_live_interactive_component_show", this@BottomRightCardTrigger)
            observe("data_promotion_right_card_container_show", this@BottomRightCardTrigger)
            observe("data_paid_live_ticket_card_show", this@BottomRightCardTrigger)
            observe("data_bottom_right_state", this@BottomRightCardTrigger)
            observe("cmd_video_fennevan_state_change", this@BottomRightCardTrigger)
            observe("cmd_show_draw_dialog", this@BottomRightCardTrigger)
            observe("data_is_blind_box_banner_present", this@BottomRightCardTrigger)
            // The config value picks the banner key: 1 watches the container key, 0 the banner
            // key, and any other value watches neither.
            if (LiveConfigSettingKeys.LIVE_ENABLE_PACKUP_BANNER.getValue() == 1) {
                observe("data_right_bottom_banner_container_show", this@BottomRightCardTrigger)
            }
            if (LiveConfigSettingKeys.LIVE_ENABLE_PACKUP_BANNER.getValue() == 0) {
                observe("data_right_bottom_banner_show", this@BottomRightCardTrigger)
            }
            observe("paid_live_show_share_ticket_panel", this@BottomRightCardTrigger)
            logEvent("startObserve", "roomId" to dataCenter?.room()?.idStr)
        }
    }

    /**
     * 右下角是否有要展示的东西
     */
    fun hasVisibleElement(): Boolean {
        // Unlike onChanged, this reads both banner keys whatever the config, and is true if any
        // single key reports shown; with a null dataCenter every lookup gives false.
        return listOf(
                from<Boolean>("data_live_interactive_component_show"),
                from<Boolean>("data_promotion_right_card_container_show"),
                from<Boolean>("data_paid_live_ticket_card_show"),
                from<Boolean>("cmd_show_draw_dialog"),
                from<Boolean>("data_is_blind_box_banner_present"),
                from<Boolean>("data_right_bottom_banner_container_show"),
                from<Boolean>("data_right_bottom_banner_show"),
                from<StateFlags>("cmd_interact_player_view_change") { it.enabled },
                from<ToggleState>("data_bottom_right_state") { it.enabled },
                from<SizeHolder>("cmd_video_fennevan_state_change") { it.size == 0 },
                from<PanelInfo>("paid_live_show_share_ticket_panel") { it.enabled },
        ).any { it }
    }

    /**
     * A missing key gives false and a Boolean value is used as it is. Any other value goes to on,
     * and without on the result is null, so false; for example, a SizeHolder with size 0 gives
     * true.
     */
    private fun <T> from(key: String, on: ((T) -> Boolean)? = null): Boolean {
        val t = dataCenter?.get<Any?>(key, null)
        val result = when {
            null == t -> false //不存在
            t is Boolean -> t  //直接是开关
            else -> on?.invoke(t as T) //判断value来确定展示与隐藏
        }
        // Comparing with true folds the null from a missing on into false.
        return result == true
    }

    /**
     * A null kvData is ignored. Safe casts make a value of the wrong type count as false, and
     * unknown keys also give false.
     */
    override fun onChanged(kvData: KVData?) {
        kvData?.let { data ->
            when (data.key) {
                "paid_live_show_share_ticket_panel" -> data.data.let { (it as? PanelInfo)?.enabled ?: false }

                "cmd_interact_player_view_change" -> data.data.let { (it as? StateFlags)?.enabled ?: false }

                "cmd_video_fennevan_state_change" -> data.data.let { (it as? SizeHolder)?.size == 0 } ?: false

                "data_bottom_right_state" -> data.data.let { (it as? ToggleState)?.enabled ?: false } ?: false

                "data_paid_live_ticket_card_show",
                "data_live_interactive_component_show",
                "data_promotion_right_card_container_show",
                "cmd_show_draw_dialog",
                "data_is_blind_box_banner_present",
                "data_right_bottom_banner_container_show",
                "data_right_bottom_banner_show",
                -> data.data.let { it as? Boolean } ?: false
                else -> false
            }?.takeIf { true == it }?.let {
                logEvent("on action：右下角有其他元素要展示", "receive change key" to data.key)
                // Only true is ever dispatched, once for every true change, repeats included; a
                // hide is never sent from here.
                dispatch(true)
            }
        }

    }


}
