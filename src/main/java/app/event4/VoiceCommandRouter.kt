/*
 * Turns a voice-control URI string into app navigation and playback actions. handleVoiceCommand
 * drops every command while the CarplayController speed environment forbids video. Otherwise it
 * takes the URI path without its leading character as the command name and checks that name
 * against VoiceControlActions.eventFlagMap for privacy-policy and teen-mode blocks. It then
 * reports the command and dispatches it. Most commands become a VoiceEvent posted on the default
 * EventBus, carrying the command as action and the raw schema; a few post their own event types,
 * start an activity, or go to VoiceEventHandler after a delay. Every method first runs a
 * PatchProxy.proxy check and returns at once when its result reports isSupported.
 */
package app.event4

import org.greenrobot.eventbus.EventBus
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.theater.tabs.ChangeSpeedVoiceEvent
import app.theater.tabs.TheaterTabVoiceEvent
import app.theater.tabs.ProgressChangeVoiceEvent
import app.carplay.feedchange.AwemeCloseEvent
import app.collection.CollectionPermission
import app.base.common.info.device.DeviceIds
import app.hotspot.model.HotSpotHelper
import app.executor.MainThreadExecutor
import app.patch6.PrivacyPolicyHelper
import app.event.EventReporter
import app.teen.mode.TeenMode
import app.thread2.ForegroundTracker
import app.voice.guide.VoiceGuideTracker
import appnav.VoiceEventHandler
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.CarplayController
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity
import com.ss.android.ugc.aweme.detail.ui.DetailActivity
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.utils.AudioManagerHelper
import feed.homepage.backpress.ExitEventType
import org.json.JSONException
import org.json.JSONObject

/**
 * Stateless singleton apart from changeQuickRedirect; all routing state lives in the URI passed to
 * each call.
 */
