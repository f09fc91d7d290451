/*
 * Provides a settings switch that turns gift effects on the anchor's side on or off, starting from
 * the LIVE_ANCHOR_GIFT_OPEN_VALUE preference. Each toggle first updates the switch through the
 * superclass. It then sends a command to the current room's data center, writes the preference
 * back and reports a click event. reset only reports a show event. Both methods look up the room
 * view model again for each field they report.
 */
package app.live.comment

import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.LiveTypeHelper
import app.core.ServiceLocator
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.prefs.LivePluginProperties
import live.base.robust.setting.SettingViewHolder
import live.base.robust.setting.SwitchItem
import live.util2.LiveUtils

public class AnchorGiftEffectSettingItem : SwitchItem {

    /**
     * The initial checked state is read from the preference once, when the item is constructed,
     * and a divider is shown under this row.
     */
    public constructor() : super(
        "主播侧展示礼物特效",
        checked = LivePluginProperties.LIVE_ANCHOR_GIFT_OPEN_VALUE.value,
        showDivider = true
    )

    override fun setChecked(holder: SettingViewHolder, newChecked: Boolean) {
        // If a patch is installed for this method, PatchProxy runs it and the body below is
        // skipped. The boolean is passed as a byte, 1 for on and 0 for off.
        if (PatchProxy.proxy(arrayOf<Any>(holder, (if (newChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 43848).isSupported) {
            return
        }
        super.setChecked(holder, newChecked)

        // The command is sent only when a room view model and its data center both exist. Without
        // them the command is skipped, but the preference is still written below.
        val dataCenter = LiveRoomViewModel.getOrCreate()?.dataCenter?.value
        if (dataCenter != null) {
            dataCenter.put("cmd_toggle_gift_video_view", newChecked)
        }
        LivePluginProperties.LIVE_ANCHOR_GIFT_OPEN_VALUE.setValue(newChecked)

        // selection records the new state, for example "off" after switching off. room_id is null
        // when there is no current room.
        EventTracker.getInstance()
            .track(
                "livesdk_anchor_gift_effect_setting_click",
                mapOf(
                    "anchor_id" to LiveUtils.getUserId(ServiceLocator.getService(IUserService::class.java)),
                    "room_id" to LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.idStr,
                    "live_type" to LiveTypeHelper.typeToString(LiveRoomViewModel.getOrCreate()?.liveMode?.value),
                    "selection" to if (newChecked) "on" else "off"
                )
            )
    }

    override fun reset() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 43847).isSupported) {
            return
        }

        // reset leaves the checked state untouched. It only reports that the setting was shown,
        // with the same anchor, room and live type fields as the click event but no selection.
        EventTracker.getInstance()
            .track(
                "livesdk_anchor_gift_effect_setting_show",
                mapOf(
                    "anchor_id" to LiveUtils.getUserId(ServiceLocator.getService(IUserService::class.java)),
                    "room_id" to LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.idStr,
                    "live_type" to LiveTypeHelper.typeToString(LiveRoomViewModel.getOrCreate()?.liveMode?.value)
                )
            )
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
