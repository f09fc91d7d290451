package app.mvi

import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner as r_2

/**
 * 渲染 MviState 并持有 MviPresenter 的 widget
 */
interface MviWidget<STATE : MviState, INTENT : MviIntent, M : MviPresenter<INTENT, STATE>> :
    r_2, Observer<STATE?> {
    /**
     * Called with each posted state, which may be null.
     */
    fun renderState(state: STATE?)
    val presenter: M
}
