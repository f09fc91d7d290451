package app.battle.flow

import androidx.lifecycle.MutableLiveData
import app.interact.model.DurationConfig
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The guest battle's shared data for the room's panels: the duration config that the widget
 * fetches (GuestBattleConfigConsumer sets it; GuestBattleTimeDialog lists its durations), the
 * battle's status (the widget sets it at each flow transition; GuestBattleDialog reads it and closes
 * when it changes).
 */
class GuestBattleContext {
    private val config = MutableLiveData<DurationConfig>()

    fun configLiveData(): MutableLiveData<DurationConfig> = config

    private val status = StatusState()

    /** The status of the battle shown (1 ongoing, 2 result, 3 finished, 4 paused); null before any. */
    fun battleStatus(): Int? = status.value

    fun statusState(): StatusState = status

    /** The battle status; asObservable gives its later changes only. */
    class StatusState {
        private val changes = PublishSubject.create<Int>()

        var value: Int? = null
            set(value) {
                if (field == value) return
                field = value
                value?.let { changes.onNext(it) }
            }

        fun asObservable(): Observable<Int> = changes
    }

    companion object {
        /** The context of the guest battle widget now loaded in the room, if any. */
        @JvmStatic
        var current: GuestBattleContext? = null
    }
}
