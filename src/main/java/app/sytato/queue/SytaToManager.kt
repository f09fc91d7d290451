/*
 * Coordinates link-mic actions for one room. It sends invite, permit, kick-out, lock-position and
 * join-channel requests, reports their timing to SytaToReporter and AudienceEventTracker, and
 * passes results to the registered LinkMessageListener objects. Incoming link messages reach
 * onMessage once registerMessageListener has attached this instance, and they are routed by type
 * to the same listeners. Two id sets drop a repeat invite or permit for a user while one is in
 * flight, and a flag keeps a second join from starting while one runs. Every subscription goes
 * into one CompositeDisposable, which destroy disposes.
 */
package app.sytato.queue

import android.content.Context
import androidx.lifecycle.Observer
import app.interact.audience.AudienceEventTracker
import app.interact.model.LinkInitResult
import app.link.event.InRoomEventLogger
import app.link.event.LinkLogger
import app.link.event.SytaToReporter
import app.sytato.data.DataHolder
import live.base.robust.link.LinkCrossRoomDataHolder
import app.sytato.subscribe.RoomDataSyncHelper
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.message.SytaToGuideMessage
import app.live.message.SytaToMessage
import app.common.util.ErrorToaster
import app.logging.LogUtils
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import app.pk.model.dto.ChannelInfo
import app.live.chatroom.proto.LinkGuestData
import message.type.MessageType
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashSet

/**
 * The message manager, room and anchor flag are read from dataCenter once, at construction. Later
 * changes in the data center are not seen by this instance. The class is open, so subclasses can
 * override registerMessageListener.
 */
