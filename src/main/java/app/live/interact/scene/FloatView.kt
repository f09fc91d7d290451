/*
 * Handles a successful play-mode switch response for AudioTalkSettingDialog. It restyles the two
 * mode buttons, shows or hides the pre-online option, and syncs that setting into both
 * LiveSettingKeys2 and the host's data center. It then reports three analytics events. The host
 * dialog must already be laid out, because each findViewById result is forced with !! and a
 * missing view throws. It also stores the current time in the data center, so the next switch
 * measures its duration from this one.
 */
package app.live.interact.scene

import android.os.SystemClock
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.link.event.LinkLogger
import app.link.event.SytaToTagUtil
import app.live.stats.EventTracker
import com.bytedance.android.live.network.response.ApiResponse
import app.pk.model.dto.SytatoRoomChecker
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.functions.Consumer
import live.search.params.EventParams

class FloatView<T>(private val host: AudioTalkSettingDialog, private val playMode: Int) : Consumer<ApiResponse<T>> {
    override fun accept(t: ApiResponse<T>) {
        // Any playMode other than 24 takes the else branch, so every other value is handled as the
        // 3v3 layout.
        if (playMode == 24) {//切换为1v8
            val v1v8Layout = host.findViewById<LinearLayout>(R.id.layout_audio_talk_play_mode_1v8)!!
            v1v8Layout.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_chat_play_mode_select)

            val v3v3Layout = host.findViewById<LinearLayout>(R.id.layout_audio_talk_play_mode_3x3)!!
            v3v3Layout.background = null

            val mLayoutPreOnline = host.findViewById<FrameLayout>(R.id.enable_pre_online_layout)!!
            mLayoutPreOnline.setVisibilityGone()

            // Pre-online is turned off unconditionally here, which keeps the stored setting and
            // the data center value in step with the hidden layout.
            LiveSettingKeys2.VOICE_CHAT_PRE_ONLINE_ON.value = false
            host.dataCenter?.put("data_voice_chat_pre_online_on", false)
        } else {//切换为3v3
            val v1v8Layout = host.findViewById<LinearLayout>(R.id.layout_audio_talk_play_mode_1v8)!!
            v1v8Layout.background = null

            val v3v3Layout = host.findViewById<LinearLayout>(R.id.layout_audio_talk_play_mode_3x3)!!
            v3v3Layout.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_chat_play_mode_select)
            // Pre-online is re-enabled only when this server switch allows it; otherwise the
            // layout's visibility and the stored value are left as they were.
            if (LiveSettingKeys.LIVE_VOICE_CHAT_PRE_ONLINE_SWITCH_ENABLE.getValue()) {
                val mLayoutPreOnline = host.findViewById<FrameLayout>(R.id.enable_pre_online_layout)!!
                mLayoutPreOnline.setVisibilityVisible()

                LiveSettingKeys2.VOICE_CHAT_PRE_ONLINE_ON.value = true
                host.dataCenter?.put("data_voice_chat_pre_online_on", true)

                LinkLogger.logEmptyShowSetting(LiveSettingKeys2.VOICE_CHAT_PRE_ONLINE_ON.value, true)
            }
        }

        val openParams: MutableMap<String, String> = HashMap()
        val closeParams: MutableMap<String, String> = HashMap()

        //埋点
        val modeParams: MutableMap<String, String> = hashMapOf("before_function" to "chat_room",
                    "interact_function" to "chat_room")
        // openParams and closeParams get opposite function_type labels for the same playMode, so
        // one event always reads radio and the other party.
        openParams["function_type"] = if (SytatoRoomChecker.isValidMode(playMode)) {
            "radio"
        } else {
            "party"
        }
        openParams["live_type"] = "voice_live"
        openParams["shoot_way"] = "null"
        closeParams["function_type"] = if (SytatoRoomChecker.isValidMode(playMode)) {
            "party"
        } else {
            "radio"
        }
        closeParams["shoot_way"] = "null"

        val curTime = SystemClock.elapsedRealtime()

        val dataCenter = host.dataCenter
        val roomStartTime : Long
        val switchPlayModeTime : Long
        if (dataCenter != null) {
            roomStartTime = dataCenter.get("data_chat_room_anchor_start_time", 0L)
            switchPlayModeTime = dataCenter.get("data_chat_room_anchor_switch_playmode_time", 0L)
        } else {
            roomStartTime = 0L
            switchPlayModeTime = 0L
        }

        // The duration is in whole seconds since the last stored switch, or since room start if no
        // switch is stored. For example, now at 125000 ms with the last switch at 65000 gives 60,
        // and 1999 ms truncates to 1.
        val costTime: Long =
            if (switchPlayModeTime > 0L) (curTime - switchPlayModeTime) / 1000 else (curTime - roomStartTime) / 1000
        openParams["duration"] = costTime.toString()
        // This is saved only after the duration is computed, so the next switch is measured from
        // this one.
        host.dataCenter?.put("data_chat_room_anchor_switch_playmode_time", curTime)

        val circleInfo = host.room?.circleInfo
        if (circleInfo != null) {
            val circleName = circleInfo.circleName
            if (circleName != null) {
                closeParams["circle_name"] = circleName
                openParams["circle_name"] = circleName
            }
        }
        closeParams["play_mode"] = SytaToTagUtil.buildTypeTag()
        openParams["play_mode"] = SytaToTagUtil.buildTypeTag()
        val isOpenedPaidSytato = LiveSettingKeys2.TALK_ROOM_OPENED_PAID_SYTATO.value
        //充电房状态
        val rechargeableModeStatus = if (isOpenedPaidSytato) {
            // Reading the flag as on also resets it, so only the first switch after it was set
            // reports on.
            LiveSettingKeys2.TALK_ROOM_OPENED_PAID_SYTATO.value = false
            "on"
        } else {
            "off"
        }
        openParams["rechargeable_mode_status"] = rechargeableModeStatus
        // closeParams feeds the open_success event and openParams the over event, while modeParams
        // always carries chat_room for both keys.
        EventTracker.getInstance().track("anchor_audience_connection_open_success",
            closeParams, Room::class.java,
            EventParams::class.java)
        EventTracker.getInstance().track("anchor_audience_connection_over",
            openParams, Room::class.java)
        EventTracker.getInstance().track("anchor_switch_room_type",
            modeParams, Room::class.java, EventParams::class.java)
    }
}
