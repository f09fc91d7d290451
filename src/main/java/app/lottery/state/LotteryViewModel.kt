/*
 * Keeps the room's current lottery store and the anchor's lottery permission as observable state.
 * On creation it watches the store slot, listens for lottery events from the room's message
 * manager, checks permission and fetches the lottery. Events either create a store or dispatch
 * actions to the existing one. Each store placed in the slot feeds a shared state stream that
 * drives one-shot handlers. Every subscription goes into one container that is disposed when the
 * view model is cleared.
 */
package app.lottery.state

import androidx.lifecycle.ViewModel
import com.bytedance.android.live.profit.lottery.LotteryApi
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.LiveRoomViewModel
import app.event.value.None
import app.event.value.Option2
import app.event.value.fromNullable
import app.event.value.getOrNull
import app.lottery.state.LotteryEventHandler.LocalLotteryEvent
import app.state.rx.ReducerStream
import app.state.rx.Stream2
import app.state.rx.valueNullable
import app.common.util.rx.addTo
import app.core.ServiceLocator
import app.live.stats.RoomParamsReporter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class LotteryViewModel(val roomContext: LiveRoomViewModel) : ViewModel() {
    /**
     * Optional veto for updateLottery: when it returns true for a store, that store is not placed
     * in the slot.
     */
    var stateFilter: ((LotteryStore?) -> Boolean)? = null
    val disposables = CompositeDisposable()
    /**
     * Starts empty; updateLottery fills it only while it is still empty, so the first store wins.
     */
    val lotteryState = ReducerStream<Option2<LotteryStore>>(None.NONE)
    val lottery: Stream2<Option2<LotteryStore>> = lotteryState
    val permissionState = ReducerStream(false)
    val hasPermission: Stream2<Boolean> = permissionState

    init {
        lotteryState.subscribe(Consumer {
            onCurrentLotteryChanged(it.getOrNull())
        }).addTo(disposables)

        // Without a message manager at creation, no lottery events are handled for this view
        // model's lifetime.
        roomContext.getMessageManager().value?.let { messageManager ->
            LotteryEventHandler(messageManager, disposables)
                    .events
                    .subscribe(this::onLotteryEvent)
                    .addTo(disposables)
        }

        checkPermission()

        fetchConfig()
    }

    private fun onCurrentLotteryChanged(lottery: LotteryStore?) {
        if (PatchProxy.proxy(arrayOf<Any?>(lottery), this, changeQuickRedirect, false, 29455).isSupported) return
        if (lottery != null) {
            // The shared stream emits the store's current state first, then each state extracted
            // from its events, and logs each one as it passes.
            val connectable = lottery.events
                    .map(ExtractStateFunction)
                    .startWith(Observable.just(lottery.state))
                    .doOnNext(LotteryStateLogger(this, lottery))
                    .publish()
            // all handlers subscribe before the shared stream is connected
            connectable.filter(LotteryStatePredicate)
                    .take(1)
                    .subscribe(LotteryStateMatchConsumer(this, lottery))
                    .addTo(disposables)
            // Each handler takes only its first match, so a store drives the countdown and the
            // drawing bubble at most once each.
            connectable.ofType(LotteryState.Waiting::class.java)
                    .take(1)
                    .subscribe(CountdownConsumer(this, lottery))
                    .addTo(disposables)
            connectable.ofType(LotteryState.Drawing::class.java)
                    .take(1)
                    .subscribe(BubbleCallback(this, lottery))
                    .addTo(disposables)
            connectable.connect()
        } else {
            // A null store is only reported; nothing is subscribed.
            RoomParamsReporter.getInstance().reportInfo("garvinia_lottery", "onCurrentLotteryChanged lottery=null")
        }
    }

    private fun onLotteryEvent(event: LocalLotteryEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 29461).isSupported) return
        val curLottery = lottery.valueNullable()
        RoomParamsReporter.getInstance().reportInfo("garvinia_lottery", "onLotteryEvent curLottery=" + curLottery + ", event=" + event)
        LotteryLogUtil.reportEventLotteryFromIMStatus(roomContext, event)

        when (event) {
            is LocalLotteryEvent.LotteryOngoing -> {
                // An ongoing lottery with no store creates one in the waiting state; otherwise the
                // existing store is told to approve it.
                if (curLottery == null) {
                    updateLottery(LotteryStore(LotteryState.Waiting(event.info)))
                } else {
                    curLottery.dispatch(LotteryAction.Approve(event.info))
                }
            }
            is LocalLotteryEvent.LotteryFinished -> {
                // Finishing idles the store only when it is waiting on the same lottery id; a
                // finish for another id, or any non-waiting state, is ignored.
                if ((curLottery?.state as? LotteryState.Waiting)?.info?.lotteryId == event.info.lotteryId)
                    curLottery?.dispatch(LotteryAction.Idle)
            }
            is LocalLotteryEvent.LotteryRejected -> {
                // Same as the ongoing case: a new store starts rejected, and an existing one
                // receives a reject action.
                if (curLottery == null) {
                    updateLottery(LotteryStore(LotteryState.Rejected(event.rejectInfo)))
                } else {
                    curLottery.dispatch(LotteryAction.Reject(event.rejectInfo))
                }
            }
            is LocalLotteryEvent.LotteryCanceled -> {
                // Cancel has no effect while no store exists.
                curLottery?.dispatch(LotteryAction.Dismissed)
            }
        }
    }

    fun updateLottery(lottery: LotteryStore?) {
        if (PatchProxy.proxy(arrayOf<Any?>(lottery), this, changeQuickRedirect, false, 29465).isSupported) return
        val filter = stateFilter
        if (filter == null || !filter(lottery)) {
            // Example: with a store already set, a second call does nothing; passing null while
            // empty sends an empty option, so the slot stays empty.
            if (lotteryState.value is None) {
                lotteryState.send(lottery.fromNullable())
            }
        }
    }

    fun checkPermission() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 29458).isSupported) return
        // Only true counts as anchor; false or an unset value skips the check, and permission
        // stays false.
        if (roomContext.isAnchor2.value != true) {
            //don't need to check permission when he's not anchor
            return
        }
        val userId = ServiceLocator.getService(IUserService::class.java).user().currentUserId
        val roomId = roomContext.currentRoom.value.id
        LotteryRepository.hasLotteryPermission(roomId, userId)
                .subscribe(Consumer {
                    // Failures are only reported, so the permission stream keeps its last value.
                    permissionState.send(it)
                    LotteryLogUtil.reportSuccessLotteryCheckedPermissionStatus(roomContext, it)
                }, Consumer {
                    LotteryLogUtil.reportErrorLotteryCheckedPermissionStatus(roomContext, it)
                })
                .addTo(disposables)
    }


    private fun fetchConfig() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 29453).isSupported) return
        // Fetches the room's lottery as on room entry; the tracker and the error handler are both
        // given this view model.
        LotteryRepository.getLottery(roomContext.currentRoom.value.id, isProfitPageEnter = true, scene = LotteryApi.RequestScene.ClientEnterRoom)
                .subscribe(LotteryFetchedTracker<Any>(this), LotteryFetchErrorHandler(this))
                .addTo(disposables)
    }

    override fun onCleared() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 29460).isSupported) return
        disposables.dispose()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