open class SytaToManager(
        private val dataCenter: DataCenter,
        private val dataHolder: DataHolder
) : OnMessageListener {
    companion object {
        const val TAG = "garvinia_link"
    }

    /**
     * Every use goes through a safe call, so with no manager stored, registering and unregistering
     * do nothing and no messages arrive.
     */
    private val messageManager: IMessageManager? = dataCenter.get(
            "data_message_manager"
    )
    private val mDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Every request built here uses room.id from this value. When no room is stored, that is the
     * id of a freshly built Room.
     */
    private val room: Room = dataCenter.get("data_room", Room())
    /**
     * Used in two places: invite success stores the vendor only when this is true, and kickOutUser
     * labels the kick source with it.
     */
    private val isAnchor: Boolean = dataCenter.get("data_is_anchor", false)!!

    /**
     * Listeners are called in insertion order from plain for loops. Adding or removing a listener
     * from inside a callback while the list is being iterated throws
     * ConcurrentModificationException.
     */
    val linkListeners: ArrayList<LinkMessageListener> by lazy {
        ArrayList<LinkMessageListener>()
    }

    /**
     * Holds user ids with a permit in flight. An id is added before the request and removed in
     * both callbacks. A callback that never runs, because the disposable was disposed, leaves the
     * id here until clearPendingRequests.
     */
    private val permitRequests: HashSet<Long> by lazy {
        HashSet<Long>()
    }

    /**
     * Same guard as permitRequests, for invites. It is keyed by userId, not secUid, so two invites
     * with different secUid values for one userId still count as duplicates.
     */
    private val inviteRequests: HashSet<Long> by lazy {
        HashSet<Long>()
    }

    var isInitialized: Boolean = false

    fun addLinkListener(linkListener: LinkMessageListener) {
        linkListeners.add(linkListener)
    }

    /**
     * Subscribes only to the LINK_MIC message type. onMessage then narrows further by message
     * class.
     */
    open fun registerMessageListener() {
        messageManager?.addMessageListener(MessageType.LINK_MIC.intType, this)
    }

    /**
     * Resets both duplicate guards, so a user left in a set can be sent an invite or permit again.
     */
    fun clearPendingRequests() {
        permitRequests.clear()
        inviteRequests.clear()
    }

    /**
     * The message listener and ready observer are detached first, so no new work starts during
     * teardown. After dispose, the CompositeDisposable disposes anything added to it straight
     * away. Requests started after destroy are therefore cancelled at once, and the instance
     * cannot be reused.
     */
    fun destroy() {
        messageManager?.removeMessageListener(this)
        dataCenter.removeObserver(readyObserver)
        if (!mDisposables.isDisposed) {
            mDisposables.dispose()
        }
        linkListeners.clear()
        clearPendingRequests()
    }

    /**
     * The duplicate check runs before any network call. A second call for the same userId returns
     * early with only a log line until the first call's callback removes the id.
     */
    fun sendInvite(roomId: Long, userId: Long, secUid: String, type: Int, position: Int, teamId: Int = 0) {
        if (inviteRequests.contains(userId)) {
            LogUtils.error(TAG, "invite request already sent for $userId")
            return
        }
        inviteRequests.add(userId)
        val startTime = System.currentTimeMillis()
        val disposable = NetworkManager.getInstance()
                .getService(LinkAudienceApi::class.java)
                .invite(roomId, secUid, type, position, teamId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(object : Consumer<ApiResponse<ChannelInfo>> {
                    override fun accept(response: ApiResponse<ChannelInfo>) {
                        inviteRequests.remove(userId)
                        // If the response has no data, nothing is reported and no listener is
                        // told. The userId was already removed above, so the invite can be sent
                        // again.
                        response?.data?.let {
                            if (isAnchor) {
                                // Only the anchor side stores the vendor from the returned
                                // ChannelInfo, after converting it to Long.
                                dataHolder.vendor = it.vendor.toLong()
                            }
                            //MARK - SytaToReporter
                            SytaToReporter.reportInviteAudienceSuccess(userId, KtvLinkHelper.getElapsedMillis(startTime), "pos=${position}, teamId=${teamId}")

                            //MARK - AudienceEventTracker
                            AudienceEventTracker.reportInvite(userId, secUid, KtvLinkHelper.getElapsedMillis(startTime))
                            for (listener in linkListeners) {
                                listener.onJoinResult(userId, it)
                            }
                        }
                    }
                }, object : Consumer<Throwable> {
                    // On failure, listeners hear onRoomDisconnected first, then the failure and
                    // its elapsed time are reported. The id is removed before either, so a retry
                    // is allowed.
                    override fun accept(throwable: Throwable) {
                        inviteRequests.remove(userId)
                        for (listener in linkListeners) {
                            listener.onRoomDisconnected(userId, throwable)
                        }
                        val costTime = KtvLinkHelper.getElapsedMillis(startTime)
                        //MARK - SytaToReporter
                        SytaToReporter.reportInviteAudienceFailed(userId, throwable, costTime)
                        //MARK - AudienceEventTracker
                        AudienceEventTracker.reportInviteFailure(userId, secUid, throwable, costTime)
                    }
                })
        mDisposables.add(disposable)
    }


    // retries the join once the live start becomes ready
    private val readyObserver: Observer<KVData> = object : Observer<KVData> {
        // The cast to Boolean? throws ClassCastException if the data is a non-Boolean value. Null
        // or false data does nothing, so only a true value retries the join.
        override fun onChanged(kvData: KVData?) {
            if (kvData?.data as Boolean? == true) {
                joinChannelWhenReady()
            }
        }
    }

    /**
     * If the ready flag is false, readyObserver is attached and the method returns. When the flag
     * becomes true, the observer calls this method again. That second pass detaches the observer,
     * so it fires only once.
     */
    fun joinChannelWhenReady() {
        val isReady = dataCenter.get("cmd_ready_starting_live", false)
        if (!isReady) {
            dataCenter.observe(
                    "cmd_ready_starting_live",
                    readyObserver
            )
            return
        }

        dataCenter.removeObserver(readyObserver)
        // A call made while a join is pending is dropped, not queued. Callers get no result for it
        // beyond the pending request's own callbacks.
        if (joinInProgress) {
            return
        }
        joinInProgress = true
		InRoomEventLogger.logEvent("join channel")
        val startTime = System.currentTimeMillis()
        // The join request runs on the io scheduler. LinkResponseMapper then chains
        // RoomDataSyncHelper.joinChannel onto its response, and the result is delivered on the
        // main thread.
        val disposable = NetworkManager.getInstance()
                .getService(LinkApi::class.java)
                .joinChannelV1(room.id)
                .subscribeOn(Schedulers.io())
                .flatMap(LinkResponseMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any> {
                    override fun accept(o: Any) {
                        // The mapper yields Single<Any>, so the value is cast back here. The data
                        // is cast as nullable, so a missing payload gives null token, channelId
                        // and members in both reports, while listeners still get the response.
                        val response = o as ApiResponse<*>
                        joinInProgress = false
                        
                        //MARK - SytaToReporter
                        val elapsed: Long = KtvLinkHelper.getElapsedMillis(startTime)
                        val token = (response.data as LinkGuestData?)?.token
                        val channelId = (response.data as LinkGuestData?)?.channelId
                        
                        val members = (response.data as LinkGuestData?)?.members?.let { KtvLinkHelper.toLogString(it) }
                        SytaToReporter.reportJoinChannelSuccess(elapsed, token, channelId, members)

                        //MARK - AudienceEventTracker
                        AudienceEventTracker.reportJoinChannelWithToken((response.data as LinkGuestData?)?.token, (response.data as LinkGuestData?)?.channelId, (response.data as LinkGuestData?)?.members?.let { KtvLinkHelper.toLogString(it) }, KtvLinkHelper.getElapsedMillis(startTime))
                        
                        // notify result
                        for (listener in linkListeners) {
                            listener.onRivalsLoaded(response)
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        // Cleared on both paths, so a later joinChannelWhenReady can start a new
                        // request.
                        joinInProgress = false
                        SytaToReporter.reportJoinChannelFailed(throwable, KtvLinkHelper.getElapsedMillis(startTime))
                        //MARK - AudienceEventTracker
                        AudienceEventTracker.reportJoinChannelFailure(throwable, KtvLinkHelper.getElapsedMillis(startTime))
                        for (listener in linkListeners) {
                            listener.onRequestError(throwable)
                        }
                    }
                })
        mDisposables.add(disposable)
    }

    /**
     * The kick request is subscribed first. The connection-interrupt log after it runs right away,
     * whatever the request's outcome.
     */
    fun kickOutUser(userId: Long, action: String?, requestFrom: String) {
        val disposable = NetworkManager.getInstance()
                .getService(LinkApi::class.java)
                .kickOut(room.id, userId, action, requestFrom)
                .compose(RxTransformers.applySchedulers())
                .subscribe(object : Consumer<Any?> {
                    override fun accept(o: Any?) {
                        for (listener in linkListeners) {
                            listener.onRoomClosed(userId)
                        }
                        SytaToReporter.reportKickoutAudienceSuccess(userId)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        for (listener in linkListeners) {
                            listener.onRoomFailed(userId, throwable)
                        }
                        SytaToReporter.reportKickoutAudienceFailed(userId, throwable)
                    }
                })
        mDisposables.add(disposable)
        
        // The source label is fixed at construction: "anchor" if this instance was built for the
        // anchor, otherwise "administrator".
        val from = if (isAnchor) "anchor" else "administrator"
        val linkOrderList = KtvLinkHelper.getKtvOrderListForUser(userId)
        LinkLogger.logAudienceConnectionInterrupt(userId, from, null, linkOrderList.filterNotNull())
    }

    /**
     * Success is ignored. Errors go to ToastErrorConsumer, which keeps the given context until the
     * subscription ends or is disposed.
     */
    fun lockPosition(context: Context, position: Int, status: Int) {
        val disposable = NetworkManager.getInstance()
                .getService(LinkApi::class.java)
                .lockPostion(room.id, position, status)
                .compose(RxTransformers.applySchedulers())
                .subscribe(object : Consumer<Any?> {
                    override fun accept(o: Any?) {
                    }
                }, ToastErrorConsumer(context))
        mDisposables.add(disposable)
    }

    fun permitAudience(userId: Long, secUid: String?) {
        if (permitRequests.contains(userId)) {
            LogUtils.error(TAG, "permit request already sent for $userId")
            return
        }
        // Permits are refused while a PK is running (the pk state is not DISABLED), and the id is not added to
        // the guard set.
        val state = LinkCrossRoomDataHolder.getInstance().get("data_pk_state", LinkCrossRoomDataHolder.PkState.DISABLED)
        // With no PK state stored, the default DISABLED lets the permit go ahead. Any other state
        // shows the reject toast and returns before the id is added.
        if (state != LinkCrossRoomDataHolder.PkState.DISABLED) {
            // During PK, join mic is not supported
            ToastUtils.showResToast(R.string.garvinia_interact_audience_pk_reject)
            return
        }
        permitRequests.add(userId)
        val startTime = System.currentTimeMillis()
        val disposable = NetworkManager.getInstance()
                .getService(LinkApi::class.java)
                .permit(room.id, userId, secUid)
                .compose(RxTransformers.applySchedulers())
                .subscribe(object : Consumer<Any> {
                    override fun accept(o: Any) {
                        val response = o as ApiResponse<LinkInitResult?>?
                        permitRequests.remove(userId)
                        // A null response or payload returns without notifying or reporting. The
                        // id is already removed, so the permit can be retried.
                        if (response == null || response.data == null) {
                            return
                        }
                        for (listener in linkListeners) {
                            listener.onRoomJoined(userId)
                        }
                        //MARK - SytaToReporter
                        SytaToReporter.reportPermitAudienceSuccess(userId, KtvLinkHelper.getElapsedMillis(startTime))
                        //MARK - AudienceEventTracker
                        AudienceEventTracker.reportPermit(userId, secUid, "", KtvLinkHelper.getElapsedMillis(startTime))
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        permitRequests.remove(userId)
                        for (listener in linkListeners) {
                            listener.onRoomError(userId, throwable)
                        }
                        val costTime = KtvLinkHelper.getElapsedMillis(startTime)
                        //MARK - SytaToReporter
                        SytaToReporter.reportPermitAudienceFailed(userId, throwable, costTime)
                        //MARK - AudienceEventTracker
                        AudienceEventTracker.reportPermitFailure(userId, secUid, "", throwable, costTime)
                    }
                })
        mDisposables.add(disposable)
    }

    /**
     * addLinkListener does not check for duplicates, and remove takes out only the first equal
     * entry. A listener added twice stays registered once after one call here.
     */
    fun removeLinkListener(linkListener: LinkMessageListener) {
        if (linkListeners.contains(linkListener)) {
            linkListeners.remove(linkListener)
        }
    }

    //region onMessage
    override fun onMessage(message: IMessage) {
        // Only SytaToMessage and SytaToGuideMessage are handled. Any other IMessage under LINK_MIC
        // is ignored.
        if (message is SytaToMessage) {
            val linkMessage = message
            // Only types 13, 14 and 15 are dispatched; any other SytaToMessage type is ignored.
            when (linkMessage.messageType) {
                // A reply is reported to both trackers before listeners run. Type 14 is reported
                // only to SytaToReporter, and type 15 is not reported at all.
                13 -> {
                    SytaToReporter.reportAnchorReceiveReplyMsg(linkMessage.messageId, linkMessage.replyType)
                    AudienceEventTracker.reportReceiveReply(linkMessage.messageId, linkMessage.replyType)
                    for (listener in linkListeners) {
                        listener.onReplyMessage(linkMessage)
                    }
                }
                14 -> {
                    SytaToReporter.reportAnchorReceiveAutoJoinMsg(linkMessage.fromUserId, linkMessage.messageId)
                    for (listener in linkListeners) {
                        listener.onAutoJoinMessage(linkMessage)
                    }
                }
                15 -> {
                    for (listener in linkListeners) {
                        listener.onGotoVideoLinkMessage(linkMessage)
                    }
                }
            }
        } else if (message is SytaToGuideMessage) {
            // Guide messages go straight to listeners with no reporting.
            for (listener in linkListeners) {
                listener.onGuideMessage(message)
            }
        }
    }

    //endregion
    private class ToastErrorConsumer : Consumer<Throwable> {
        private val context: Context

        constructor(context: Context) {
            this.context = context
        }

        /**
         * Passes each request failure to ErrorToaster with the context given at construction.
         */
        override fun accept(throwable: Throwable) {
            ErrorToaster.showError(context, throwable)
        }
    }

    /**
     * Set only by joinChannelWhenReady and cleared by both of its callbacks. It is read only
     * inside methods, so declaring it after readyObserver does not matter.
     */
    private var joinInProgress = false

    // region in-line
    private object LinkResponseMapper : Function<ApiResponse<LinkGuestData>, Single<Any>> {
        /**
         * Stateless singleton. It widens the synced result to Single<Any> so the chain has one
         * element type, which is why the success consumer casts back to ApiResponse.
         */
        override fun apply(response: ApiResponse<LinkGuestData>): Single<Any> {
            return RoomDataSyncHelper.joinChannel(response).cast(Any::class.java)
        }
    }
    // endregion
}
