/*
 * Answers the room panel's voice-chat queries and commands by reading and driving shared
 * singletons: VoiceChatAdminContext.InviteControllerHolder for seats, waiting guests and linked
 * state, VoiceChatGuestContext for the local guest, and AudioTalkContext for playback volume. The
 * class keeps no state of its own, so each call reflects whichever holder or context get() returns
 * at that moment, and a null one makes most queries return false and most commands do nothing.
 * Every method first asks PatchProxy whether a redirect in changeQuickRedirect takes the call.
 * joinRoom sends an apply request whose outcome ApplyCallback hands to the caller's listener and
 * then to SytaToReporter. show builds a query string from config and room data and opens the
 * resulting URI through an action handler.
 */
package app.interact.guest

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.live.callback.ActionCallback
import app.live.callback.ResultListener
import app.live.config3.ApplyType
import app.live.player.user.BraveVelConfig
import app.interact.widget.RoomPanel
import app.live.degrade.AudioTalkContext
import app.live.degrade.VoiceChatAdminContext
import app.live.degrade.VoiceChatGuestContext
import app.link.event.LinkLogger
import app.link.event.SytaToReporter
import app.sytato.platform.model.LinkPlayerInfo
import live.link.request.LinkCallback
import live.link.request.LinkRequests
import live.sytato.request.SytaToRequest
import live.sytato.request.OperateType
import live.sytato.request.PermissionException
import live.sytato.request.RequestParams
import app.live.flag.FrameSaver
import app.core.ServiceManager
import app.net.url.UrlBuilder
import app.live.room.InteractionViewModel
import app.interaction.landscape.LinkListener
import app.live.message.SongInfo
import app.live.util.viewmodel.findViewModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.liveinteract.voicechat.VoiceChatRoomGuestWidget
import com.bytedance.android.live.liveinteract.voicechat.match.CityMatchActivity
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VoiceChatLinkServiceImpl : RoomPanel {
    override fun isActive(): Boolean {
        // Each method opens with this guard under its own number; when isSupported is true the
        // cast result is returned and nothing below runs, so the redirect must supply a value of
        // the method's return type.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 20821)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // With no holder there is no admin-side voice chat, so this reports not linked.
        return VoiceChatAdminContext.InviteControllerHolder.get()?.isGuestLinked() ?: false
    }

    override fun isOpen(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 20810)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return VoiceChatAdminContext.InviteControllerHolder.get()?.isInVoiceChat() ?: false
    }

    override fun getLabel(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 20802)
        if (result.isSupported) {
            return result.result as String
        }
        // Order matters: an open voice chat gives "ktv" even though a holder then exists;
        // otherwise a holder alone gives "radio" and no holder gives "live".
        if (isOpen()) {
            return "ktv"
        }
        return if (VoiceChatAdminContext.InviteControllerHolder.get() != null) "radio" else "live"
    }

    override fun isLoading(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 20807)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return VoiceChatAdminContext.InviteControllerHolder.get()?.isOnline() ?: false
    }

    override fun checkUserPermission(isAnchor: Boolean, user: User?): Boolean {
        // Boolean arguments reach PatchProxy as a byte of 1 or 0, the same in every method that
        // takes one.
        val result = PatchProxy.proxy(arrayOf<Any?>((if (isAnchor) 1 else 0).toByte(), user), this, changeQuickRedirect, false, 20819)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // isAnchor is not read; the answer is only whether the user's id matches the user on some
        // seat, and a null holder, null user or empty seat list gives false.
        val inviteControllerHolder = VoiceChatAdminContext.InviteControllerHolder.get()
        if (!(inviteControllerHolder == null || user == null)) {
            val list = inviteControllerHolder.getSeatList()
            if (Lists.isEmpty(list)) {
                return false
            }
            val it = list.iterator()
            while (it.hasNext()) {
                val info = it.next()
                // Seats that are null or have no user are skipped; the first id match returns
                // true, e.g. seats holding ids 5 and 9 with user id 9 give true.
                if (!(info == null || info.user == null || info.user.getId() != user.getId())) {
                    return true
                }
            }
        }
        return false
    }

    override fun getPlayerController(): FrameSaver? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 20811)
        if (result.isSupported) {
            return result.result as FrameSaver?
        }
        // Null when no guest context exists.
        return VoiceChatGuestContext.get()?.getGuestManager()
    }

    override fun checkOwner(isAnchor: Boolean, user: User?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>((if (isAnchor) 1 else 0).toByte(), user), this, changeQuickRedirect, false, 20813)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Unlike checkUserPermission, membership is asked of the link user info center rather than
        // the seat list; isAnchor is unused and a missing center leaves the result false.
        val inviteControllerHolder = VoiceChatAdminContext.InviteControllerHolder.get()
        var found = false
        if (inviteControllerHolder != null && user != null) {
            val center = inviteControllerHolder.getLinkUserInfoCenter()
            if (center != null) {
                found = center.containsUser(user.getId())
            }
        }
        return found
    }

    override fun checkTimeout(userId: Long, isAnchor: Boolean): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(userId, (if (isAnchor) 1 else 0).toByte()), this, changeQuickRedirect, false, 20817)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Scans the center's waiting list for userId; on a match it removes that guest through the
        // holder, logs an up_link event, and returns true, while no holder, no center or no match
        // gives false.
        val inviteControllerHolder = VoiceChatAdminContext.InviteControllerHolder.get()
        if (inviteControllerHolder != null) {
            val center = inviteControllerHolder.getLinkUserInfoCenter()
            if (center != null) {
                val waitingList = center.getWaitingList()
                if (!waitingList.isEmpty()) {
                    val it = waitingList.iterator()
                    while (it.hasNext()) {
                        val info = it.next()
                        val user = info.user
                        if (userId == user.getId()) {
                            // The holder is fetched a second time here; if that fetch is null, a
                            // matched user yields false and nothing is removed or logged.
                            val inviteControllerHolder2 = VoiceChatAdminContext.InviteControllerHolder.get()
                            if (inviteControllerHolder2 != null) {
                                inviteControllerHolder2.removeGuest(user.getId(), user.getSecUid())
                                // The role tag comes from isAnchor, and the apply-reason flag is
                                // true only when waitingInfo exists and its applyReason is not
                                // empty; the user's follow state is sent as isSubscriber.
                                LinkLogger.logUpLink(user.getId(), if (isAnchor) "anchor" else "administrator", info.songs, "up_link", info.waitingInfo != null && !TextUtils.isEmpty(info.waitingInfo.applyReason), isSubscriber = user.isFollowing())
                                return true
                            }
                            return false
                        }
                    }
                }
            }
        }
        return false
    }

    override fun bindData(ktvMusic: SongInfo, requestType: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(ktvMusic, requestType), this, changeQuickRedirect, false, 20799).isSupported) {
            return
        }
        // The song and request type go to showError on the guest context; without one nothing
        // happens.
        VoiceChatGuestContext.get()?.showError(ktvMusic, requestType)
    }

    override fun checkDuration(isAnchor: Boolean, userId: Long): Boolean {
        // Here the waiting list comes from the holder itself, not from the link user info center
        // that checkTimeout reads.
        val iterable: List<LinkPlayerInfo>?
        val result = PatchProxy.proxy(arrayOf<Any?>((if (isAnchor) 1 else 0).toByte(), userId), this, changeQuickRedirect, false, 20796)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val companion = Companion
        // A second redirect check, made on the companion object under its own number, may supply
        // the waiting list in place of the holder's.
        val companionResult = PatchProxy.proxy(arrayOfNulls<Any>(0), companion, changeQuickRedirect, false, 20792)
        if (companionResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            iterable = companionResult.result as List<LinkPlayerInfo>?
        } else {
            val inviteControllerHolder = VoiceChatAdminContext.InviteControllerHolder.get()
            iterable = inviteControllerHolder?.getWaitingList()
        }
        // Only a list that Lists.isEmpty rejects ends the check early; the loop then matches by
        // user id, skipping entries without a user, and isAnchor is never read.
        if (Lists.isEmpty(iterable)) {
            return false
        }
        for (info in iterable!!) {
            val user = info.user
            if (!(user == null || user.getId() != userId)) {
                return true
            }
        }
        return false
    }

    override fun updateLabel(mute: Boolean, message: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (mute) 1 else 0).toByte(), message), this, changeQuickRedirect, false, 20820).isSupported) {
            return
        }
        // Mutes or unmutes all remote audio in the holder's guest context and passes message
        // along; a missing holder or guest context makes this a no-op.
        val inviteControllerHolder = VoiceChatAdminContext.InviteControllerHolder.get()
        if (inviteControllerHolder != null) {
            inviteControllerHolder.getGuestContext()?.muteAllRemoteAudio(mute, message)
        }
    }

    override fun show(context: Context?, source: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, source), this, changeQuickRedirect, false, 20808).isSupported) {
            return
        }
        // A panel opens only when BraveVelConfig is enabled, both lynxUrl and lynxScheme are
        // non-empty and an InteractionViewModel is found; any missing piece makes the call return
        // silently.
        if (BraveVelConfig.isEnabled()) {
            var value = LiveConfigSettingKeys.LIVE_SYTATO_CHARGE_OPT_LYNX.getValue().lynxUrl
            val lynxScheme = LiveConfigSettingKeys.LIVE_SYTATO_CHARGE_OPT_LYNX.getValue().lynxScheme
            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(lynxScheme)) {
                // Page parameters: the current interact scene, the config's on state as 1 or 0,
                // its limit time and paid count, and fixed mode flags.
                val hashMap = HashMap<String, String>()
                hashMap.put("scene", ServiceManager.getService(IInteractService::class.java).getCurrentScene().toString())
                hashMap.put("isOpen", if (BraveVelConfig.getConfig().isOn) "1" else "0")
                hashMap.put("sytatoMode", "2")
                hashMap.put("chooseTime", BraveVelConfig.getConfig().limitTime.toString())
                hashMap.put("choosePaid", BraveVelConfig.getConfig().paidCount.toString())
                hashMap.put("showSytatoMode", "0")
                hashMap.put("isUnify", "1")
                // Room, logging and source fields are added only when the view model exists, and
                // the navigation itself sits inside the same check.
                val interactionViewModel = findViewModel(InteractionViewModel::class.java)
                if (interactionViewModel != null) {
                    hashMap.put("room_id", interactionViewModel.getCurrentRoom().getValue().getId().toString())
                    hashMap.put("live_type", "voice_live")
                    hashMap.put("function_type", LinkLogger.getFunctionType())
                    hashMap.put("seat_fit_status", if (LinkLogger.isSeatFitOn()) "1" else "0")
                    hashMap.put("source", source)
                    val url: String?
                    val result = PatchProxy.proxy(arrayOf<Any?>(value, hashMap), this, changeQuickRedirect, false, 20798)
                    if (result.isSupported) {
                        url = result.result as String?
                    } else if (value != null) {
                        val urlBuilder = UrlBuilder(value)
                        for (entry in hashMap.entries) {
                            urlBuilder.addString(entry.key, entry.value)
                        }
                        url = urlBuilder.build()
                    } else {
                        url = value
                    }
                    // The built page URL is nested as the url parameter of the scheme, next to a
                    // fixed height of 270; appendQueryParameter encodes it, so the page's own
                    // query string stays inside that one parameter.
                    ServiceManager.getService(ILiveActionHandler::class.java).handle(context, Uri.parse(lynxScheme).buildUpon().appendQueryParameter("height", "270").appendQueryParameter("url", url).build().toString())
                }
            }
        }
    }

    override fun showBadge(type: Int, name: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(type, name), this, changeQuickRedirect, false, 20800).isSupported) {
            return
        }
        if (VoiceChatGuestContext.get() != null) {
            VoiceChatGuestContext.get()?.setGuestName(name)
        }
    }

    override fun setCallback(enabled: Boolean, callback: ActionCallback) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (enabled) 1 else 0).toByte(), callback), this, changeQuickRedirect, false, 20805).isSupported) {
            return
        }
        // The flag and callback are handed to handleCameraState on the guest context; without a
        // guest context the callback is never invoked here.
        VoiceChatGuestContext.get()?.handleCameraState(enabled, callback)
    }

    override fun setMode(mode: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(mode), this, changeQuickRedirect, false, 20801).isSupported) {
            return
        } else if (VoiceChatGuestContext.get() != null) {
            VoiceChatGuestContext.get()?.setCurrentMode(mode)
        }
    }

    override fun setTitle(title: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(title), this, changeQuickRedirect, false, 20795).isSupported) {
            return
        }
        // Uses the given title with a fixed -1, the code "103" and the STRONG_REACH apply type
        // value; nothing happens when no guest context exists.
        VoiceChatGuestContext.get()?.notifyGuestLeft(-1, "103", ApplyType.STRONG_REACH.value, title)
    }

    override fun setVisible(lowered: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (lowered) 1 else 0).toByte()), this, changeQuickRedirect, false, 20822).isSupported) {
            return
        }
        val audioTalkContext = AudioTalkContext.getInstance()
        val guestContext = VoiceChatGuestContext.get()
        // lowered set to true gives volume 60 and false restores 100; if neither context has a
        // running guest context, or its rtcClient or engine is null, no volume changes.
        val volume = 60
        // The first running guest context wins; the other one is not touched
        if (audioTalkContext != null && audioTalkContext.getGuestContext().isRunning) {
            audioTalkContext.getGuestContext().rtcClient?.getRtcEngine()?.setVolume(if (!lowered) 100 else volume)
        } else if (guestContext != null && guestContext.getGuestContext().isRunning) {
            guestContext.getGuestContext().rtcClient?.getRtcEngine()?.setVolume(if (!lowered) 100 else volume)
        }
    }

    override fun setDimensions(limitTime: Int, paidCount: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(limitTime, paidCount), this, changeQuickRedirect, false, 20818).isSupported) {
            return
        }
        // limitTime and paidCount are passed through unchanged under the "paid_link" type and the
        // NORMAL apply type, e.g. setDimensions(30, 2) forwards 30 and 2.
        VoiceChatGuestContext.get()?.setGuestInfo(-1, ApplyType.NORMAL.value, "paid_link", limitTime, paidCount)
    }

    override fun joinRoom(context: Context, room: Room, listener: ResultListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, room, listener), this, changeQuickRedirect, false, 20816).isSupported) {
            return
        } else {
            // The request asks for APPLY on the given room; this method returns nothing, and the
            // outcome reaches listener only through ApplyCallback.
            LinkRequests.createPublisherRequester().send(SytaToRequest(context, 8, OperateType.APPLY, 2, room), ApplyCallback(listener))
        }
    }

    override fun createWidget(linkListener: LinkListener?): LiveWidget {
        val result = PatchProxy.proxy(arrayOf<Any?>(linkListener), this, changeQuickRedirect, false, 20812)
        if (result.isSupported) {
            return result.result as LiveWidget
        }
        // Each call builds a new widget; linkListener may be null and is passed as is.
        return VoiceChatRoomGuestWidget(linkListener)
    }

    override fun openCityMatch(context: Context?, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, bundle), this, changeQuickRedirect, false, 20797).isSupported) {
            return
        }
        if (context != null) {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
            // Activity; bundle travels under city_match_extra and may be null, and a null context
            // opens nothing.
            val intent = Intent(context, CityMatchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("city_match_extra", bundle)
            context.startActivity(intent)
        }
    }

    override fun updateGuestState(content: String?, enabled: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(content, (if (enabled) 1 else 0).toByte()), this, changeQuickRedirect, false, 20806).isSupported) {
            return
        }
        if (VoiceChatGuestContext.get() != null) {
            // Content and the flag go straight to the guest context's updateGuestState; nothing
            // happens without a guest context.
            VoiceChatGuestContext.get()?.updateGuestState(content, enabled)
        }
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 20809).isSupported) {
            return
        } else {
            // Releases only the guest context; the admin-side holder is left as it is.
            VoiceChatGuestContext.get()?.release()
        }
    }

    /**
     * Relays the apply request's outcome to listener, and on both paths the listener is told
     * before the event is reported.
     */
    class ApplyCallback(private val listener: ResultListener) : LinkCallback<RequestParams> {
        /**
         * The same PermissionException goes to listener and then to the failure report.
         */
        override fun onError(exception: PermissionException) {
            if (PatchProxy.proxy(arrayOf<Any?>(exception), this, changeQuickRedirect, false, 20793).isSupported) {
                return
            }
            listener.onError(exception)
            SytaToReporter.reportApplyFailed(exception)
        }

        override fun onSuccess(params: SytaToRequest, obj: RequestParams) {
            // This guard is written the other way round but behaves the same: the body runs only
            // when no redirect handles the call, and neither params nor obj is read.
            if (!PatchProxy.proxy(arrayOf<Any?>(params, obj), this, changeQuickRedirect, false, 20794).isSupported) {
                listener.onSuccess()
                SytaToReporter.reportCheckLinkPermissionSuccess()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
