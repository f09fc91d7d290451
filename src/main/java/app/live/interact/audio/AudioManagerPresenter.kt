/*
 * Drives silencing and unsilencing of linked users in a room through LinkApi, and passes
 * link-related room messages on to an AudioView. Each request is an Rx Single that runs on the io
 * scheduler and is passed through a RoomDataSyncHelper step with flatMap. It is then observed on
 * the main thread, where the outcome is reported, the view is told, and sometimes the returned
 * linked-user list is pushed into linkUserInfoCenter. The init block picks that center once, from
 * the anchor or the guest service according to anchorMode. attachView registers this presenter for
 * messages; detachView cancels pending requests, resets the in-flight flags and unregisters.
 */
package app.live.interact.audio

import app.base.presenter.EventPresenter
import app.mvp.BaseView
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.interact.model.LinkedUserList
import app.interact.model.LinkedUsersInfo
import app.link.event.SytaToReporter
import g.a.a.b.a.r.callback.AnchorEvroNexService
import g.a.a.b.a.r.callback.GuestEvroNexService
import live.base.robust.LinkInRoomDataHolder
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.queue.LinkUserInfoCenter
import app.sytato.subscribe.RoomDataSyncHelper
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.message.ChatMessage3
import app.live.message.SytaToMessage
import app.logging.LogUtils
import message.type.MessageType
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * anchorMode picks which service supplies linkUserInfoCenter and lifts the guest check in
 * isSilenceAllowed; a null dataCenter means no message listener is ever registered.
 */
