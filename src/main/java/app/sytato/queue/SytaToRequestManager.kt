/*
 * Sends link-mic requests for one scene and turns both their server results and incoming LINKER
 * and LINK_MIC messages into callbacks on a list of LinkInviteAdapter listeners. Each request
 * method reports a stat, builds a call on LinkAnchorApi or LinkApi and adds the subscription to
 * one shared CompositeDisposable. On success, it writes ids, vendor and sign extras into
 * dataHolder and the LinkCrossRoomDataHolder singleton before it notifies listeners. A successful
 * apply, and an invite unless isAutoInvite is 1, arms a timer kept in timeoutTasks under the
 * target room owner's user id; cancel results and messages of type 5 or 8 stop and remove that
 * timer. registerMessageListeners must run before messages can arrive, and
 * unregisterMessageListeners disposes the shared container, so results of requests made after it
 * are not delivered. Every method first calls PatchProxy.proxy with its arguments and an id, and
 * skips its own body when the returned result isSupported.
 */
package app.sytato.queue

import android.text.TextUtils
import android.util.LongSparseArray
import app.common.util.rx.RxTransformers
import app.event3.getViewModel
import app.interact.audience.InteractStatReporter
import app.interact.model.SytaToConfig
import app.sytato.platform.model.RtcSytaToParams
import app.sytato.platform.model.VendorSignInfo
import g.a.a.b.a.r.callback.LinkInternalService
import g.a.a.b.a.r.callback.LinkServiceLocator
import g.a.a.b.a.r.callback.PkControlService
import app.sytato.data.DataHolder
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.callback.BitFlags
import app.live.message.LinkerMessage
import app.live.room.InteractionViewModel
import app.live.stats.EventTracker
import app.live.uplink.MessageApiFactory
import live.util2.LiveUtils
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.pk.model.dto.ChannelInfo
import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import message.type.MessageType

/**
 * Sends link-mic requests (apply, invite, cancel, kick out, permit, reply) and fans each server
 * result out to every registered LinkInviteAdapter. It also takes LINK_MIC and LINKER messages
 * once registerMessageListeners has been called. The scene passed in is stamped onto dataHolder
 * and sent with every request, so one instance serves a single scene.
 */
