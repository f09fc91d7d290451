/*
 * Moves a listener automatically into a mic room when an official-channel message for users
 * arrives. onBind reads the message manager and the current room id from the data center and
 * registers for that message type. onMessage adds a random extra delay, checks the message's end
 * time, and then either jumps at once or schedules the jump on an RxJava timer that delivers on
 * the main thread. jumpToMicRoom builds a bundle from the tracked entry parameters, sets the jump
 * type on the mic room service, drops the room from RoomCache, flags the data center and posts the
 * jump request on the event bus. onReleaseData cancels any pending timer and unregisters the
 * listener.
 */
package com.bytedance.android.livesdk.microom

import android.os.Bundle
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlin.random.Random
import app.core.ServiceLocator
import app.events.EventBus
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.message.OfficialChannelForUserMessage
import live.room.enter.RoomCache
import live.config.defaults.ServerClock
import message.type.MessageType
import app.live.seat.ActivityJumpRequest as JumpRequest
import java.util.concurrent.TimeUnit

class MicRoomEnterOfficialWidget : LiveRecyclableWidget(), OnMessageListener {
    private var messageManager: IMessageManager? = null
    /**
     * Zero when the data center holds no room; jumpToMicRoom then returns without doing anything.
     */
    private var roomId = 0L
    /**
     * Holds at most one pending jump timer, because onMessage clears it before adding a new one.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    override fun onBind(args: Array<Any?>) {
        this.messageManager = dataCenter.get("data_message_manager", null)
        roomId = dataCenter.get<Room?>("data_room", null)?.id ?: 0L
        messageManager?.addMessageListener(MessageType.OFFICIAL_CHANNEL_FOR_USER_MESSAGE.intType, this)
    }

    override fun onReleaseData() {
        // Cancels any scheduled jump first, so it cannot fire after the widget releases its data.
        disposables.clear()
        messageManager?.removeMessageListener(MessageType.OFFICIAL_CHANNEL_FOR_USER_MESSAGE.intType, this)
    }

    private fun jumpToMicRoom() {
        if (roomId == 0L) return

        // The !! makes a missing EventParams filter throw here.
        val filter = EventTracker.getInstance().getFilter(EventParams::class.java)!!
        // An absent key becomes an empty string; a present key keeps its value, which may be null.
        val enterFromMerge = if (filter.getParams().containsKey("enter_from_merge")) {
            filter.getParams()["enter_from_merge"] as String?
        } else ""

        val enterMethod = if (filter.getParams().containsKey("enter_method")) {
            filter.getParams()["enter_method"] as String?
        } else ""

        val bundle = Bundle().apply {
            putString("enter_from_merge", enterFromMerge)
            putString("enter_method", enterMethod)
        }
        bundle.putBoolean("is_mic_room_refresh", true)
        bundle.putBoolean("mic_room_block", true)
        bundle.putBoolean("live.intent.extra.IS_LOYAL_AUDIENCE", true)
        val jumpRequest = JumpRequest(roomId, "live_detail", bundle)
        jumpRequest.jumpSource = "jump_source_mic_room"
        jumpRequest.finishCurrent = true
        jumpRequest.source = "sourceJumpToOtherMicRoomEnterOfficialW"
        // The jump type is written to the service before it is read back into the bundle. The
        // bundle gets this value when the service exists and null when it does not.
        ServiceLocator.getService(IMicRoomService::class.java)?.micRoomJumpType = "non_carousel_to_carousel_auto"

        bundle.putString(
            "mic_room_jump_type",
            ServiceLocator.getService(IMicRoomService::class.java)?.micRoomJumpType
        )

        // The target room is removed from RoomCache and the data center flag is set before the
        // request is posted.
        RoomCache.getInstance().removeRoom(roomId)//removeRoom cache
        dataCenter.put("cmd_mic_room_jump", true)

        EventBus.getInstance().post(jumpRequest)
    }

    override fun getSpm(): String {
        return "a100.a100.a195"
    }

    override fun onInit(args: Array<Any?>) {}

    override fun onMessage(message: IMessage) {
        if (message.intType != MessageType.OFFICIAL_CHANNEL_FOR_USER_MESSAGE.intType) return
        if (message is OfficialChannelForUserMessage) {
            // A newer message replaces any jump still pending from an earlier one.
            disposables.clear()
            Logger.d("mic room", "mic room: receive User message.  delay = ${message.maxEnterTime.toInt()}")
            // Random.nextInt(from, until) returns a value in [2, maxEnterTime) and throws unless
            // maxEnterTime exceeds 2.
            val randomDelay = Random.nextInt(2, message.maxEnterTime.toInt()).toLong()
            // Start and end are in seconds. For example, a start 5 s ahead with a random 3 gives
            // delay 8. A start already 4 s past with a random 3 gives -1, so the jump happens at
            // once.
            val delay = message.startTimestamp - ServerClock.currentTimeMillis() / 1000 + randomDelay
            //在即将结束时不应该进入直播间
            val remainTime = message.endTimestamp - ServerClock.currentTimeMillis() / 1000 - randomDelay
            // For example, an end 20 s ahead with a random 3 leaves 17, so the jump goes ahead.
            // The method returns only when the end is fewer than randomDelay seconds away or
            // already past.
            if (remainTime < 0) {
                return
            }

            if (delay <= 0) {
                jumpToMicRoom()
            } else {
                val disposable = Observable.timer(delay, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            jumpToMicRoom()
                        },
                        MicRoomEnterOfficialErrorLogger
                    )
                disposables.add(disposable)
            }
        }
    }

    /**
     * Logs timer errors through Logger instead of showing a toast.
     */
    object MicRoomEnterOfficialErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Logger.e(throwable.message)
        }
    }

}
