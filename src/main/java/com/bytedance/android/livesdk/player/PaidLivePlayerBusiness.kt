/*
 * Runs the paid-live rules for one player: a per-second countdown of free temporary watching, and
 * a delivery tip for rooms that need a ticket. Server pings go out through pingPaidLive, and their
 * results flow into handlePingResult. That method and the entry points publish state on eventHub,
 * and they blur, fade, mute or restore the player. Watched seconds per room are kept in
 * durationMap and written back to a setting on every tick, so a count survives across instances.
 * registerEventObservers must run after roomId is set, because its login handler dereferences
 * roomId. Each of the three entry points that call it sets roomId first.
 */
package com.bytedance.android.livesdk.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Build
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.pay.PaidLiveData
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.android.livesdkapi.roomplayer.IPaidLiveBusiness
import com.bytedance.android.livesdkapi.roomplayer.IPaidLiveBusiness.PaidLiveInfo
import com.bytedance.android.livesdkapi.roomplayer.IPaidLiveBusiness.PaidPingResult
import app.network.http.GET
import app.network.http.Query
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import live.room.core.PaidLiveDataProvider
import live.room.core.RoomIdentity
import live.room.core.RoomInfo
import app.logging.LogUtils
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.player.api.PaidWatchState
import app.player.api.PlayerEventHub
import app.core.ServiceLocator
import app.events.EventBus
import app.live.events.ListenerHolder
import app.live.ticketsale.PaidLiveUtils
import app.prefs.LiveSettingKeys2
import java.util.HashMap
import java.util.concurrent.TimeUnit

class PaidLivePlayerBusiness : IPaidLiveBusiness {

    // ---- API interface ----

    @Keep
    interface PaidLiveTempWatchAPI {
        /**
         * Reports a ping with a Unix timestamp in seconds. Every caller here passes "0" as
         * id_type.
         */
        @GET("/webcast/room/paid_live_ping/")
        fun reportWatchTimestamp(
            @Query("id") roomId: String,
            @Query("id_type") idType: String,
            @Query("ping_type") pingType: Int,
            @Query("timestamp") timestamp: Long
        ): Observable<ApiResponse3<PaidPingResult>>

        /**
         * Requests share-ticket data. from_where is "1" or "2" depending on the caller, and
         * owner_user_id defaults to "0" when it is omitted.
         */
        @GET("/webcast/room/paid_live_share_ticket/")
        fun checkHasShareTicket(
            @Query("id") roomId: String,
            @Query("id_type") idType: String,
            @Query("from_where") fromWhere: String,
            @Query("owner_user_id") ownerUserId: String = "0"
        ): Observable<ApiResponse3<PaidLiveInfo>>
    }

    // ---- State fields ----

    @JvmField
    var playerClient: ILivePlayerClient? = null

    /** business type codes: -1=none, 1=tempWatch, 2=delivery */
    private var businessType: Int = -1
    /**
     * Set by updateState, applyDeliveryState and showPaidTip, and never reset to null here. Once
     * set, the non-null assertions elsewhere hold.
     */
    private var roomId: String? = null
    private var isPreview: Boolean = false
    /**
     * Makes the type-1 ping in applyDeliveryState happen once per timing run. stopTiming clears
     * it, so the next run pings again.
     */
    private var tempWatchRequested: Boolean = false
    /**
     * Set when the player hub emits canPlay and cleared on seekComplete. While it is set, a
     * purchase ping does not publish hasBuyTicket.
     */
    private var businessPaused: Boolean = false
    private var observersRegistered: Boolean = false
    private var isTiming: Boolean = false
    private var timingDisposable: Disposable? = null
    private var loginDisposable: Disposable? = null
    /**
     * Seconds watched in the current room. It is a Number because it is stored as-is into
     * durationMap, whose values are Number.
     */
    private var currentTotalDuration: Number = 0
    /**
     * Seconds left before temporary watching ends. It may go negative while the timer keeps
     * ticking.
     */
    private var remainWatchDuration: Long = 10L
    /**
     * Read once, when the instance is constructed.
     */
    private var tempWatchMaxDuration: Long = LiveConfigSettingKeys.LIVE_PAID_LIVE_TEMP_WATCH_CONFIG.value.maxTempWatchDuration
    private val eventHub: PaidWatchState = PaidWatchState(playerClient?.logger())

