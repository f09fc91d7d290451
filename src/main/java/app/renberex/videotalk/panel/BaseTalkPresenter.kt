/*
 * Runs a talk-room panel's network actions through LinkApi. Each action subscribes on the io
 * scheduler, delivers on the main thread and adds its subscription to one shared
 * CompositeDisposable, so onCleared can detach the view and cancel all pending work in one step.
 * The send, silence and unsilence actions each check and raise a boolean before starting a
 * request, so repeated taps are ignored while that request is pending. The mute manager is not
 * stored; it is looked up from the global admin context on each access.
 */
package app.renberex.videotalk.panel

import android.annotation.SuppressLint
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.TalkRoomEmojiListResponse
import com.bytedance.android.live.renberex.voicechat.VoiceChatMuteManager
import com.bytedance.ies.sdk.widgets.DataCenter
import app.live.runtime.mvp.BasePresenter
import app.live.runtime.mvp.EventSink
import app.interact.model.LinkedUserList
import app.interact.model.LinkedUsersInfo
import app.live.degrade.VoiceChatAdminContext
import app.live.emoji.model.EmojiMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.live.emoji.model.TalkEmoji
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi

/**
 * Holds the in-flight flags that the RxJava consumers in this package reset; isEvroNex decides
 * which context subclasses update.
 */
abstract class BaseTalkPresenter(@JvmField val isEvroNex: Boolean, dataCenter: DataCenter) : BasePresenter<BaseTalkPresenter.BaseTalkView>() {
    /**
     * Shared by every request method; clear() disposes the current subscriptions but leaves the
     * container usable, so requests can still be added after onCleared.
     */
    @JvmField
    val disposables: CompositeDisposable = CompositeDisposable()

    @JvmField
    var requesting = false

    @JvmField
    var loadingEmojis = false

    @JvmField
    var loadingDetail = false

    @JvmField
    var pendingRequestId = 0L
    /**
     * Dropping attachedView and clearing the disposables together means no pending request can
     * deliver to a torn-down view; when the PatchProxy result reports isSupported, neither step
     * runs.
     */
    fun onCleared() {
       if ( PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22118).isSupported) {
            return
        }
        attachedView = null
        disposables.clear()
    }

    /**
     * Fetched from NetworkManager on every call rather than cached in a field.
     */
    private fun linkApi(): LinkApi = NetworkManager.getInstance().getService(LinkApi::class.java)

    /** Loads the panel's emoji list; EmojiListConsumer / EmojiListErrorConsumer hand it to the view. */
    fun fetchEmojiList(roomId: Long, type: Int) {
        // Unlike the other actions, this one has no in-flight flag, so repeated calls start
        // concurrent requests.
        disposables.add(linkApi().emojiList(roomId, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EmojiListConsumer(this), EmojiListErrorConsumer(this)))
    }

    /** Sends the emoji; loadingDetail stays set until EmojiDetailConsumer or its error consumer clears it. */
    fun sendDetail(roomId: Long, emoji: TalkEmoji) {
        // While a send is pending, further calls are dropped, not queued.
        if (loadingDetail) {
            return
        }
        loadingDetail = true
        disposables.add(linkApi().sendEmoji(roomId, emoji.emojiId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EmojiDetailConsumer(this), EmojiDetailErrorConsumer(this)))
    }

    /** The user silences their own seat; requestTime is the id the consumers log and report. */
    fun silence(roomId: Long, userId: Long) {
        if (requesting) {
            return
        }
        requesting = true
        // Captured after the guard, so only accepted requests get a timestamp.
        val requestTime = System.currentTimeMillis()
        disposables.add(linkApi().silence(roomId, userId, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SelfPanelSuccessConsumer(this, requestTime), SelfPanelErrorConsumer(this, requestTime)))
    }

    /** The user unsilences their own seat; the synced list goes through LinkedUsersMapper. */
    fun unsilence(roomId: Long, userId: Long) {
        // Guarded by loadingEmojis rather than requesting, so an unsilence can start while a
        // silence is still pending.
        if (loadingEmojis) {
            return
        }
        loadingEmojis = true
        val requestTime = System.currentTimeMillis()
        // subscribeOn moves the whole upstream chain onto io, so the LinkedUsersMapper step in
        // flatMap also runs off the main thread.
        disposables.add(linkApi().unSilence(roomId, userId)
            .flatMap(LinkedUsersMapper.INSTANCE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LinkSuccessConsumer(this, requestTime), LinkErrorConsumer(this, requestTime)))
    }

    abstract fun onLinkedUsersUnsilenced(data: LinkedUserList)
    abstract fun onLinkedUsersSilenced(data: LinkedUsersInfo)

    // Null unless the admin context's redirect is a VoiceChatMuteManager.
    val muteManager: VoiceChatMuteManager?
        get() {
            // PatchProxy gets the first chance to supply the value; the admin context is consulted
            // only when it declines.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22120)
            if (result.isSupported) {
                return result.result as VoiceChatMuteManager?
            }
            val adminContext = VoiceChatAdminContext.get()
            // as? yields null both when there is no admin context and when its redirect is of
            // another type, so callers must handle null.
            return adminContext?.getRedirect() as? VoiceChatMuteManager
        }

    @SuppressLint("CI_ByteDanceKotlinRules_Class_Camel_Case")
    interface BaseTalkView : EventSink {
        fun onEmojiListLoaded(data: TalkRoomEmojiListResponse)
        fun onEmojiListError(error: Throwable)
        fun onSilenceSuccess(id: Long)
        fun onSilenceError(id: Long, error: Throwable)
        fun onUnsilenceError(id: Long, error: Throwable)
        fun onLinkSuccess(id: Long)
        fun onDetailError(error: Throwable)
        fun onEmojiDetailLoaded(detail: EmojiMessage)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getMuteManagerFor(talkPresenter: BaseTalkPresenter): VoiceChatMuteManager? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(talkPresenter), null, changeQuickRedirect, true, 22121)
            return if (result.isSupported) {
                result.result as VoiceChatMuteManager?
            } else talkPresenter.muteManager
        }
    }
}
