/*
 * Keeps a guide's display state in a BehaviorSubject and runs a timeout while a guide is shown.
 * Actions go through StateHolder.dispatch, which maps each one to a state and publishes it. The
 * init subscription watches that stream, starting a timer on Show and cancelling it on Idle. When
 * the timer fires, it hands off to TimeoutConsumer on the main thread. onCleared disposes the
 * subscription and any pending timer.
 */
package app.fanslist

import androidx.lifecycle.ViewModel
import app.common.util.RxUtils
import app.live.message.GuideMessage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class GuideStateViewModel : ViewModel() {

    sealed interface GuideAction

    class ShowAction(val message: GuideMessage?) : GuideAction

    data class SchemaAction(val schema: String?) : GuideAction {
        override fun toString(): String = "CommonGuideActionHandleSchema(schema=$schema)"
    }

    object ResetAction : GuideAction

    sealed interface GuideState

    data class Show(val message: GuideMessage?) : GuideState {
        override fun toString(): String = "CommonGuideStateShow(message=$message)"
    }

    object Idle : GuideState

    data class SchemaHandle(val schema: String?) : GuideState {
        override fun toString(): String = "CommonGuideStateHandleSchema(schema=$schema)"
    }

    class StateHolder {
        @JvmField
        var state: GuideState = Idle
        /**
         * The subject starts with Idle, so a new subscriber gets the current state at once.
         */
        val subject = BehaviorSubject.createDefault<GuideState>(state)

        /**
         * Writes the field before emitting, so code that reads state inside a subscriber sees the
         * value just emitted.
         */
        fun setState(newState: GuideState) {
            state = newState
            subject.onNext(newState)
        }

        fun dispatch(action: GuideAction) {
            when (action) {
                is ShowAction -> {
                    setState(Show(action.message))
                }
                is SchemaAction -> {
                    setState(SchemaHandle(action.schema))
                }
                is ResetAction -> {
                    setState(Idle)
                }
            }
        }
    }

    val stateHolder = StateHolder()

    private var timerDisposable: Disposable? = null

    private val disposables = CompositeDisposable()

    init {
        // 引导展示后超时自动重置，回到空闲时取消计时
        val disposable = RxUtils
            .pairwise(stateHolder.subject)
            .subscribe { (prev, cur) ->
                if (cur is Show) {
                    // A null message or null duration waits 10000 ms, while a duration of 3000
                    // gives a three-second timer.
                    val timeout = cur.message?.duration ?: 10000L
                    // Cancels the timer from an earlier Show, so a repeated Show restarts the
                    // countdown instead of running two timers.
                    timerDisposable?.let { if (!it.isDisposed) it.dispose() }
                    timerDisposable = Observable
                        .timer(timeout, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(TimeoutConsumer(this))
                } else if (cur is Idle) {
                    // SchemaHandle leaves a running timer alone, and only Idle cancels it.
                    timerDisposable?.let { if (!it.isDisposed) it.dispose() }
                }
            }
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        if (!disposables.isDisposed) disposables.dispose()
        // The timer is not in the composite, so it has to be disposed separately.
        timerDisposable?.let { if (!it.isDisposed) it.dispose() }
    }
}
