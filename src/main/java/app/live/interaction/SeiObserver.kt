/*
 * Handles each SEI string pushed to a VS player widget while the widget's view is valid. It reads
 * a timestamp from the JSON into the widget's create time and hands the SEI to the data binder.
 * When a setting allows, it stores the first SEI once in the data center. Under further conditions
 * it forwards the SEI to the crop controller and to the player info. The shared pending flag makes
 * the first-frame store happen at most once across calls.
 */
package app.live.interaction

import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.feature.LiveFeatureFlags
import live.base.robust.LinkInRoomDataHolder
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.model3.LiveMode
import app.live.player.state2.LinkPlayerState
import live.util2.LiveUtils
import k.o.y_2
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles SEI updates and first frame SEI dispatch.
 */
class SeiObserver<T>(@JvmField val widget: VSPlayerWidget, @JvmField val pending: Ref.BooleanRef) : y_2<T> {

    override fun onChanged(value: T?) {
        val sei = value as String?
        if (PatchProxy.proxy(arrayOf<Any?>(sei), this, changeQuickRedirect, false, 43330).isSupported) {
            return
        }
        if (!widget.isViewValid) {
            return
        }
        if (sei != null) {
            try {
                // The "ts" field is used when present, otherwise the current time; text that is
                // not valid JSON leaves createTime unchanged.
                widget.createTime = JSONObject(sei).optLong("ts", System.currentTimeMillis())
            } catch (e: JSONException) {
            }
        }

        if (widget.session.streamType == LiveMode.THIRD_PARTY) {
            LiveFeatureFlags.isLiveNavEnabled()
        }
        if (sei != null) {
            widget.dataBinder.onSeiUpdate(sei, widget.playerView, widget.session, widget.configuration)
        }

        if (LiveUtils.getSettingKeyValue(LiveConfigSettingKeys.LIVE_PK_LOAD_OPT_ENABLE,
                "LiveConfigSettingKeys.LIVE_PK_LOAD_OPT_ENABLE",
                "LiveConfigSettingKeys.LI\u2026_PK_LOAD_OPT_ENABLE.value") as Boolean) {
            // Because pending is a shared reference, clearing it here keeps later SEI values from
            // being stored as the first frame.
            if (pending.element) {
                val dataCenter = widget.dataCenter
                // A null SEI value is stored as null here.
                dataCenter?.put("data_first_frame_sei", sei)
                pending.element = false
            }
        }

        if (widget.playerInfo != null) {
            val result = PatchProxy.proxy(arrayOf<Any?>(widget), null, VSPlayerWidget.changeQuickRedirect, true, 43377)
            val interactEnabled = if (result.isSupported) result.result as Boolean else widget.isPcAnchorInteractEnabled()
            if (interactEnabled) {
                widget.cropController?.setSource(0L, sei)
            }

            val inRoom = LinkInRoomDataHolder.inst().data as Boolean
            val playState = LinkPlayerState.inst().value as Int?
            // SEI is forwarded while linked in room unless the link player state is 2
            var seiNeeded = inRoom && 2 != playState
            if (!inRoom) {
                seiNeeded = false
            }
            val pkOpt = LinkCrossRoomDataHolder.getInstance().crossRoomActive
            // The SEI reaches playerInfo when the PK option setting is on, when a cross-room link
            // is active, or when linked in room with a state other than 2.
            if (LiveUtils.getSettingKeyValue(LiveConfigSettingKeys.LIVE_PK_OPT_ENABLE,
                    "LiveConfigSettingKeys.LIVE_PK_OPT_ENABLE",
                    "LiveConfigSettingKeys.LIVE_PK_OPT_ENABLE.value") as Boolean || seiNeeded || pkOpt) {
                widget.playerInfo?.onSei(sei)
            }
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
