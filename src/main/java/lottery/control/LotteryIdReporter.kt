/*
 * Mirrors the current lottery id into the room event tracker's shared params. While the state
 * source holds a Waiting state, the id is stored under lottery_id; any other state, or none,
 * removes it. Reset stops the subscription and clears the key.
 */
package lottery.control

import app.event.value.Option
import app.event.value.getOrNull
import app.live.analytics2.RoomMessageState
import app.live.stats.EventTracker
import app.lottery.state.LotteryContext
import app.lottery.state.LotteryListener
import app.lottery.state.LotteryState
import app.lottery.state.Stateful
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class LotteryIdReporter : LotteryListener {
    /**
     * Starts already disposed, so a reset before any context is harmless.
     */
    private var disposable: Disposable = Disposables.disposed()

    override fun onReset() {
        disposable.dispose()
        clearLotteryId()
    }

    override fun onContext(lotteryContext: LotteryContext) {
        disposable = lotteryContext.stateSource.asObservable()
            .subscribe { opt: Option<Stateful?> ->
                val state = opt.getOrNull()?.state
                if (state is LotteryState.Waiting) {
                    val tracker: RoomMessageState? = this.tracker
                    if (tracker != null) {
                        val lotteryId = state.info.lotteryId
                        tracker.put("lottery_id", lotteryId.toString())
                    }
                } else {
                    clearLotteryId()
                }
            }
    }

    private fun clearLotteryId() {
        val tracker = this.tracker
        if (tracker != null) {
            tracker.remove("lottery_id")
        }
    }

    /**
     * Looked up on each access. It is null when the event tracker's room filter is missing or is
     * not a RoomMessageState, and then put and remove are skipped.
     */
    private val tracker: RoomMessageState?
        get() {
            val liveRoomFiller = EventTracker.getInstance().getFilter(
                Room::class.java
            )
            if (liveRoomFiller is RoomMessageState) {
                return liveRoomFiller
            }
            return null
        }
}
