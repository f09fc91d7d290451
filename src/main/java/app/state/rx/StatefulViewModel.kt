package app.state.rx

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

abstract class StatefulViewModel(initialState: Any?) : StateHolder<Any?>() {

    private var state: Any? = initialState
    /**
     * BehaviorSubject replays the latest state, so a new view renders immediately.
     */
    private val stateChangedSubject = BehaviorSubject.createDefault<Any>(initialState!!)

    fun setState(state: Any?) {
        this.state = state
        stateChangedSubject.onNext(state!!)
    }

    // 绑定开始 bindView
    open fun bindView(view: CastStateObserver<Any?>): Disposable {
        // The emitted state is ignored; the view always renders the current data.
        return stateChangedSubject.subscribe {
            view.render(data)
        }
    }
}
