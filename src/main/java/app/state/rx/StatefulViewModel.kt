/*
 * Keeps a state exposed as data; each assignment, including through setState, republishes it
 * through a BehaviorSubject that bindView uses to re-render a view.
 */
package app.state.rx

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

abstract class StatefulViewModel<S : D, D : Any>(initialState: S) : StateHolder<D>() {

    var state: S = initialState
        @JvmName("updateState")
        set(value) {
            field = value
            stateSubject.onNext(value)
        }
    val stateSubject: BehaviorSubject<S> = BehaviorSubject.createDefault(initialState)

    override val data: D
        get() = state

    fun setState(state: S) {
        this.state = state
    }

    // 绑定开始 bindView
    open fun bindView(view: CastStateObserver<D>): Disposable {
        // The subject replays the current state, so the view also renders once at bind time.
        return stateSubject.subscribe {
            view.render(data)
        }
    }
}
