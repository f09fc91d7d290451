/*
 * Keeps the room's red packets as a sorted list of stores and publishes copies of that list
 * through listSubject. On creation it fetches the current list from the server and replaces any
 * existing stores. It then adds packets pushed by room messages, and marks a packet empty when the
 * countdowns stream emits its id. observeRedPacket drives each store: it runs an expiry countdown,
 * a wait countdown while Waiting and a rush request while Rushing, and removes the store once it
 * is terminal. Each change to redPacketList is followed by publishRedPackets.
 */
package app.redpacket

import app.ui.util.IntervalTimer
import app.common.util.rx.RxObservableWrapper
import app.common.util.rx.RxUtils
import app.live.room.LiveRoomViewModel
import app.live.stats.RoomParamsReporter
import app.logging.LogUtils
import app.network.api.NetworkManager
import app.state.rx.ReducerStream
import app.state.rx.Stream2
import com.bytedance.android.live.profit.redpacket.RedPacketAction
import com.bytedance.android.live.profit.redpacket.RedPacketState
import com.bytedance.android.livesdk.chatroom.api.LuckyBoxApi
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import java.util.Comparator
import java.util.concurrent.TimeUnit

class RedPacketViewModel(val roomContext: LiveRoomViewModel) : ViewModel(), RedPacketListSource {

    val disposables = CompositeDisposable()
    /**
     * Shared mutable list, sorted in place before each publish; subscribers only ever receive
     * copies.
     */
    val redPacketList = ArrayList<RedPacketStore>()

    /**
     * Starts with an empty list; publishRedPackets sends it sorted snapshots.
     */
    val listSubject = ReducerStream<List<RedPacketStore>>(emptyList())

    override val redPackets: Stream2<List<RedPacketStore>> = listSubject

    init {
        val roomId = roomContext.currentRoom.value.id
        val api = NetworkManager.getInstance().getService(LuckyBoxApi::class.java)
        // singleOrError turns the fetch into a Single, which fails if it emits no list or more
        // than one.
        val disposable = RxUtils.applySchedulers(api
            .fetchCurrentList(roomId))
            .map(RedPacketInfoListMapper)
            .singleOrError()
            .subscribe({
                // Disposing the existing stores first keeps stores from before this fetch out of
                // the new list.
                clearRedPackets()
                redPacketList.addAll(it.map(::createRedPacket))
                // Observation starts after the whole batch is added; a store created Expired has
                // its state replayed at once and is removed again.
                redPacketList.forEach(::observeRedPacket)
                publishRedPackets()

                val params = JSONObject().also { json ->
                    RedPacketTracker.putInt(json, "red_packet_list_count", it.size)
                    RedPacketTracker.putRoomContext(json, roomContext)
                }
                RedPacketTracker.reportNormalRequest("garvinia_redpacket_fetched_status", params)
            }) {
                // On failure the list stays as it was; only the error is logged and reported.
                LogUtils.errorThrowable("RedPacketRepository", it)
                val params = JSONObject().also { json ->
                    RedPacketTracker.putRoomContext(json, roomContext)
                }
                RedPacketTracker.reportError("garvinia_redpacket_fetched_status", it, params)
            }

        RxUtils.addTo(disposable, disposables)
        // Handler subscriptions join disposables, so onCleared ends them.
        roomContext.getMessageManager().observe {
            RedPacketMessageHandler(it, disposables).run {
                RxUtils.addTo(messages.subscribe {
                    createRedPacket(it).also { store ->
                        redPacketList.add(store)
                        observeRedPacket(store)
                        publishRedPackets()
                        RedPacketTracker.reportImStatus(it, roomContext, RedPacketStatus.RED_PACKET_RECEIVED.statusMsg)
                    }
                }, disposables)

                val disposable = countdowns.subscribe { eventTime ->
                    redPacketList.toList().forEach {
                        if (eventTime != null && it.state.info.id == eventTime) {
                            it.accepts(RedPacketAction.MarkEmpty)
                            RedPacketTracker.reportImStatus(it.state.info, roomContext, RedPacketStatus.RED_PACKET_EMPTY.statusMsg)
                        }
                    }
                }
                RxUtils.addTo(disposable, disposables)
            }
        }
    }

    fun clearRedPackets() {
        // Iterates over a copy because Dispose can make a store's observer remove it from the
        // list.
        redPacketList.toList().forEach {
            it.accepts(RedPacketAction.Dispose)
        }
        redPacketList.clear()
    }

    fun createRedPacket(info: RedPacketInfo): RedPacketStore {
        // With availableAt 1000 and expireAt 5000, a now of 500 gives Waiting, 3000 gives
        // Available and 6000 gives Expired.
        val now = currentTime()
        return when {
            now < info.availableAt -> {
                RedPacketStore(RedPacketState.Waiting(info))
            }
            now < info.expireAt -> {
                RedPacketStore(RedPacketState.Available(info))
            }
            else -> {
                RedPacketStore(RedPacketState.Expired(info))
            }
        }.also {
            RoomParamsReporter.getInstance().reportInfo(
                "garvinia_red_packet",
                "createRedPacket $it")
        }
    }