    // ---- Delivery state ----

    override fun updateState(deliveryInfo: RoomIdentity, isPreview: Boolean) {
        // A room id of "0" is rejected before any state changes.
        if (deliveryInfo.roomId == "0") {
            log("tryShowDeliveryTip failed! invalid room id")
            return
        }
        // Once delivery mode is active, later calls leave roomId, isPreview and the observers
        // untouched.
        if (businessType == 2) {
            if (eventHub.deliveryTipNeedShow.value == true) {
                eventHub.deliveryTipNeedShow.value = true
            }
            return
        }
        this.roomId = deliveryInfo.roomId
        this.isPreview = isPreview
        this.businessType = 2
        log("start delivery logic! deliveryStatus : ${deliveryInfo.anchorRoomType} , showDeliveryTip : ${deliveryInfo.isReplay}, isPreview : $isPreview")
        // Any temporary-watch countdown is stopped without a report ping, because delivery mode
        // does not count seconds.
        stopTiming(false)
        registerEventObservers()
        // Three outcomes follow. Room type 1 hides the tip. A non-replay room asks the server with
        // a type-6 ping and shows the tip only if that ping fails. Otherwise the player fades out
        // and the tip is shown at once.
        if (deliveryInfo.anchorRoomType == 1) {
            log("has delivery!")
            eventHub.deliveryTipNeedShow.value = false
            return
        }
        if (!deliveryInfo.isReplay) {
            pingPaidLive(6, deliveryInfo.roomId, pingCallback, Runnable {
                log("direct delivery failed! show delivery tip!")
                eventHub.deliveryTipNeedShow.value = true
            })
            return
        }
        fadeOutAndMute()
        log("notify show delivery tip")
        eventHub.deliveryTipNeedShow.value = true
    }

    // ---- Temp watch start ----

    override fun applyDeliveryState(info: RoomInfo?, isPreview: Boolean) {
        // Entry point for temporary watching. A non-anchor room ends any countdown and publishes
        // startTempWatch as false instead.
        if (info == null) {
            log("tryShowDeliveryTip failed! null watch info")
            return
        }
        if (!info.isAnchor) {
            stopTiming(false)
            eventHub.startTempWatch.value = false
            log("tryShowDeliveryTip failed! cur not is temp watch")
            return
        }
        this.roomId = info.roomId
        this.isPreview = isPreview
        this.businessType = 1
        log("start temp watch logic! server total duration : ${info.startTime},  preview : $isPreview")
        registerEventObservers()
        // Time left according to the server's reported start time. For example, a maximum of 300
        // and a startTime of 90 give 210.
        val l1 = tempWatchMaxDuration - info.startTime
        // While already counting, the smaller of the local and server remainders wins. Otherwise
        // the larger of the stored local total and the server value becomes the total. For
        // example, local 120, server 90 and maximum 300 give a total of 120 and a remainder of
        // 180.
        if (isTiming) {
            remainWatchDuration = minOf(remainWatchDuration, l1)
        } else {
            val map = durationMap
            val a1 = info.roomId
            var o2 = map[a1]
            if (o2 == null) {
                map[a1] = 0
                o2 = 0
            }
            currentTotalDuration = maxOf(o2.toLong(), info.startTime)
            remainWatchDuration = tempWatchMaxDuration - currentTotalDuration.toLong()
        }
        // The block re-reads the stored local total for the log line and inserts 0 for a room that
        // has no entry yet.
        log("local total duration : " +
            let {
                val map = durationMap
                val a1 = info.roomId
                val o1 = map[a1]
                if (o1 == null) {
                    map[a1] = 0
                    0
                } else o1
            }.toLong() +
            " ,server duration : " + info.startTime +
            " , less duration " + remainWatchDuration
        )
        eventHub.startTempWatch.value = true

        if (!tempWatchRequested) {
            tempWatchRequested = true
            pingPaidLive(1, info.roomId, pingCallback)
        }
        // fromStart is false so that startTiming keeps the remainder computed above instead of
        // reloading it from durationMap.
        startTiming(false)
    }