class AudioManagerPresenter(
    private val room: Room,
    private val anchorMode: Boolean,
    private val dataCenter: DataCenter?
) : EventPresenter<AudioManagerPresenter.AudioView?>(), OnMessageListener {
    /**
     * Request callbacks reach the view on the main thread because every request chain observes
     * there; message callbacks fire only while a view is attached.
     */
    interface AudioView : BaseView {
        fun onUnSilenced(uid: Long)
        fun onSilenceReset(uid: Long)
        fun onSilenceFailed(uid: Long, throwable: Throwable?)
        fun onSilenced()
        fun onUnSilenceFailed(uid: Long, throwable: Throwable?)
        fun onRoleChanged(currentRole: Int)
        fun onLinkStateUpdated()
    }

    /**
     * Taken from dataCenter in attachView; it stays null when dataCenter is null or has no such
     * entry, and then no listener is added or removed.
     */
    private var messageManager: IMessageManager? = null
    /**
     * In-flight guard for silenceWithMode only; resetSilenceStatus neither reads nor sets it.
     */
    private var silencing = false
    /**
     * Shared by forceUnSilence and unSilence2, so a pending request of either kind makes the other
     * return at once.
     */
    private var unSilencing = false
    /**
     * Holds every request subscription so that detachView can cancel them all together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Assigned only in init; null when the chosen service is missing.
     */
    private val linkUserInfoCenter: LinkUserInfoCenter?
    private val TAG = "AudioManagerPresenter"

    // A guest may not silence while its own link info is missing or has role 2
    fun isSilenceAllowed(isObSilence: Boolean): Boolean {
        // Looks up the current user's own entry by user id plus selfInteractId; it is null when
        // the center is null or has no matching item.
        val isRequestFromMe: LinkPlayerInfo? =
            linkUserInfoCenter?.findItem(
                ServiceLocator.getService<IUserService>(
                    IUserService::class.java
                ).user()
                    .currentUserId,
                LinkInRoomDataHolder.inst().selfInteractId
            )
        // Example: a guest with isObSilence true and roleType 1 is allowed, while the same guest
        // with roleType 2 is refused; an anchor, or any call with isObSilence false, is always
        // allowed.
        val isInvalidRequest = !anchorMode && isObSilence && (isRequestFromMe == null || isRequestFromMe.roleType == 2)
        return !isInvalidRequest
    }

    /**
     * Same as unSilence2 except that it passes true as the third argument, shows a toast on
     * success, and does not write the returned list into linkUserInfoCenter.
     */
    fun forceUnSilence(uid: Long) {
        if (unSilencing) {
            return
        }
        // The flag is set before subscribing, so a second call made while this one is pending is
        // dropped and not queued.
        unSilencing = true
        disposables.add(
            NetworkManager.getInstance().getService(
                LinkApi::class.java
            )
                .unSilence(room.id, uid, true)
                .subscribeOn(Schedulers.io())
                .flatMap(ForceUnSilenceFunction.Companion.f)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<ApiResponse3<LinkedUserList>> {
                        unSilencing = false
                        SytaToReporter.reportUnsilenceAudienceSuccess(uid, "video ktv forceUnSilence", null)
                        view?.onUnSilenced(uid)
                        LogUtils.info("video_talk", "video ktv forceUnSilence success")
                        ToastUtils.showResToast(R.string.garvinia_live_interact_ktv_force_unsilence_toast)
                    },
                    Consumer<Throwable> { throwable ->
                        logError(this, throwable)
                        unSilencing = false
                        SytaToReporter.reportUnsilenceAudienceFailed(uid, throwable, "video ktv forceUnSilence")
                        view?.onUnSilenceFailed(uid, throwable)
                    })
        )
    }

    /**
     * Registers the same listener for both LINK_MIC and CONTROL messages; onMessage then sorts
     * them by class.
     */
    override fun attachView(view: AudioView?) {
        this.view = view
        if (dataCenter != null) {
            messageManager = dataCenter["data_message_manager"] as IMessageManager?
        }
        if (messageManager != null) {
            messageManager!!.addMessageListener(MessageType.LINK_MIC.intType, this)
        }
        if (messageManager != null) {
            messageManager!!.addMessageListener(MessageType.CONTROL.intType, this)
        }
    }

    /**
     * Returns the current user's roleType, or -1 when the center is null or holds no entry for the
     * user.
     */
    fun getLinkRole(): Int {
        val info = linkUserInfoCenter?.findItem(
            ServiceLocator.getService(
                IUserService::class.java
            ).user().currentUserId, LinkInRoomDataHolder.inst()
                .selfInteractId
        )
        return info?.roleType ?: -1
    }

    fun resetSilenceStatus() {
        // The target is read once here, so reports and view callbacks use this id even if the
        // current user changes before the reply.
        val toUserId = KtvLinkHelper.getCurrentUserId()
        disposables.add(
            NetworkManager.getInstance().getService(
                LinkApi::class.java
            )
                .silence(room.id, toUserId, 0, true)
                .subscribeOn(Schedulers.io())
                .flatMap(SilenceFunction.f)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<ApiResponse3<LinkedUsersInfo>> { response ->
                        val data = response.data
                        // Searches the returned list for the current user again; the match is null
                        // when data, the list or a matching user is missing.
                        val member = data?.linkedUsers
                            ?.firstOrNull { it.user?.id == KtvLinkHelper.getCurrentUserId() }
                        // A found member with silenceStatus 0 is only reported with detail, and
                        // the view and toast are skipped; a missing member or any other status
                        // counts as a reset.
                        if (member != null && member.silenceStatus == 0) {
                            SytaToReporter.reportResetSilenceStatus(toUserId, needDetail = true)
                            LogUtils.info("video_talk", "video ktv resetSilenceStatus success but unSilence")
                        } else {
                            SytaToReporter.reportResetSilenceStatus(toUserId)
                            view?.onSilenceReset(toUserId)
                            LogUtils.info("video_talk", "video ktv resetSilenceStatus success")
                            ToastUtils.showResToast(R.string.garvinia_live_interact_ktv_reset_silence_toast)
                        }
                    },
                    Consumer<Throwable> { throwable ->
                        logError(this, throwable)
                        LogUtils.info("video_talk", "video ktv resetSilenceStatus failed")
                        SytaToReporter.reportResetSilenceFailed(toUserId, throwable)
                        view?.onSilenceFailed(toUserId, throwable)
                    })
        )
    }

    /**
     * Silences with mode 0.
     */
    fun silence2(toUserId: Long) {
        silenceWithMode(toUserId, 0)
    }

    /**
     * Calls made while a previous silence is pending return without effect.
     */
    fun silenceWithMode(toUserId: Long, silenceMode: Int) {
        if (silencing) {
            return
        }
        silencing = true
        disposables.add(
            NetworkManager.getInstance().getService(
                LinkApi::class.java
            )
                .silence(room.id, toUserId, silenceMode)
                .subscribeOn(Schedulers.io())
                .flatMap(SilenceFunction.f)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<ApiResponse3<LinkedUsersInfo>> { response ->
                        silencing = false
                        // The view receives onSilenceReset here; onSilenced is called only from a
                        // type 1 message in onMessage.
                        view?.onSilenceReset(toUserId)
                        var linkNoStr: String? = null
                        val responseData = response.data
                        // linkNoStr stays null, and is reported as null, when the reply has no
                        // data or no linked users.
                        if (responseData != null && responseData.linkedUsers != null) {
                            linkNoStr = KtvLinkHelper.toLogString(responseData.linkedUsers!!)
                        }
                        SytaToReporter.reportSilenceAudienceSuccess(toUserId, "", linkNoStr)
                        val data = response.data
                        if (data != null) {
                            val linkPlayers = data.linkedUsers
                            if (linkPlayers != null) {
                                // Feeds the server's list and version into the shared center,
                                // tagged "silence"; nothing is updated when data or the list is
                                // null.
                                linkUserInfoCenter?.updatePlayerList(
                                    linkPlayers,
                                    data.version,
                                    "silence"
                                )
                            }
                        }
                    },
                    Consumer<Throwable> { throwable ->
                        logError(this, throwable)
                        // The flag must be cleared on error too, or every later silence request
                        // would be dropped.
                        silencing = false
                        SytaToReporter.reportSilenceAudienceFailed(toUserId, throwable)
                        view?.onSilenceFailed(toUserId, throwable)
                    })
        )
    }

    /**
     * Adapts RoomDataSyncHelper.silence to an Rx Function for flatMap, and one shared instance f
     * serves every call.
     */
    private class SilenceFunction :
        Function<ApiResponse3<LinkedUsersInfo>, Single<ApiResponse3<LinkedUsersInfo>>> {
        override fun apply(linkedUsersInfoApiResponse: ApiResponse3<LinkedUsersInfo>): Single<ApiResponse3<LinkedUsersInfo>> {
            return RoomDataSyncHelper.silence(linkedUsersInfoApiResponse)
        }

        companion object {
            val f = SilenceFunction()
        }
    }

    fun unSilence2(toUserId: Long) {
        if (unSilencing) {
            return
        }
        unSilencing = true
        disposables.add(
            NetworkManager.getInstance().getService(
                LinkApi::class.java
            )
                .unSilence(room.id, toUserId)
                .subscribeOn(Schedulers.io())
                .flatMap(UnSilenceFunction.f)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<ApiResponse3<LinkedUserList>> { response ->
                        unSilencing = false
                        var linkNoStr: String? = null
                        val responseData = response.data
                        if (responseData != null && responseData.linkedUsers != null) {
                            linkNoStr = KtvLinkHelper.toLogString(responseData.linkedUsers!!)
                        }
                        SytaToReporter.reportUnsilenceAudienceSuccess(toUserId, "", linkNoStr)
                        view?.onUnSilenced(toUserId)
                        var info = response.data
                        if (info != null) {
                            val linkPlayer = info.linkedUsers
                            if (linkPlayer != null) {
                                linkUserInfoCenter?.updatePlayerList(
                                    linkPlayer,
                                    info.version,
                                    "unSilence"
                                )
                            }
                        }
                    },
                    Consumer<Throwable> { throwable ->
                        logError(this, throwable)
                        // The flag is cleared on failure as well, so the next unsilence can be
                        // sent.
                        unSilencing = false
                        SytaToReporter.reportUnsilenceAudienceFailed(toUserId, throwable)
                        view?.onUnSilenceFailed(toUserId, throwable)
                    })
        )
    }

    /**
     * Hands the unsilence reply to RoomDataSyncHelper.sytaToUnsilence for flatMap.
     */
    private class UnSilenceFunction :
        Function<ApiResponse3<LinkedUserList>, Single<ApiResponse3<LinkedUserList>>> {
        override fun apply(listApiResponse: ApiResponse3<LinkedUserList>): Single<ApiResponse3<LinkedUserList>> {
            return RoomDataSyncHelper.sytaToUnsilence(listApiResponse)
        }

        companion object {
            val f = UnSilenceFunction()
        }
    }

    /**
     * Its body matches UnSilenceFunction; it serves only forceUnSilence.
     */
    private class ForceUnSilenceFunction :
        Function<ApiResponse3<LinkedUserList>, Single<ApiResponse3<LinkedUserList>>> {
        override fun apply(listApiResponse: ApiResponse3<LinkedUserList>): Single<ApiResponse3<LinkedUserList>> {
            return RoomDataSyncHelper.sytaToUnsilence(listApiResponse)
        }

        companion object {
            val f = ForceUnSilenceFunction()
        }
    }

    override fun onMessage(message: IMessage) {
        // Messages that arrive while no view is attached are dropped, not buffered.
        if (view == null) {
            return
        }
        if (message is SytaToMessage) {
            val msg = message as SytaToMessage?
            when (msg!!.messageType) {
                1 -> view?.onSilenced()
                // Type 16 addressed to the current user sets role 3, whoever sent it.
                16 -> if (msg.toUserId == ServiceLocator.getService(
                        IUserService::class.java
                    ).user().currentUserId
                ) {
                    view?.onRoleChanged(3)
                }
                // Type 10 sets role 2 only when it is addressed to the current user and sent by
                // someone else, so a message the user triggered for themselves is ignored.
                10 -> if (msg.toUserId == ServiceLocator.getService(
                        IUserService::class.java
                    ).user().currentUserId && msg.fromUserId != ServiceLocator.getService(
                        IUserService::class.java
                    ).user().currentUserId
                ) {
                    view?.onRoleChanged(2)
                }
                // Type 11 follows the same sender and receiver check and sets role 0.
                11 -> if (msg.toUserId == ServiceLocator.getService(
                        IUserService::class.java
                    ).user().currentUserId && msg.fromUserId != ServiceLocator.getService(
                        IUserService::class.java
                    ).user().currentUserId
                ) {
                    view?.onRoleChanged(0)
                }
            }
        } else if (message is ChatMessage3) {
            val msg = message as ChatMessage3?
            if (msg!!.action == 3) {
                view?.onLinkStateUpdated()
            }
        }
    }

    override fun detachView() {
        // Clearing cancels pending requests, so their callbacks never run; that is why both flags
        // are reset by hand next, or later requests would stay blocked.
        disposables.clear()
        silencing = false
        unSilencing = false
        if (messageManager != null && messageManager != null) {
            // One call removes this listener for both message types added in attachView.
            messageManager!!.removeMessageListener(this)
        }
        this.view = null
    }

    companion object {
        @JvmStatic
        private fun logError(instance: AudioManagerPresenter, throwable: Throwable) {
            LogUtils.printStackTrace(6, instance.TAG, throwable.stackTrace)
        }
    }

    /**
     * Runs at construction, so linkUserInfoCenter is set before any public method can be called.
     */
    init {
        linkUserInfoCenter = if (anchorMode) {
            AnchorEvroNexService.getService()
                ?.linkUserInfoCenter as LinkUserInfoCenter?
        } else {
            GuestEvroNexService.getService()
                ?.linkUserInfoCenter as LinkUserInfoCenter?
        }
    }
}