class SytaToRequestManager(
    dataCenter: DataCenter,
    dataHolder: DataHolder,
    filter: LinkPermitListener,
    scene: Int,
    linkType: Int
) : OnMessageListener {
    /**
     * Holds the changeQuickRedirect that every PatchProxy.proxy call in the class receives. No
     * code in this file assigns it, so it stays null unless it is set from outside.
     */
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Defaults to 0 and is replaced by the constructor argument in init. It is written to
     * dataHolder.scene before apply, invite and each accepted message, and it is passed in every
     * request and in every listener callback.
     */
    var scene = 0
    /**
     * Owns every network subscription and timer made here. After unregisterMessageListeners
     * disposes it, RxJava's CompositeDisposable disposes anything added later straight away, so
     * requests made on this instance after that point deliver no results.
     */
    var disposables: CompositeDisposable
    /**
     * Receivers of every result and message callback, notified in registration order. addListener
     * does no duplicate check, so a listener that is added twice is called twice for each event.
     */
    var listeners: ArrayList<LinkInviteAdapter>
    /**
     * Pending timeout timers, keyed by the target room owner's user id. A second apply or invite
     * to the same owner overwrites the entry, but the earlier timer is still held in disposables
     * and still fires. Entries are cleared by both cancel outcomes and by type 5 or 8 messages
     * whose replyContent.toUserId matches the key.
     */
    var timeoutTasks: LongSparseArray<Disposable>
    /**
     * Delay, in seconds, for both timeout timers, because each is built with TimeUnit.SECONDS. A
     * change affects only timers armed after it.
     */
    var timeoutSeconds: Long = 20

    /**
     * Optional observer that sendReply calls synchronously, before the reply request is built.
     * When it is null, nothing is notified.
     */
    var callback: LinkEventListener? = null
    /**
     * Read from dataCenter under "data_message_manager" in init. If that lookup gives null,
     * registerMessageListeners and unregisterMessageListeners skip the listener calls, although
     * the unregister method still disposes the subscriptions.
     */
    var messageManager: IMessageManager? = null

    /**
     * Link type fixed at construction. Only sendReply reads it, comparing it with 4 before it
     * forwards the result to PkControlService. The linkType parameters of sendApply and sendInvite
     * shadow this property inside those methods.
     */
    val linkType: Int

    /**
     * Per-link state filled in by responses (scene, vendor, channelId, sytatoIdStr,
     * confluenceType, rtcExtInfo). It is also passed to every InteractStatReporter call, so each
     * report carries whatever was stored last.
     */
    var dataHolder: DataHolder
    /**
     * Only read in init, to fetch the message manager.
     */
    var dataCenter: DataCenter

    /**
     * First check for every LinkerMessage in onMessage. When acceptMessage returns false, the
     * message is dropped before any stat, scene write or callback.
     */
    var filter: LinkPermitListener

    // 添加监听
    fun addListener(listener: LinkInviteAdapter) {
        if (!PatchProxy.proxy(
                arrayOf<Any>(listener),
                this,
                changeQuickRedirect,
                false,
                19790
            ).isSupported
        ) {
            // Appends without a check, so the position in the list decides when this listener is
            // called relative to the others.
            listeners.add(listener)
        }
    }

    /*
 * 发起连麦申请
 */
    fun sendApply(
        roomId: Long,
        userId: Long,
        source: Int,
        secToUserId: String,
        linkType: Long,
        targetRoom: Room,
        signExtra: String
    ) {
        if (!PatchProxy.proxy(
                arrayOf<Any>(
                    roomId,
                    userId,
                    source,
                    secToUserId,
                    linkType,
                    targetRoom,
                    signExtra
                ),
                this,
                changeQuickRedirect,
                false,
                19791
            ).isSupported
        ) {
            // Written before the stat call so that the server_apply report, which reads
            // dataHolder, carries this instance's scene.
            dataHolder.scene = scene
            InteractStatReporter.report(
                "server_apply",
                HashMap<String, String>(),
                dataHolder
            )
            // Three outcomes. A non-null response with non-null data stores vendor and sign extra,
            // notifies onTargetRoom and arms the timeout. A response whose data is null ends
            // silently, with no callback and no timer. A failed request reaches listeners as
            // onInviteRejected.
            disposables.add(
                NetworkManager.getInstance().getService(
                    LinkAnchorApi::class.java
                )
                    .apply(roomId, userId, secToUserId, source, scene, linkType, signExtra)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(Consumer { o: Any? ->
                        if (!PatchProxy.proxy(
                                arrayOf(o),
                                this,
                                changeQuickRedirect,
                                false,
                                19773
                            ).isSupported && o != null
                        ) {
                            // The untyped result is cast to ApiResponse3<VendorSignInfo>, and only
                            // its data part is used from here on.
                            val vendorSignInfo =
                                (o as ApiResponse3<VendorSignInfo>).data
                            if (vendorSignInfo != null) {
                                dataHolder.vendor = vendorSignInfo.vendor.toLong()
                                // channelId is taken from this method's linkType argument, not
                                // from the server. sendInvite, by contrast, uses
                                // channelInfo.channelId.
                                dataHolder.channelId = linkType
                                // Keyed by the target owner's user id, so a later sendCancelInvite
                                // for that user can send it as toUserSignExtra and then remove it.
                                LinkCrossRoomDataHolder.getInstance().signExtras.put(
                                    targetRoom.ownerUserId,
                                    vendorSignInfo.signExtra
                                )
                                // Listeners hear about the target room before the timer exists, so
                                // a callback that looks up timeoutTasks for this owner finds no
                                // new entry yet.
                                for (listener in listeners) {
                                    listener?.onTargetRoom(scene, targetRoom)
                                }
                                // Fires once, after timeoutSeconds (20 by default), and runs
                                // InviteTimeoutConsumer with this manager. The handle goes into
                                // disposables, for bulk disposal, and into timeoutTasks, so that
                                // one user's timer can be stopped.
                                val task =
                                    Observable.timer(
                                        timeoutSeconds,
                                        TimeUnit.SECONDS
                                    )
                                        .compose(RxTransformers.applySchedulers())
                                        .subscribe(
                                            InviteTimeoutConsumer(this)
                                        )
                                disposables.add(task)
                                timeoutTasks.put(targetRoom.ownerUserId, task)
                            }
                        }
                    }) { throwable: Throwable ->
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(throwable),
                                this,
                                changeQuickRedirect,
                                false,
                                19774
                            ).isSupported
                        ) {
                            // On failure nothing in dataHolder or the cross-room holder is
                            // changed, and no timer is armed. Only the throwable is passed on.
                            for (listener in listeners) {
                                listener?.onInviteRejected(
                                    scene,
                                    throwable
                                )
                            }
                        }
                    }
            )
        }
    }

    /**
     * Both message types deliver to this object's onMessage, which then handles only LinkerMessage
     * instances. It has to run after messageManager has been fetched in init and before the
     * messages of interest arrive.
     */
    fun registerMessageListeners() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                19787
            ).isSupported
        ) {
            messageManager?.addMessageListener(MessageType.LINK_MIC.intType, this)
            messageManager?.addMessageListener(MessageType.LINKER.intType, this)
        }
    }

    /*
 * 邀请取消操作
 */
    fun sendCancelInvite(
        roomId: Long,
        userId: Long,
        toUserId: Long,
        unReqUid: String?,
        source: Int,
        signExtra: String?
    ) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    roomId,
                    userId,
                    toUserId,
                    unReqUid,
                    source,
                    signExtra
                ),
                this,
                changeQuickRedirect,
                false,
                19797
            ).isSupported
        ) {
            // The secToUserId and reqSrc keys carry unReqUid and signExtra as given. A null value
            // is put into the map unchanged.
            InteractStatReporter.report(
                "server_cancel_invite",
                hashMapOf("secToUserId" to unReqUid, "reqSrc" to signExtra),
                dataHolder
            )
            // Taken before the request and passed to listeners, so they can measure how long the
            // cancel took.
            val startTime = System.currentTimeMillis()
            // The sign extra that an earlier apply or invite stored for this user. When none was
            // stored, get returns null and an empty string is sent instead.
            val toUserSignExtra: String = LinkCrossRoomDataHolder.getInstance().signExtras.get(toUserId, null) ?: ""
            // Both outcomes stop and remove the timer and the stored sign extra for toUserId, so
            // no timeout follows a cancel whether it worked or not. They differ only in the
            // callback: onSecUserInvite on success, onInviteTimeout on failure.
            disposables.add(
                NetworkManager.getInstance().getService(LinkApi::class.java)
                    .cancel(roomId, userId, toUserId, unReqUid, scene, source, signExtra, toUserSignExtra)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(Consumer { o: Any? ->
                        if (!PatchProxy.proxy(
                                arrayOf(o),
                                this,
                                changeQuickRedirect,
                                false,
                                19775
                            ).isSupported
                        ) {
                            // A missing key gives null, so the dispose is skipped and the remove
                            // does nothing. Disposing stops the pending timer, and removing drops
                            // its now useless handle from the map.
                            val disposable = timeoutTasks[toUserId]
                            disposable?.dispose()
                            timeoutTasks.remove(toUserId)
                            LinkCrossRoomDataHolder.getInstance().signExtras.remove(toUserId)
                            for (listener in listeners) {
                                // unReqUid may be null in the request, but listeners always
                                // receive a string; orEmpty turns null into "".
                                listener.onSecUserInvite(
                                    scene,
                                    roomId,
                                    userId,
                                    unReqUid.orEmpty(),
                                    source,
                                    startTime
                                )
                            }
                        }
                    }) { throwable: Throwable? ->
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(throwable),
                                this,
                                changeQuickRedirect,
                                false,
                                19776
                            ).isSupported
                        ) {
                            // Same cleanup as on success, so a failed cancel also leaves no armed
                            // timer and no stored sign extra for this user.
                            val disposable = timeoutTasks[toUserId]
                            disposable?.dispose()
                            timeoutTasks.remove(toUserId)
                            LinkCrossRoomDataHolder.getInstance().signExtras.remove(toUserId)
                            for (listener in listeners) {
                                listener.onInviteTimeout(
                                    scene,
                                    throwable,
                                    startTime
                                )
                            }
                        }
                    }
            )
        }
    }

    /**
     * Ends the instance's work: it stops message delivery and cancels every pending request and
     * timer at once. Listeners and timeoutTasks entries are not cleared.
     */
    fun unregisterMessageListeners() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                19792
            ).isSupported
        ) {
            messageManager?.removeMessageListener(this)
            // The isDisposed check means a repeated call skips the dispose.
            if (!disposables.isDisposed) {
                disposables.dispose()
            }
        }
    }

    /*
 * 邀请主播连麦
 */
    fun sendInvite(
        roomId: Long,
        userId: Long,
        source: Int,
        linkType: Int,
        secToUserId: String,
        targetRoom: Room,
        fromLinkType: String?,
        enterTime: Int,
        readyTime: Int,
        activityName: String,
        mute: Long,
        signExtra: String,
        isAutoInvite: Int
    ) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    roomId,
                    userId,
                    source,
                    linkType,
                    secToUserId,
                    targetRoom,
                    fromLinkType,
                    enterTime,
                    readyTime,
                    activityName,
                    mute,
                    signExtra,
                    isAutoInvite
                ),
                this,
                changeQuickRedirect,
                false,
                19789
            ).isSupported
        ) {
            // Stamped before anything else, so the stat report and any callbacks that read
            // dataHolder see this scene.
            dataHolder.scene = scene

            // If the internal service exists and its micCount does not have flag 4 set, the target
            // room owner becomes crossRoomOwnerId. If the flag is set, or there is no service, the
            // previous value is kept.
            val internalService: LinkInternalService? = LinkServiceLocator.getLinkInternalService()
            if (internalService != null) {
                if (!BitFlags.hasFlags(
                        internalService.micCount,
                        4
                    )
                ) {
                    LinkCrossRoomDataHolder.getInstance().crossRoomOwnerId = targetRoom.ownerUserId
                }
            }
            // Start of the duration that is passed to listeners and tracked in the success event.
            val startTime = System.currentTimeMillis()
            InteractStatReporter.report("server_invite", HashMap<String, String>(), dataHolder)
            val interactionViewModel = getViewModel(InteractionViewModel::class.java)
            val linkApi = NetworkManager.getInstance().getService(
                LinkApi::class.java
            )
            // The uplink variant is used only when an InteractionViewModel exists and the
            // LIVE_SYTATO_API_FETCH_USE_UPLINK setting is true. It builds LinkApi through
            // MessageApiFactory over that view model's message manager. Otherwise the
            // NetworkManager service is used. sendReply makes the same choice.
            val api =
                if (interactionViewModel != null && LiveUtils.getSettingValue<Boolean>(
                        LiveConfigSettingKeys.LIVE_SYTATO_API_FETCH_USE_UPLINK,
                        "LiveConfigSettingKeys.LI…KMIC_API_FETCH_USE_UPLINK",
                        "LiveConfigSettingKeys.LI…PI_FETCH_USE_UPLINK.value"
                    )
                ) {
                    MessageApiFactory(interactionViewModel.getMessageManager().value).createService(
                        LinkApi::class.java
                    )
                } else {
                    linkApi
                }
            // mute, signExtra and isAutoInvite are passed through unchanged, and the leading 4 and
            // the 0 are fixed for every invite from this class. sendInviteWithDefaults sends 0 for
            // mute and isAutoInvite.
            disposables.add(
                api.invite(
                    4,
                    userId,
                    roomId,
                    source,
                    linkType,
                    secToUserId,
                    scene,
                    fromLinkType,
                    enterTime,
                    readyTime,
                    0,
                    activityName,
                    mute,
                    signExtra,
                    isAutoInvite
                )
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(Consumer { o: Any? ->
                        val response = o as ApiResponse3<ChannelInfo>?
                        if (!PatchProxy.proxy(
                                arrayOf(response),
                                this,
                                changeQuickRedirect,
                                false,
                                19778
                            ).isSupported
                        ) {
                            // A null response, or a response whose data is null, skips the state
                            // updates, onInviteAccepted and the timer. The success event below is
                            // still tracked either way, with request_type "null" when the response
                            // itself is null.
                            if (response != null) {
                                val channelInfo = response.data
                                if (channelInfo != null) {
                                    // channelId and vendor are taken from the server reply and
                                    // overwrite any values stored by an earlier apply.
                                    dataHolder.channelId = channelInfo.channelId
                                    dataHolder.vendor = channelInfo.vendor.toLong()
                                    // Each level is checked for null before rival fields are
                                    // written. rivals, recommendedRivals and title come from
                                    // channelInfo. cover and subtitle come from the target room's
                                    // owner, and are left unchanged when the room has no owner.
                                    val crossRoomHolder = LinkCrossRoomDataHolder.getInstance()
                                    if (crossRoomHolder != null) {
                                        val rivalState = crossRoomHolder.battleRivalState
                                        if (rivalState != null) {
                                            rivalState.rivals =
                                                channelInfo.roomTags
                                            rivalState.recommendedRivals =
                                                channelInfo.userTags
                                            rivalState.title =
                                                channelInfo.recommendReason
                                            val owner = targetRoom.owner
                                            if (owner != null) {
                                                rivalState.cover =
                                                    owner.avatarThumb
                                                rivalState.subtitle =
                                                    owner.nickName
                                            }
                                        }
                                    }
                                    // True only for a non-empty name other than "common_pk". For
                                    // example, "" gives false, "common_pk" gives false, and any
                                    // other name such as "x" gives true.
                                    LinkCrossRoomDataHolder.getInstance().isActivityPk = activityName.length > 0 && activityName != "common_pk"
                                    // Stored under the target owner's id, replacing any sign extra
                                    // an earlier apply left there. sendCancelInvite reads and
                                    // removes it.
                                    LinkCrossRoomDataHolder.getInstance().signExtras.put(
                                        targetRoom.ownerUserId,
                                        channelInfo.signExtra
                                    )
                                    // requestType from the response is passed along, so listeners
                                    // can tell which request path answered.
                                    for (listener in listeners) {
                                        listener
                                            ?.onInviteAccepted(
                                                scene,
                                                targetRoom,
                                                channelInfo,
                                                source,
                                                startTime,
                                                response.requestType
                                            )
                                    }
                                    // Auto invites (isAutoInvite == 1) get no timer. Any other
                                    // value arms one that runs ApplyTimeoutConsumer with this
                                    // manager and the response once timeoutSeconds pass.
                                    if (isAutoInvite != 1) {
                                        val task =
                                            Observable.timer(
                                                timeoutSeconds,
                                                TimeUnit.SECONDS
                                            )
                                                .compose(RxTransformers.applySchedulers())
                                                .subscribe(
                                                    ApplyTimeoutConsumer(
                                                        this,
                                                        response
                                                    )
                                                )
                                        disposables.add(task)
                                        timeoutTasks.put(targetRoom.ownerUserId, task)
                                    }
                                }
                            }
                            // duration is in milliseconds, from startTime (taken before the
                            // request) to the moment this consumer runs. For example, a startTime
                            // of 1000 and a current time of 1350 give "350". The event is sent on
                            // every success path, including a null response.
                            val stringStringHashMap = HashMap<String, String>()
                            stringStringHashMap["scene"] = scene.toString()
                            stringStringHashMap["request_type"] =
                                (if (response == null) "null" else response.requestType).toString()
                            stringStringHashMap["duration"] =
                                (System.currentTimeMillis() - startTime).toString()
                            EventTracker.DEFAULT
                                .track("livesdk_sytato_invite_api_succeed", stringStringHashMap)
                        }
                    }) { throwable: Throwable ->
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(throwable),
                                this,
                                changeQuickRedirect,
                                false,
                                19779
                            ).isSupported
                        ) {
                            // On failure, crossRoomOwnerId and dataHolder.scene keep the values
                            // set before the request. No timer is armed and nothing is tracked.
                            for (listener in listeners) {
                                listener?.onInviteFailed(
                                    scene,
                                    throwable,
                                    startTime
                                )
                            }
                        }
                    })
        }
    }

    /*
 * 邀请主播连麦
 * mute为0，autoInvite为0
 *
 */
    fun sendInviteWithDefaults(
        roomId: Long,
        userId: Long,
        source: Int,
        linkType: Int,
        secToUserId: String,
        targetRoom: Room,
        fromLinkType: String?,
        enterTime: Int,
        readyTime: Int,
        activityName: String,
        signExtra: String
    ) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    roomId,
                    userId,
                    source,
                    linkType,
                    secToUserId,
                    targetRoom,
                    fromLinkType,
                    enterTime,
                    readyTime,
                    activityName,
                    signExtra
                ),
                this,
                changeQuickRedirect,
                false,
                19803
            ).isSupported
        ) {
            // Because isAutoInvite is 0 here, a successful invite made through this method always
            // arms the timeout timer.
            sendInvite(
                roomId,
                userId,
                source,
                linkType,
                secToUserId,
                targetRoom,
                fromLinkType,
                enterTime,
                readyTime,
                activityName,
                0,
                signExtra,
                0
            )
        }
    }

    /*
 * 踢人下麦
 */
    fun kickOut2(roomId: Long, userId: Long, unReqUid: String?, sceneTag: String?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(roomId, userId, unReqUid, sceneTag),
                this,
                changeQuickRedirect,
                false,
                19788
            ).isSupported
        ) {
            // reqSrc carries sceneTag. A null sceneTag is put into the map as null.
            InteractStatReporter.report(
                "server_kickout",
                hashMapOf("reqSrc" to sceneTag),
                dataHolder
            )
            // Listeners get onInviteCancel whether the call succeeds or fails, so this callback
            // alone does not show which happened. No timer or stored sign extra is touched.
            disposables.add(
                NetworkManager.getInstance().getService(LinkAnchorApi::class.java)
                    .kickOut(roomId, userId, unReqUid, scene, sceneTag)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(Consumer { o: Any? ->
                        if (!PatchProxy.proxy(
                                arrayOf(o),
                                this,
                                changeQuickRedirect,
                                false,
                                19780
                            ).isSupported
                        ) {
                            for (listener in listeners) {
                                listener.onInviteCancel(scene)
                            }
                        }
                    }, Consumer { o: Throwable? ->
                        if (!PatchProxy.proxy(
                                arrayOf(o),
                                this,
                                changeQuickRedirect,
                                false,
                                19781
                            ).isSupported
                        ) {
                            for (listener in listeners) {
                                listener.onInviteCancel(scene)
                            }
                        }
                    })
            )
        }
    }

    /*
         * 连麦请求响应
         */
    fun permit2(
        roomId: Long,
        result: Int,
        userId: Long,
        applyUserId: Long,
        sceneTag: String?
    ) {
        // result is forwarded to the server as given, and it also decides below whether the
        // returned link ids are stored.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(roomId, result, userId, applyUserId, sceneTag),
                this,
                changeQuickRedirect,
                false,
                19798
            ).isSupported
        ) {
            InteractStatReporter.report("server_permit", HashMap<String, String>(), dataHolder)
            // Looks up the string id recorded for the applying user's numeric id. An unknown
            // applyUserId sends an empty string.
            val secUserId: String = LinkCrossRoomDataHolder.getInstance().secUserIds.get(applyUserId, null) ?: ""
            disposables.add(
                NetworkManager.getInstance().getService(LinkAnchorApi::class.java)
                    .permit(
                        roomId,
                        result,
                        userId,
                        applyUserId,
                        sceneTag,
                        scene,
                        secUserId
                    )
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(Consumer { o: Any? ->
                        if (!PatchProxy.proxy(
                                arrayOf(o),
                                this,
                                changeQuickRedirect,
                                false,
                                19782
                            ).isSupported && o != null
                        ) {
                            val rtcSytaToParams =
                                (o as ApiResponse3<RtcSytaToParams>).data
                            if (rtcSytaToParams != null) {
                                // Only result 1 writes the link ids into dataHolder. Any other
                                // result leaves them unchanged, yet listeners still get
                                // onPermitData with the same params.
                                if (result == 1) {
                                    // The string id is preferred. The numeric sytaToId is used in
                                    // string form only when sytaToIdStr is null or empty.
                                    if (TextUtils.isEmpty(rtcSytaToParams.sytaToIdStr)) {
                                        dataHolder.sytatoIdStr = java.lang.String.valueOf(rtcSytaToParams.sytaToId)
                                    } else {
                                        dataHolder.sytatoIdStr = rtcSytaToParams.sytaToIdStr
                                    }
                                    // confluenceType and rtcExtInfo are copied only together with
                                    // the id, so these three fields in dataHolder always come from
                                    // the same response.
                                    dataHolder.confluenceType = rtcSytaToParams.confluenceType
                                    dataHolder.rtcExtInfo = rtcSytaToParams.rtcExtInfo
                                }
                                for (listener in listeners) {
                                    listener.onPermitData(
                                        scene,
                                        rtcSytaToParams
                                    )
                                }
                            }
                        }
                    }) { throwable: Throwable? ->
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(throwable),
                                this,
                                changeQuickRedirect,
                                false,
                                19783
                            ).isSupported
                        ) {
                            // The error goes to listeners as onInviteError. dataHolder is not
                            // changed.
                            for (listener in listeners) {
                                listener.onInviteError(scene, throwable)
                            }
                        }
                    }
            )
        }
    }

    // 移除监听
    fun removeListener(listener: LinkInviteAdapter) {
        if (!PatchProxy.proxy(
                arrayOf<Any>(listener),
                this,
                changeQuickRedirect,
                false,
                19800
            ).isSupported
        ) {
            // ArrayList.remove drops only the first equal entry, so a listener that was added
            // twice stays registered once. Removing one that is not present does nothing.
            listeners.remove(listener)
        }
    }

    /**
     * Same as sendReply with linkData null. callback therefore receives a null first argument for
     * replies made here.
     */
    fun reply(roomId: Long, userId: Long, result: Int, inviteUserId: Long, sceneTag: String?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(roomId, userId, result, inviteUserId, sceneTag),
                this,
                changeQuickRedirect,
                false,
                19796
            ).isSupported
        ) {
            // The null linkData reaches only callback.onLinkStatusChanged; the request itself does
            // not use it.
            sendReply(null, roomId, userId, result, inviteUserId, sceneTag)
        }
    }

    fun sendReply(
        linkData: Boolean?,
        roomId: Long,
        userId: Long,
        result: Int,
        inviteUserId: Long,
        sceneTag: String?
    ) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    linkData,
                    roomId,
                    userId,
                    result,
                    inviteUserId,
                    sceneTag
                ),
                this,
                changeQuickRedirect,
                false,
                19795
            ).isSupported
        ) {
            // The report comes first, so it is written even if callback or PkControlService
            // throws.
            InteractStatReporter.report("server_reply", HashMap<String, String>(), dataHolder)
            // callback is copied to a local before the null-safe call. Because it runs before the
            // request is made, the observer hears about the reply even if the request later fails.
            val lemr = callback
            lemr?.onLinkStatusChanged(linkData, roomId, userId, result, inviteUserId, sceneTag)
            // Only an instance built with linkType 4 passes the result to PkControlService, and
            // only when its provider returns an instance.
            if (linkType == 4) {
                val cs = PkControlService.provider.getInstance()
                cs?.setPkMode(result)
            }
            val startTime = System.currentTimeMillis()
            val interactionViewModel = getViewModel(InteractionViewModel::class.java)
            val linkApi = NetworkManager.getInstance().getService(
                LinkApi::class.java
            )
            val api =
                if (interactionViewModel != null && LiveUtils.getSettingValue<Boolean>(
                        LiveConfigSettingKeys.LIVE_SYTATO_API_FETCH_USE_UPLINK,
                        "LiveConfigSettingKeys.LI…KMIC_API_FETCH_USE_UPLINK",
                        "LiveConfigSettingKeys.LI…PI_FETCH_USE_UPLINK.value"
                    )
                ) {
                    MessageApiFactory(interactionViewModel.getMessageManager().value).createService(
                        LinkApi::class.java
                    )
                } else {
                    linkApi
                }
            // Like permit2, it maps the inviting user's numeric id to its stored string id,
            // sending an empty string when none is known.
            val secUserId: String = LinkCrossRoomDataHolder.getInstance().secUserIds.get(inviteUserId, null) ?: ""
            // The 0 argument is fixed for every reply sent from this class. scene comes from the
            // instance, not from the caller.
            disposables.add(
                api.reply(roomId, userId, result, inviteUserId, sceneTag, scene, 0, secUserId)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(Consumer<Any?> { o: Any? ->
                        val response = o as ApiResponse3<SytaToConfig>?
                        if (!PatchProxy.proxy(
                                arrayOf(response),
                                this,
                                changeQuickRedirect,
                                false,
                                19784
                            ).isSupported
                        ) {
                            // A null response, or a response whose data is null, skips the id
                            // update and onReplyResult. The success event is still tracked, with
                            // request_type "null" when the response itself is null.
                            if (response != null) {
                                val sytaToConfig = response.data
                                if (sytaToConfig != null) {
                                    if (result == 1) {
                                        // As in permit2, sytaToIdStr wins when it is non-empty,
                                        // and otherwise the numeric id is stored as a string.
                                        if (TextUtils.isEmpty(sytaToConfig.sytaToIdStr)) {
                                            dataHolder.sytatoIdStr = java.lang.String.valueOf(sytaToConfig.sytaToId)
                                        } else {
                                            dataHolder.sytatoIdStr = sytaToConfig.sytaToIdStr
                                        }
                                        dataHolder.confluenceType = sytaToConfig.confluenceType
                                        dataHolder.rtcExtInfo = sytaToConfig.rtcExtInfo
                                    }
                                    // Listeners are notified for any result value, not only 1.
                                    // result and requestType are passed along, so they can tell
                                    // accept from other answers.
                                    for (listener in listeners) {
                                        listener.onReplyResult(
                                            scene,
                                            sytaToConfig,
                                            result,
                                            startTime,
                                            response.requestType
                                        )
                                    }
                                }
                            }
                            // Same event shape as for invites. duration runs from startTime, taken
                            // after the callback and PkControlService steps, to the moment this
                            // consumer runs.
                            val stringStringHashMap = HashMap<String, String>()
                            stringStringHashMap["scene"] = scene.toString()
                            stringStringHashMap["request_type"] =
                                (if (response == null) "null" else response.requestType).toString()
                            stringStringHashMap["duration"] =
                                (System.currentTimeMillis() - startTime).toString()
                            EventTracker.DEFAULT
                                .track("livesdk_sytato_reply_api_succeed", stringStringHashMap)
                        }
                    }) { throwable: Throwable ->
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(throwable),
                                this,
                                changeQuickRedirect,
                                false,
                                19785
                            ).isSupported
                        ) {
                            // On failure, callback and PkControlService have already been told
                            // about the reply before the request was made. Only listeners learn of
                            // the error, through onInviteDropped.
                            for (listener in listeners) {
                                listener.onInviteDropped(scene, throwable, startTime)
                            }
                        }
                    })
        }
    }

    override fun onMessage(message: IMessage?) {
        // Starts true and is changed only by the freshness check for type 3 below, which is also
        // the only place it is read.
        var valid = true
        if (!PatchProxy.proxy(
                arrayOf<Any?>(message),
                this,
                changeQuickRedirect,
                false,
                19799
            ).isSupported
        ) {
            // Messages that are not LinkerMessage instances, including null, pass through with no
            // effect.
            if (message is LinkerMessage) {
                if (!filter.acceptMessage(scene, message)) {
                    return
                }
                // Stamped only after the filter accepts the message, so rejected messages never
                // change dataHolder.scene.
                dataHolder.scene = scene
                // Type 3 goes to onInviteMessage after an optional freshness check, 4 to
                // onApplyMessage, 5 and 8 to onReplyMessage after the matching timer is stopped,
                // and 9 and 14 to onCancelMessage. Any other type is accepted by the filter but
                // then ignored.
                when (message.messageType) {
                    3 -> {
                        InteractStatReporter.report(
                            "server_invite_message",
                            HashMap<String, String>(),
                            dataHolder
                        )
                        // The freshness check runs only while the
                        // LIVE_PK_INVITE_MSG_TIMEOUT_OPT_ENABLE setting is true. When it is false,
                        // every type 3 message reaches listeners.
                        if (LiveUtils.getSettingValue<Boolean>(
                                LiveConfigSettingKeys.LIVE_PK_INVITE_MSG_TIMEOUT_OPT_ENABLE,
                                "LiveConfigSettingKeys.LI…TE_MSG_TIMEOUT_OPT_ENABLE",
                                "LiveConfigSettingKeys.LI…_TIMEOUT_OPT_ENABLE.value"
                            )
                        ) {
                            // A second PatchProxy.proxy call can supply the validity directly as a
                            // Boolean result. The window is computed below only when that call is
                            // not supported.
                            val proxyResult = PatchProxy.proxy(
                                arrayOf<Any>(message),
                                this,
                                changeQuickRedirect,
                                false,
                                19801
                            )
                            if (proxyResult.isSupported) {
                                valid = proxyResult.result as Boolean
                            } else {
                                // Both times are in milliseconds and are cut to whole seconds. The
                                // interval setting is added to seconds, so it is read as seconds.
                                // Example: createTime 100000 gives 100, an interval of 10 gives a
                                // window end of 110, and timestamp 105000 gives 105, leaving 5
                                // seconds.
                                val msgCreateTime =
                                    message.baseMessage.createTime / 1000
                                val timeInSeconds = message.timestamp / 1000
                                val timeWindowEnd = LiveUtils.getSettingValue<Number>(
                                    LiveConfigSettingKeys.LIVE_PK_INVITE_TIMER_INTERVAL,
                                    "LiveConfigSettingKeys.LI…_PK_INVITE_TIMER_INTERVAL",
                                    "LiveConfigSettingKeys.LI…VITE_TIMER_INTERVAL.value"
                                ).toLong() + msgCreateTime
                                val minRemainingTime = LiveUtils.getSettingValue<Number>(
                                    LiveConfigSettingKeys.LIVE_PK_INVITE_MSG_AT_LEAST_AVAILABLE_TIME,
                                    "LiveConfigSettingKeys.LI…G_AT_LEAST_AVAILABLE_TIME",
                                    "LiveConfigSettingKeys.LI…EAST_AVAILABLE_TIME.value"
                                ).toLong()
                                // Equal counts as too late. With 5 seconds left and a minimum of
                                // 5, the message is dropped; with a minimum of 4 it is kept.
                                if (timeWindowEnd - timeInSeconds <= minRemainingTime) {
                                    valid = false
                                }
                            }
                            // A stale invite is logged with its message id, timestamp and
                            // createTime, then dropped before any listener sees it. The
                            // server_invite_message stat has already been reported.
                            if (!valid) {
                                LiveUtils.appendAndLogInfoLong(
                                    java.lang.StringBuilder("invite message unavailable, msgId:")
                                        .append(message.baseMessage.messageId)
                                        .append(", timeStamp:")
                                        .append(message.timestamp)
                                        .append(", createTime:"),
                                    message.baseMessage.createTime,
                                    "garvinia_link"
                                )
                                return
                            }
                        }
                        for (listener in listeners) {
                            listener.onInviteMessage(scene, message)
                        }
                    }

                    4 -> {
                        InteractStatReporter.report("server_apply_message", HashMap<String, String>(), dataHolder)
                        for (listener in listeners) {
                            listener.onApplyMessage(scene, message)
                        }
                    }

                    8, 5 -> {
                        if (message.messageType == 5) {
                            InteractStatReporter.report("server_reply_message", HashMap<String, String>(), dataHolder)
                        } else {
                            InteractStatReporter.report("server_permit_message", HashMap<String, String>(), dataHolder)
                        }
                        // toUserId picks the timer to stop, matching the owner id that was used as
                        // the key when the apply or invite timer was armed. Without replyContent
                        // no timer is touched, but listeners are still called.
                        val mReplyContent = message.replyContent
                        if (mReplyContent != null) {
                            val linkerId: Long = mReplyContent.toUserId
                            val disposable = timeoutTasks[linkerId]
                            disposable?.dispose()
                            timeoutTasks.remove(linkerId)
                        }
                        for (listener in listeners) {
                            listener.onReplyMessage(scene, message)
                        }
                    }

                    // Cancel messages do not stop timers or clear stored sign extras; only
                    // listeners react to them.
                    14, 9 -> {
                        InteractStatReporter.report(
                            "server_cancel_message",
                            HashMap<String, String>(),
                            dataHolder
                        )
                        for (listener in listeners) {
                            listener.onCancelMessage(scene, message)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Fills in the properties that are declared without initializers. messageManager is fetched
     * here, so registerMessageListeners has something to register with, and scene replaces the
     * default of 0.
     */
    init {
        this.dataCenter = dataCenter
        messageManager = this.dataCenter.get<IMessageManager>("data_message_manager")
        disposables = CompositeDisposable()
        listeners = ArrayList<LinkInviteAdapter>()
        timeoutTasks = LongSparseArray<Disposable>()
        this.dataHolder = dataHolder
        this.linkType = linkType
        this.scene = scene
        this.filter = filter
    }
}