    // ---- Temp watch end ----

    override fun startPaidLive() {
        // Ends temporary watching. The blur depends on the isTextureRenderEnabled flag, and the
        // fade leaves the player muted after two seconds.
        if (isTextureRenderEnabled) {
            playerClient?.blur()
        }
        fadeOutAndMute()
        // The request runs only when tempWatchIsEnd is exactly false, not null. doFinally then
        // sets it to true on success or error, so later calls skip the request until
        // handlePingResult resets it to false.
        if (eventHub.tempWatchIsEnd.value == false && roomId != null) {
            // The from_where value is "2" in preview and "1" otherwise.
            val type = if (isPreview) "2" else "1"
            tempWatchApi.checkHasShareTicket(roomId ?: "", "0", type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { eventHub.tempWatchIsEnd.value = true }
                .subscribe({ result ->
                    val info = result.data!!
                    log("get share ticket success! total count : ${info.totalCount} , receive count : ${info.receiveCount} , panel url : ${info.shareTicketUrl ?: ""}")
                    (eventHub.shareTicketInfo as MutableLiveData<PaidLiveInfo>).value = info
                }) {
                    log("get share ticket info failed!")
                }
        }
    }

    override fun stopPaidLive() {
        // Only the business type is cleared. A running timer and the registered observers stay in
        // place.
        businessType = -1
    }

    // ---- Ping logic ----

    override fun pingPaidLive(type: Int, roomId: String, callback: IPaidLiveBusiness.PaidPingSuccessCallback?, runnable: Runnable?, needHandle: Boolean) {
        log("request ping  roomId : $roomId , type : $type")
        // An empty roomId argument falls back to the stored room id.
        tempWatchApi.reportWatchTimestamp(
            roomId.ifEmpty { this.roomId ?: "" },
            "0",
            type,
            System.currentTimeMillis() / 1000
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val data = result.data
                // Success needs both a non-null body and code 0. Anything else, including a
                // transport error, runs the failure runnable instead. A transport error also sets
                // pingError.
                if (data != null && result.code == 0) {
                    callback?.onSuccess(data)
                    if (needHandle) {
                        handlePingResult(result.data!!)
                    }
                    return@subscribe
                }
                runnable?.run()
            }) { throwable ->
                eventHub.pingError.value = true
                runnable?.run()
                log("request ping error! type : $type , ${throwable.message}")
            }
    }

