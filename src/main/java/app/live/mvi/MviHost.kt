/*
 * Host that is a LifecycleOwner, observes state values and may hold a delegate.
 */
package app.live.mvi

import androidx.lifecycle.LifecycleOwner
import app.lifecycle.Observer2

/**
 * 代理Mvi生命周期和事件
 */
interface MviHost<STATE : MviState, ACTION : Any> : LifecycleOwner, Observer2<STATE> {

    val delegate: MviDelegate<STATE, ACTION>?

}