object VoiceCommandRouter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun handleVoiceCommand(schema: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(schema), null, changeQuickRedirect, true, 131038).isSupported) {
            return
        }
        // This gate runs before the URI is parsed, so while video is forbidden nothing is reported
        // or dispatched. Each getter in the chain is called again rather than cached.
        if (CarplayController.getCarplayEnv() != null && CarplayController.getCarplayEnv().getSpeedEnv() != null && CarplayController.getCarplayEnv().getSpeedEnv().isVideoForbidden(AwemeApplication.getApplication())) {
            Logger.d("VoiceControl", "speed too high, video play is forbidden")
            return
        }
        // The command name is the path after its first character, e.g. path "/next_feed" gives
        // "next_feed"; the query string carries the arguments.
        val uri = Uri.parse(schema)
        val path = uri.path
        // A null or empty path ends the call silently, with no report.
        if (!TextUtils.isEmpty(path)) {
            // Decides whether the command is blocked (unregistered, privacy policy not agreed, or teen mode)
            val disUseResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(path), null, changeQuickRedirect, true, 131034)
            // Assigned exactly once on every branch below; true means the command is dropped
            // without a report.
            val disUse: Boolean
            // When the proxy handles the check, its result replaces the flag lookup entirely.
            if (disUseResult.isSupported) {
                disUse = disUseResult.result as Boolean
            } else {
                // Same slicing as the dispatch below, so the flag lookup and the when branch see
                // the same name, e.g. "/digg" → "digg".
                val originPath = path!!.substring(1)
                // A command absent from eventFlagMap is blocked and logged as an error, so a new
                // command needs a map entry as well as a when branch to run.
                if (VoiceControlActions.eventFlagMap.containsKey(originPath)) {
                    // Flag 0 blocks the command until the privacy policy is agreed; flag 1 blocks
                    // it in teen mode. A null entry falls back to PLAYBACK_PANEL_OCCUPY.
                    val eventFlags = VoiceControlActions.eventFlagMap.get(originPath) ?: VoiceControlActions.PLAYBACK_PANEL_OCCUPY
                    // The privacy check comes first; a command blocked by both flags logs only the
                    // privacy message.
                    if (!PrivacyPolicyHelper.agreed && eventFlags.get(0)) {
                        Logger.d("VoiceControl", "Hook VoiceHelper. " + originPath + " is not supported while privacy policy hasn't been agreed.")
                        disUse = true
                    } else if (TeenMode.isTeenMode()) {
                        // Looks the flags up again with the same fallback, giving the same value
                        // as eventFlags for this path.
                        val teenModFlags = VoiceControlActions.eventFlagMap.get(originPath) ?: VoiceControlActions.PLAYBACK_PANEL_OCCUPY
                        if (teenModFlags.get(1)) {
                            Logger.d("VoiceControl", "Hook VoiceHelper. " + originPath + " is not supported in teen mode")
                            disUse = true
                        } else {
                            disUse = false
                        }
                    } else {
                        disUse = false
                    }
                } else {
                    Logger.e("VoiceControl", "$originPath has not been registered!")
                    disUse = true
                }
            }
            // Only unblocked commands reach the report and the dispatch.
            if (!disUse) {
                val command = path!!.substring(1)
                Logger.d("VoiceControl", "voice control path: $command")
                // The report is sent before dispatch. Commands that then do nothing, such as a hot
                // spot command while HotSpotHelper is disabled, are still reported.
                VoiceCommandRouter.reportCommandEvent(command)
                // A registered command with no branch here is reported and then ignored.
                when (command) {
                    "go_to_recommend" -> VoiceCommandRouter.goToRecommend(schema)
                    "go_to_nearby" -> VoiceCommandRouter.goToNearby()
                    "go_to_detail" -> {
                        // A missing id is put into the intent as null; DetailActivity receives it
                        // unchecked.
                        val id = uri.getQueryParameter("id")
                        // The activity is started from the application context, not an activity,
                        // so FLAG_ACTIVITY_NEW_TASK is needed for Android to accept the start.
                        val context = AwemeApplication.getApplication().getBaseContext()
                        val intent = Intent(context, DetailActivity::class.java)
                        var refer = uri.getQueryParameter("label")
                        // A missing or empty label gives refer "web".
                        if (TextUtils.isEmpty(refer)) refer = "web"
                        intent.putExtra("refer", refer)
                        intent.putExtra("id", id)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        AwemeApplication.getApplication().startActivity(intent)
                    }
                    "go_to_theater" -> VoiceCommandRouter.goToTheater(null)
                    "next_feed" -> {
                        Logger.d("VoiceControl", "next isGainFocus values is : " + AudioManagerHelper.isGainFocus)
                        Logger.d("VoiceControl", "next feed ")
                        // Plain VoiceEvent pattern: the action names the command and the full
                        // schema goes along, so subscribers can read their own query parameters.
                        val voiceEvent = VoiceEvent()
                        voiceEvent.action = "next_feed"
                        voiceEvent.schema = schema
                        EventBus.getDefault().post(voiceEvent)
                    }
                    "previous_feed" -> {
                        Logger.d("VoiceControl", "previous isGainFocus values is : " + AudioManagerHelper.isGainFocus)
                        Logger.d("VoiceControl", "previous feed")
                        val voiceEvent = VoiceEvent()
                        voiceEvent.action = "previous_feed"
                        voiceEvent.schema = schema
                        EventBus.getDefault().post(voiceEvent)
                    }
                    "digg" -> {
                        val voiceEvent = VoiceEvent()
                        voiceEvent.action = "digg"
                        voiceEvent.schema = schema
                        EventBus.getDefault().post(voiceEvent)
                    }
                    "undigg" -> {
                        val voiceEvent = VoiceEvent()
                        voiceEvent.action = "undigg"
                        voiceEvent.schema = schema
                        EventBus.getDefault().post(voiceEvent)
                    }
                    "collect" -> VoiceCommandRouter.sendCommand("collect", schema)
                    "uncollect" -> VoiceCommandRouter.sendCommand("uncollect", schema)
                    "follow" -> {
                        val voiceEvent = VoiceEvent()
                        voiceEvent.action = "follow"
                        voiceEvent.schema = schema
                        EventBus.getDefault().post(voiceEvent)
                    }
                    "unfollow" -> {
                        val voiceEvent = VoiceEvent()
                        voiceEvent.action = "unfollow"
                        voiceEvent.schema = schema
                        EventBus.getDefault().post(voiceEvent)
                    }
                    "open_comment" -> {
                        val voiceEvent = VoiceEvent()
                        voiceEvent.action = "open_comment"
                        voiceEvent.schema = schema
                        EventBus.getDefault().post(voiceEvent)
                    }
                    "close_comment" -> {
                        val voiceEvent = VoiceEvent()
                        voiceEvent.action = "close_comment"
                        voiceEvent.schema = schema
                        EventBus.getDefault().post(voiceEvent)
                    }
                    "play_hot_spot_video" -> if (HotSpotHelper.isEnabled()) {
                        VoiceCommandRouter.sendCommand("play_hot_spot_video", schema)
                    }
                    "open_hot_spot_list" -> if (HotSpotHelper.isEnabled()) {
                        VoiceCommandRouter.sendCommand("open_hot_spot_list", schema)
                    }
                    "aweme_close" -> EventBus.getDefault().post(AwemeCloseEvent(ExitEventType.VOICE_CONTROL))
                    "resume_play" -> {
                        Logger.d("VoiceControl", "resume isGainFocus values is : " + AudioManagerHelper.isGainFocus)
                        Logger.d("VoiceControl", "resume play")
                        val voiceEvent = VoiceEvent()
                        voiceEvent.action = "resume_play"
                        voiceEvent.schema = schema
                        EventBus.getDefault().post(voiceEvent)
                    }
                    "pause_play" -> {
                        val voiceEvent = VoiceEvent()
                        voiceEvent.action = "pause_play"
                        voiceEvent.schema = schema
                        EventBus.getDefault().post(voiceEvent)
                        // The pause event is posted first, and then AudioManagerHelper records the
                        // pause as user-requested.
                        AudioManagerHelper.getInstance().demandPauseByUser()
                    }
                    "auto_play_open" -> {
                        val voiceEvent = VoiceEvent()
                        voiceEvent.action = "auto_play_open"
                        voiceEvent.schema = schema
                        EventBus.getDefault().post(voiceEvent)
                    }
                    "auto_play_stop" -> {
                        val voiceEvent = VoiceEvent()
                        voiceEvent.action = "auto_play_stop"
                        voiceEvent.schema = schema
                        EventBus.getDefault().post(voiceEvent)
                    }
                    "aweme" -> {
                    }
                    "back" -> EventBus.getDefault().post(EmptyVoiceEvent())
                    "change_playback_speed" -> {
                        val value = uri.getQueryParameter("speed")
                        // A speed that is not a number is skipped, e.g. "fast". A missing or empty
                        // speed is skipped.
                        if (value != null && value.length != 0) value.toFloatOrNull()?.let { EventBus.getDefault().post(ChangeSpeedVoiceEvent(it)) }
                    }
                    "ai.dueros.video.set_move" -> {
                        // Both action and time must be non-empty. Action is passed through as
                        // given.
                        val action = uri.getQueryParameter("action")
                        val time = uri.getQueryParameter("time")
                        if (action != null && action.length != 0 && time != null && time.length != 0) {
                            // time is given in seconds, the event takes milliseconds
                            time.toDoubleOrNull()?.let { EventBus.getDefault().post(ProgressChangeVoiceEvent(action, (it * 1000).toInt())) }
                        }
                    }
                    "search" -> {
                        // Read before any activity is started, so the source reflects the state
                        // when the command arrived.
                        val enter_from = VoiceGuideTracker.enterFrom()
                        // With no foreground activity the search tab is not opened, but the search
                        // event below is still scheduled.
                        val activity = ForegroundTracker.getCurrentActivity()
                        if (activity != null) {
                            val intent2 = Intent(activity, CarPlayMainActivity::class.java)
                            // The tab=search query is appended directly to switchTabUri, so that
                            // string must end where a query parameter can follow.
                            intent2.putExtra("carplay_control", "${VoiceControlActions.switchTabUri}tab=search")
                            activity.startActivity(intent2)
                        }
                        val params = HashMap<String, String>()
                        val keyword = uri.getQueryParameter("keyword")
                        Logger.i("VoiceControl", "search keyword: " + keyword)
                        // Stops here if the keyword query parameter is missing.
                        params.put("keyword", keyword ?: return)
                        // Reached only with a keyword. The CarPlayMainActivity start above has
                        // already happened even when the keyword is missing.
                        val voiceEvent = VoiceEvent()
                        voiceEvent.action = command
                        voiceEvent.schema = schema
                        voiceEvent.params = params
                        voiceEvent.source = enter_from.orEmpty()
                        // Unlike the other commands, this one skips EventBus and calls
                        // VoiceEventHandler on the main thread after 1500 ms; the runnable keeps
                        // the prepared voiceEvent until then.
                        MainThreadExecutor.postDelayed(object : Runnable {
                            override fun run() {
                                // Same proxy check as elsewhere, with the runnable itself as the
                                // receiver.
                                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 131033).isSupported) {
                                    return
                                }
                                VoiceEventHandler.handle(voiceEvent)
                            }
                        }, 1500)
                    }
                    "go_to_follow" -> VoiceCommandRouter.goToFollow()
                    "open_my_favorite" -> if (!PatchProxy.proxy(arrayOf<Any?>(schema), VoiceCommandRouter, changeQuickRedirect, false, 131037).isSupported) {
                        VoiceCommandRouter.sendStickyCommand("open_my_favorite", schema)
                    }
                    "open_my_collect" -> if (!PatchProxy.proxy(arrayOf<Any?>(schema), VoiceCommandRouter, changeQuickRedirect, false, 131040).isSupported && CollectionPermission.isAllowed()) {
                        VoiceCommandRouter.sendStickyCommand("open_my_collect", schema)
                    }
                    "open_my_publish" -> if (!PatchProxy.proxy(arrayOf<Any?>(schema), VoiceCommandRouter, changeQuickRedirect, false, 131046).isSupported) {
                        VoiceCommandRouter.sendStickyCommand("open_my_publish", schema)
                    }
                    "switch_theater_child_tab" -> {
                        val switchTab = uri.getQueryParameter("tab")
                        // A missing or empty tab posts nothing.
                        if (switchTab != null && switchTab.length != 0) EventBus.getDefault().post(TheaterTabVoiceEvent(switchTab))
                    }
                    "switch_tab" -> {
                        val tab = uri.getQueryParameter("tab")
                        val sub_tab = uri.getQueryParameter("sub_tab")
                        // Stays true only when tab names a known destination. E.g.
                        // tab=theater&sub_tab=x calls goToTheater("x"), while tab=me posts a
                        // switch_tab VoiceEvent with tab "me" and sub_tab "hot".
                        var switched = true
                        when (tab) {
                            "recommend" -> VoiceCommandRouter.goToRecommend(schema)
                            "nearby" -> VoiceCommandRouter.goToNearby()
                            "follow" -> VoiceCommandRouter.goToFollow()
                            "theater" -> VoiceCommandRouter.goToTheater(sub_tab)
                            else -> switched = false
                        }
                        if (!switched && !PatchProxy.proxy(arrayOf<Any?>(schema, tab, sub_tab), VoiceCommandRouter, changeQuickRedirect, false, 131043).isSupported) {
                            val map = HashMap<String, String>()
                            // A missing tab defaults to "main" and a missing sub_tab to "hot", so
                            // both keys are always present.
                            map.put("tab", tab ?: "main")
                            map.put("sub_tab", sub_tab ?: "hot")
                            val switchTabEvent = VoiceEvent()
                            switchTabEvent.action = "switch_tab"
                            switchTabEvent.schema = schema
                            switchTabEvent.params = map
                            EventBus.getDefault().post(switchTabEvent)
                        }
                    }
                }
            }
        }
    }

    fun goToRecommend(schema: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(schema), this, changeQuickRedirect, false, 131041).isSupported) {
            return
        }
        val voiceEvent = VoiceEvent()
        voiceEvent.action = "go_to_recommend"
        voiceEvent.schema = schema!!
        EventBus.getDefault().post(voiceEvent)
    }

    /**
     * Posts only the action, with no schema or params, so subscribers cannot read query parameters
     * for this command.
     */
    @JvmStatic
    fun goToNearby() {
        if (PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 131036).isSupported) {
            return
        }
        val voiceEvent = VoiceEvent()
        voiceEvent.action = "go_to_nearby"
        EventBus.getDefault().post(voiceEvent)
    }

    /**
     * The params map always holds sub_tab; a null argument, as from the go_to_theater command,
     * becomes "". No schema is attached.
     */
    @JvmStatic
    fun goToTheater(sub_tab: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(sub_tab), null, changeQuickRedirect, true, 131042).isSupported) {
            return
        }
        val voiceEvent = VoiceEvent()
        voiceEvent.action = "go_to_theater"
        val params = HashMap<String, String>()
        params.put("sub_tab", sub_tab ?: "")
        voiceEvent.params = params
        EventBus.getDefault().post(voiceEvent)
    }

    /**
     * Same shape as goToNearby: action only.
     */
    @JvmStatic
    fun goToFollow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 131045).isSupported) {
            return
        }
        val voiceEvent = VoiceEvent()
        voiceEvent.action = "go_to_follow"
        EventBus.getDefault().post(voiceEvent)
    }

    /**
     * Attaches a source from VoiceGuideTracker, and a null source becomes "". The post is a normal
     * one, so only subscribers registered at this moment receive it.
     */
    fun sendCommand(action: String, schema: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(action, schema), this, changeQuickRedirect, false, 131039).isSupported) {
            return
        }
        val enter_from = VoiceGuideTracker.enterFrom()
        val voiceEvent = VoiceEvent()
        voiceEvent.action = action
        voiceEvent.schema = schema
        voiceEvent.source = enter_from.orEmpty()
        EventBus.getDefault().post(voiceEvent)
    }

    /**
     * Same as sendCommand but posts the event sticky, so a subscriber registered later still gets it.
     */
    fun sendStickyCommand(action: String, schema: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(action, schema), this, changeQuickRedirect, false, 131035).isSupported) {
            return
        }
        val enter_from = VoiceGuideTracker.enterFrom()
        val voiceEvent = VoiceEvent()
        voiceEvent.action = action
        voiceEvent.schema = schema
        voiceEvent.source = enter_from.orEmpty()
        // EventBus keeps one sticky event per class, so this replaces any earlier sticky
        // VoiceEvent, whatever its action.
        EventBus.getDefault().postSticky(voiceEvent)
    }

    /**
     * Sends one analytics event per dispatched command, holding user, device and command.
     */
    private fun reportCommandEvent(command_action: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(command_action), this, changeQuickRedirect, false, 131044).isSupported) {
            return
        }
        val jsonObject = JSONObject()
        // On a JSONException the stack trace is printed and the report is still sent with whatever
        // fields were added before the failure.
        try {
            jsonObject.put("user_id", UserManager.inst().getCurUserId())
            jsonObject.put("device_id", DeviceIds.getDeviceId())
            jsonObject.put("command_action", command_action)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The event name is the same for every command; only command_action tells them apart.
        EventReporter.reportJson("wake_up_voice_assistant", null, null, null, jsonObject)
    }
}