    override fun handlePingResult(pingInfo: PaidPingResult) {
        log("ping response -> ret_type : ${pingInfo.retType} , delivery : ${pingInfo.delivery} , duration : ${pingInfo.duration} , needDeliveryNotice : ${pingInfo.needDeliveryNotice}")
        when (pingInfo.retType) {
            1 -> {
                // The condition parses as (businessType == 1 && remainWatchDuration <= 0) ||
                // duration > max. A server duration above the maximum, such as 301 against 300,
                // ends watching whatever the business type.
                if (businessType == 1 && remainWatchDuration <= 0L || pingInfo.duration > tempWatchMaxDuration) {
                    log("ping success! notify temp watch end , curBusinessType : $businessType , remainWatchDuration : $remainWatchDuration, pingInfo.duration : ${pingInfo.duration}")
                    startPaidLive()
                }
            }
            2 -> {
                // In preview only the delivery flag matters. A value of 1 means the ticket is
                // held: timing stops with a type-3 report, the end and tip flags clear, and sound
                // returns. A value of 0 only blurs.
                if (isPreview) {
                    if (pingInfo.delivery == 1) {
                        log("ping success! notify has buy ticket and unmute player")
                        // The type-3 ping that stopTiming sends leads back here through
                        // pingCallback. stopTiming does nothing the second time because its
                        // disposable is already disposed.
                        stopTiming(true)
                        // Resetting this to false reopens the share-ticket request in
                        // startPaidLive.
                        eventHub.tempWatchIsEnd.value = false
                        eventHub.deliveryTipNeedShow.value = false
                        eventHub.hasBuyTicket.value = true
                        if (isTextureRenderEnabled) {
                            playerClient?.unblur()
                        }
                        restoreVolume()
                    }
                    if (pingInfo.delivery == 0 && isTextureRenderEnabled) {
                        playerClient?.blur()
                    }
                } else {
                    when (businessType) {
                        1 -> {
                            log("ping success! has buy ticket, stop timing")
                            stopTiming(true)
                            eventHub.startTempWatch.value = false
                            if (!businessPaused) {
                                eventHub.hasBuyTicket.value = true
                            }
                        }
                        2 -> {
                            log("ping success! update delivery tip status")
                            // The tip is shown only when the server reports no delivery and asks
                            // for the notice.
                            eventHub.deliveryTipNeedShow.value = pingInfo.delivery == 0 && pingInfo.needDeliveryNotice
                        }
                    }
                    // Outside preview, every type-2 result publishes viewing rights. PaidLiveUtils
                    // then decides whether the data counts as deliverable, which sets whether the
                    // volume comes back or fades out.
                    val data = PaidLiveData().also {
                        it.viewRight = 1
                        it.delivery = pingInfo.delivery
                        it.showDeliveryTip = pingInfo.needDeliveryNotice
                    }
                    eventHub.paidLiveData.value = data
                    log("update  paid room right status !  delivery : ${data.delivery} , showDeliveryTip : ${data.showDeliveryTip}")
                    if (PaidLiveUtils.isDeliverable(data)) {
                        restoreVolume()
                    } else {
                        fadeOutAndMute()
                    }
                }
            }
        }
    }

