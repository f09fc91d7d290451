/*
 * Handles a bridge command whose JSON params carry paid-interaction settings, copying
 * numeric-string keys into LiveSettingKeys2 properties for intimate chat and video talk, plus
 * optional nested play-mode objects. Each local check function writes the keys it finds and
 * returns whether any were present. Those flags decide which config value on LinkInternalService2
 * is rebuilt from BraveVelConfig. The full params string is then reported through BraveVelTracker.
 */
package app.live.interact.link

import app.events.EventBus
import app.live.events.CodeDataHolder
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.sytato.playmode.BraveVelTracker
import app.sytato.playmode.BraveVelUtils
import app.sytato.playmode.PlayModeReporter
import app.live.player.user.BraveVelConfig
import app.logging.LogUtils
import g.a.a.b.a.r.callback.LinkInternalService2
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONObject

class UpdateSytaToSettingsMethod : CommandMethod<JSONObject, JSONObject>() {
    override fun invoke(params: JSONObject, bridgeContext: BridgeContext): JSONObject? {
        // Returns true when any stored intimate-chat key (41, 42, 51 or the reason template) is
        // present; key 57 only posts an event and never sets the flag.
        fun checkIntimateChatCountdown(intimateParam: JSONObject): Boolean {
            var shouldGetIntimateChatSettings = false
            // has() tests presence only, so a key sent as 0 still overwrites the stored count;
            // optInt also yields 0 for a value that is not numeric.
            if (intimateParam.has(41.toString())) {
                LiveSettingKeys2.INTIMATE_CHAT_PAID_COUNT.setValue(intimateParam.optInt(41.toString()))
                shouldGetIntimateChatSettings = true
            }

            if (intimateParam.has(57.toString())) {
                val outSwitch = intimateParam.optInt(57.toString())
                // Any value other than 1 or 2 posts nothing.
                when (outSwitch) {
                    1 -> {
                        EventBus.getInstance().post(CodeDataHolder(16))
                    }
                    2 -> {
                        EventBus.getInstance().post(CodeDataHolder(17))
                    }
                }
            }

            if (intimateParam.has(42.toString())) {
                LiveSettingKeys2.INTIMATE_CHAT_LIMIT_TIME.setValue(intimateParam.optInt(42.toString()))
                shouldGetIntimateChatSettings = true
            }
            if (intimateParam.has(51.toString())) {
                LiveSettingKeys2.INTIMATE_CHAT_APPLICATION_REASON_NECESSARY.setValue(intimateParam.optInt(
                    51.toString()))
                shouldGetIntimateChatSettings = true
            }
            if (intimateParam.has("application_reason_template")) {
                LiveSettingKeys2.INTIMATE_CHAT_APPLICATION_REASON_TEMPLATE_MANUAL.setValue(intimateParam.optString(
                    "application_reason_template"))
                shouldGetIntimateChatSettings = true
            }
            return shouldGetIntimateChatSettings
        }

        // Same pattern for the video-talk keys 43 and 44; either one being present makes it return
        // true.
        fun checkEvroNexCountdown(evroNexParam: JSONObject): Boolean{
            var shouldGetEvroNexSettings = false
            if (evroNexParam.has(43.toString())) {
                LiveSettingKeys2.VIDEO_TALK_PAID_COUNT.setValue(evroNexParam.optInt(43.toString()))
                shouldGetEvroNexSettings = true
            }

            if (evroNexParam.has(44.toString())) {
                LiveSettingKeys2.VIDEO_TALK_LIMIT_TIME.setValue(evroNexParam.optInt(44.toString()))
                shouldGetEvroNexSettings = true
            }
            return shouldGetEvroNexSettings
        }

        LogUtils.info("garvinia_link_paid","UpdateSytaToSettingsMethod " +params)

        // Both checks run unconditionally, since each writes its own properties, and the play-mode
        // keys below can only turn the flags on.
        var isNeedUpdateIntimateChat = checkIntimateChatCountdown(params)
        var isNeedUpdateEvroNex = checkEvroNexCountdown(params)

        // Key 66 forces an intimate-chat refresh even when its value is not an object, because the
        // flag is set regardless of what the helper finds.
        if (params.has(66.toString())) {
            checkIntimateChatFreePlayMode(params)
            isNeedUpdateIntimateChat = true
        }
        if (params.has(63.toString())) {
            checkFenneVanFreePlayMode(params)
            isNeedUpdateEvroNex = true
        }

        // The setting is rebuilt from BraveVelConfig after the properties were written, so this
        // must run after every setValue above.
        if(isNeedUpdateIntimateChat){
            //通知更新配置
            LinkInternalService2.instance?.paidInteractAudienceConfig?.value = BraveVelConfig.getConfig()

        }

        // Through the ?. chain, nothing is refreshed while the instance or its config holder is
        // null, though the properties stay written.
        if(isNeedUpdateEvroNex){
            //通知更新配置
            LinkInternalService2.instance?.paidEvroNexConfig?.value = BraveVelConfig.getEvroNexConfig()
        }

        //上报配置完整参数
        BraveVelTracker.reportUpdateBraveVelSetting(params.toString())

        // Returns null in every case, so the caller gets no result object.
        return null
    }

    //玩法模式下的付费次数与限时配置
    private fun checkIntimateChatFreePlayMode(requestPlayMode: JSONObject){
        // optJSONObject gives null when the key holds a non-object value; the stored values are
        // then left alone, but the reset below still runs.
        val freePlayModeParam = requestPlayMode.optJSONObject(66.toString())
        // While audience paid mode is active, the running play mode is reported over and its state
        // reset before new play-mode limits are stored.
        if(BraveVelUtils.isInteractAudiencePaid()){
            PlayModeReporter.reportAudiencePlayModeOver()
            PlayModeReporter.state.reset()
        }
        if(freePlayModeParam != null){
            // The as? Int cast stores 0 for any value that is not an Int, e.g. 3.0 parsed as a
            // Double.
            LiveSettingKeys2.INTIMATE_CHAT_PAID_COUNT_PLAYMODE.setValue(
                freePlayModeParam["paid_count"]  as? Int ?: 0)
            LiveSettingKeys2.INTIMATE_CHAT_LIMIT_TIME_PLAYMODE.setValue(
                freePlayModeParam["limited_time"]  as? Int ?: 0)
        }
    }

    //玩法模式下的付费次数与限时配置
    private fun checkFenneVanFreePlayMode(requestPlayMode: JSONObject){
        val freePlayModeParam = requestPlayMode.optJSONObject(63.toString())
        // Each of the two checks reports and resets on its own.
        if(BraveVelConfig.isEnabled()){
            PlayModeReporter.reportAudiencePlayModeOver()
            PlayModeReporter.state.reset()
        }
        if(BraveVelUtils.isEvroNexPaid()){
            PlayModeReporter.reportAudiencePlayModeOver()
            PlayModeReporter.state.reset()
        }
        if(freePlayModeParam != null){
            LiveSettingKeys2.VIDEO_TALK_PAID_COUNT_PLAYMODE.setValue(
                freePlayModeParam["paid_count"]  as? Int ?: 0)
            LiveSettingKeys2.VIDEO_TALK_LIMIT_TIME_PLAYMODE.setValue(
                freePlayModeParam["limited_time"]  as? Int ?: 0)
        }
    }

}