    fun publishRedPackets() {
        redPacketList.sortWith(RedPacketStoreComparator)
        listSubject.send(redPacketList.toList())
    }

    fun observeRedPacket(store: RedPacketStore) {
        // startWith replays the current state first; the publish stays unconnected until both
        // subscribers below are attached, so neither misses that first state.
        RxObservableWrapper.publish(store.stateChanges.map(RedPacketStateMapper).startWith(store.state)).run {
            // Mark as expired once the countdown to expireAt reaches zero, unless a terminal state comes first
            val state = this
            // take(1) limits the consumer to a single MarkExpired, even if zero is emitted more
            // than once.
            RxUtils.countdown(store.state.info.expireAt - currentTime(), 500).run {
                takeUntil(state.filter(TerminalStateFilter))
                    .filter(ZeroTimerFilter)
                    .take(1)
            }.subscribe(ExpiredRedPacketConsumer(store))

            this.subscribe {
                when (it) {
                    is RedPacketState.Waiting -> {
                        // Count down the remaining wait seconds, shifted by the sub-second remainder
                        RxUtils.applySchedulers(store.state.info.calcWaitTime().run {
                            // For a wait of 3400 ms, s is 3 and ms is 400. After a 400 ms delay
                            // the timer emits 0 to 3 at one-second steps, mapped to 3, 2, 1 and 0,
                            // and the final 0 sends Ready.
                            val s = this / 1000
                            val ms = this % 1000
                            IntervalTimer.interval(0, 1, TimeUnit.SECONDS).delay(ms, TimeUnit.MILLISECONDS).take(1 + s).map {
                                s - it
                            }
                        }).run {
                            // Stops the ticks once the store leaves Waiting by another route.
                            takeUntil(store.stateChanges.filter(NotWaitingFilter))
                        }.subscribe(CountdownTickConsumer(store))
                    }
                    is RedPacketState.Available -> {
                    }
                    is RedPacketState.Rushing -> {
                        RxUtils.applySchedulers(it.info.run {
                            val currentRoom = roomContext.currentRoom.value
                            val api = NetworkManager.getInstance().getService(LuckyBoxApi::class.java)
                            // Sends the rush request for this packet in the current room;
                            // waitDuration is truncated to Int for the call.
                            api.rush(id, currentRoom.id, type, remoteCreatedAt, waitDuration.toInt(), currentRoom.labels).map(RushResultMapper)
                        }).singleOrError().run {
                            // The success and error consumers each get their own CountdownHandler
                            // over this view model and store, plus the Rushing state.
                            subscribe(RushResultConsumer(CountdownHandler(this@RedPacketViewModel, store), it), RushErrorConsumer(CountdownHandler(this@RedPacketViewModel, store), it))
                        }
                    }
                    is RedPacketState.Rushed -> {
                    }
                    is RedPacketState.Empty -> {
                        // A null isAnchor2 value counts as not the anchor.
                        RedPacketStats.sendGrabDisappearForPacket(store.state.info, roomContext.isAnchor2.value == true, RedPacketEndReason.Empty)
                    }
                    is RedPacketState.Expired -> {
                        RedPacketStats.sendGrabDisappearForPacket(store.state.info, roomContext.isAnchor2.value == true, RedPacketEndReason.Expired)
                    }
                    is RedPacketState.Disposed -> {
                    }
                }

                if (it.isTerminalState()) {
                    // remove returns false when the store is already gone, for example after
                    // clearRedPackets, so nothing is reported or published twice.
                    if (redPacketList.remove(store)) {
                        RoomParamsReporter.getInstance().reportInfo("garvinia_red_packet",
                            "removeRedPacket $store")
                        publishRedPackets()
                    }
                }
            }
            connect()
        }
    }

    public override fun onCleared() {
        // Subscriptions held in disposables end before every store is sent Dispose and the list is
        // cleared.
        disposables.dispose()
        clearRedPackets()
    }

    object RedPacketStoreComparator : Comparator<RedPacketStore> {
        override fun compare(o1: RedPacketStore, o2: RedPacketStore): Int =
            RedPacketInfoComparator.compare(o1.state.info, o2.state.info)
    }

    object RedPacketInfoComparator : Comparator<RedPacketInfo> {
        /**
         * Earlier availableAt sorts first, and ties go to the smaller coinCount: (1000, 5) comes
         * before (1000, 8), which comes before (2000, 1).
         */
        override fun compare(o1: RedPacketInfo, o2: RedPacketInfo): Int = o1.availableAt.compareTo(o2.availableAt).takeIf { it != 0 }
            ?: o1.coinCount.compareTo(o2.coinCount)
    }
}