    /**
     * check ticket info from server
     */
    override fun fetchPaidInfo(roomId: String, userId: String, resCallback: (PaidLiveInfo) -> Unit) {
        // The from_where value is fixed at "1" here. On error the callback is never invoked, and
        // the error is only logged.
        tempWatchApi.checkHasShareTicket(roomId, "0", "1", userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                resCallback(result.data!!)
            }) { throwable ->
                log("checkShareTicketStatus failed! request error : ${throwable.message}")
            }
    }

    override fun showPaidTip(roomId: String) {
        if (roomId == "0") {
            log("startTimingForPrePullStream failed! invalid room id")
            return
        }
        // Starts counting from the stored local total, because startTiming defaults fromStart to
        // true. businessType is left unchanged, so the end-of-watch branch on each tick needs type
        // 1 to be set elsewhere.
        isPreview = false
        this.roomId = roomId
        registerEventObservers()
        startTiming()
    }

    // ---- Network ----

    private val tempWatchApi: PaidLiveTempWatchAPI by lazy {
        NetworkManager.getInstance().getService(PaidLiveTempWatchAPI::class.java)
    }

    private val localDurationInfo by lazy { LiveSettingKeys2.PLUGIN_PAY_PERFORM_WATCH_DURATION }

    private val pingCallback by lazy { PingCallback() }

    override fun isPaidLive(): Boolean {
        // Returns the blur feature flag computed below, not a per-room value.
        return isTextureRenderEnabled
    }

    override fun attachPlayerClient(client: ILivePlayerClient) {
        this.playerClient = client
    }

    override fun getEventHub(): PaidLiveDataProvider {
        return eventHub
    }

    private val tempWatchInterval by lazy { LiveConfigSettingKeys.LIVE_PAID_LIVE_TEMP_WATCH_CONFIG.value.reportDuration }

    inner class PingCallback : IPaidLiveBusiness.PaidPingSuccessCallback {
        override fun onSuccess(res: PaidPingResult) {
            handlePingResult(res)
        }
    }

    private val isTextureRenderEnabled: Boolean by lazy {
        // All three must hold: the blur option in the config, texture rendering set to 1, and an
        // SDK level above 21. The result is computed once per instance.
        LiveConfigSettingKeys.LIVE_PAID_LIVE_TEMP_WATCH_CONFIG.value.tempWatchEndPlayerBlur &&
            LiveConfigSettingKeys.LIVE_SDK_TEXTURE_RENDER_ENABLE.getValue() == 1 &&
            Build.VERSION.SDK_INT > 21
    }

    private val durationMap: HashMap<String, Number> by lazy {
        // The setting's map is mutated in place and written back on every timer tick.
        localDurationInfo.getValue() as HashMap<String, Number>
    }

    private fun restoreVolume() {
        playerClient?.unmute()
        // A preview player keeps whatever volume it has. fadeOutAndMute restores the pre-fade
        // volume in preview before muting, so unmuting brings that level back.
        if (!isPreview) {
            playerClient?.setPlayerVolume(1.0f)
        }
    }

    // ---- Fade-out mute ----

    private fun fadeOutAndMute() {
        if (playerClient?.isMute() == true) return
        if (playerClient?.curPlayerVolume() == 0.0f) return

        // The two early returns above have already rejected a muted or silent player, so this
        // value is non-zero; without a playerClient there is nothing to fade.
        val volume = playerClient?.curPlayerVolume() ?: return
        // Fades over 2000 ms from the current level to silence. For example, 0.6 ramps down to 0
        // and then the player is muted. In preview the volume is first set back to 0.6 so that
        // only the mute flag silences it.
        val animator = ValueAnimator.ofFloat(volume, 0.0f)
        animator.duration = 2000L
        animator.addUpdateListener { listener ->
            val v = listener.animatedValue as Float
            playerClient?.setPlayerVolume(v)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                playerClient?.let { c ->
                    if (isPreview) c.setPlayerVolume(volume)
                    c.mute()
                }
            }
        })
        animator.start()
    }

    // ---- Event observers ----

    private fun registerEventObservers() {
        // The flag is set only when the client exposes a PlayerEventHub. With no client, or with
        // another hub type, a later call tries again. observeForever observers are never removed
        // here.
        if (observersRegistered) return
        val streamClient = playerClient?.getEventHub() as? PlayerEventHub
        streamClient?.let { hub ->
            observersRegistered = true
            // Releasing or stopping the player ends counting and sends a type-3 report ping.
            hub.released.observeForever { stopTiming(true) }
            hub.stopped.observeForever { stopTiming(true) }
            hub.seekComplete.observeForever {
                // After a seek, a temporary watch resumes counting from its current remainder, and
                // the mute rules are applied again.
                if (businessType == 1) startTiming(false)
                muteIfNeeded()
                businessPaused = false
            }
            hub.canPlay.observeForever {
                businessPaused = true
                muteIfNeeded()
            }
            // When the user unmutes, the volume is forced to 0 instead of muting, so an ended or
            // tipped stream stays silent.
            hub.playerMute.observeForever { muted ->
                if (muted == false) muteIfNeeded(true)
            }
        }

        val userService = ServiceLocator.getService(IUserService::class.java)
        if (userService != null) {
            val user = userService.user()
            // This subscription is made only once, while the user is logged out. It is never
            // disposed.
            if (user != null && !user.isLogin && loginDisposable == null) {
                loginDisposable = EventBus.getInstance().observeMain(ListenerHolder::class.java).subscribe({ event ->
                    if (event.active) {
                        log("receive login success event!  request ping get paid status!")
                        // After a login, the paid status is asked again with a type-2 ping.
                        pingPaidLive(2, roomId!!, pingCallback)
                    }
                }, { it.printStackTrace() })
            }
        }
    }

    // ---- Timing ----

    private fun startTiming(fromStart: Boolean = true) {
        // The guard prevents a second timer, so repeated calls are harmless while one is running.
        if (isTiming || roomId == null) return
        log("startTiming")
        isTiming = true
        if (fromStart) {
            val map = durationMap
            val id = roomId!!
            var o1 = map[id]
            if (o1 == null) { o1 = 0; map[id] = o1 }
            currentTotalDuration = o1
            remainWatchDuration = tempWatchMaxDuration - currentTotalDuration.toLong()
        }
        // A remaining time of 1 to 9 seconds is raised to 10 seconds
        val l1 = 9L
        val k1 = remainWatchDuration
        // Zero or negative remainders are not raised, so an exhausted watch still ends on the next
        // tick. For example, 4 becomes 10 and 0 stays 0.
        if (k1 in 1L..l1) {
            remainWatchDuration = 10L
        }

        timingDisposable?.dispose()
        // Emits once per second, repeating, and the handlers run on the main thread.
        timingDisposable = Observable.timer(1L, TimeUnit.SECONDS)
            .repeat(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                remainWatchDuration--
                eventHub.tempWatchRemainSeconds.value = if (remainWatchDuration > 0) remainWatchDuration else 0L
                currentTotalDuration = currentTotalDuration.toLong() + 1L
                durationMap[roomId!!] = currentTotalDuration
                localDurationInfo.setValue(durationMap)
                // Pings every tempWatchInterval seconds of remainder. With an interval of 30 and a
                // start of 300, pings fire at 270, 240 and so on down to 0, and at -30 as well.
                if (remainWatchDuration % tempWatchInterval == 0L) {
                    pingPaidLive(2, roomId!!, pingCallback)
                    log("timing! current total duration : $currentTotalDuration , remainWatchDuration : ${eventHub.tempWatchRemainSeconds.value}")
                }
                // Once time runs out in type 1, startPaidLive runs on every later tick. Its own
                // guards keep the share-ticket request and the fade from repeating.
                if (remainWatchDuration < 0L && businessType == 1) {
                    startPaidLive()
                }
            }, {
                log("timing error ! ${it.message}")
                isTiming = false
            }, {
                log("complete temp watch! total watch $remainWatchDuration second!")
                isTiming = false
            })
    }

    private fun stopTiming(report: Boolean = false) {
        // Acts only on a live subscription. Clearing tempWatchRequested lets the next
        // applyDeliveryState send its type-1 ping again.
        timingDisposable?.let { d ->
            if (!d.isDisposed) {
                log("stop timing!")
                d.dispose()
                isTiming = false
                tempWatchRequested = false
                if (report) {
                    roomId?.let { pingPaidLive(3, it, pingCallback) }
                }
            }
        }
    }

    // ---- Mute management ----

    private fun muteIfNeeded(disablePurchaseCheck: Boolean = false) {
        val tempWatchIsEnd = eventHub.tempWatchIsEnd.value ?: false
        val deliveryTipIsShow = eventHub.deliveryTipNeedShow.value ?: false
        // Mutes only when the tip is visible or watching has ended. With disablePurchaseCheck the
        // volume is zeroed and the mute flag is left as it is.
        if (deliveryTipIsShow || tempWatchIsEnd) {
            playerClient?.let { client ->
                if (!client.isMute()) {
                    log("mute player !  tempWatchIsEnd : $tempWatchIsEnd , deliveryTipIsShow : $deliveryTipIsShow")
                    if (disablePurchaseCheck) client.setPlayerVolume(0.0f) else client.mute()
                }
            }
        }
    }

    // ---- Logging ----

    private fun log(message: String) {
        // Builds a header of the form [client@hash][preview|inner][roomId] message. The room id is
        // left out in preview.
        val header = StringBuilder("[client@").also { sb ->
            sb.append(playerClient?.hashCode()).append("][").append(if (isPreview) "preview" else "inner").append(']')
            sb.append(if (isPreview) "" else "[$roomId]")
            sb.append(' ').append(message)
        }
        LogUtils.debug("player_client_paid_live", header.toString())
    }
}
