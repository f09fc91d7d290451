/*
 * Contract for MVI logic objects: start and stop callbacks, plus binding to an MviContext.
 */
package app.live.mvi

import app.event3.CompletableViewModel

/**
 * 注意：MviDelegate不能对LifecycleOwner产生任何依赖
 */
interface MviDelegate<STATE : MviState, ACTION : Any> {

    fun onStart()

    fun onStop()

    fun <IDataContext : CompletableViewModel> bindContext(context: MviContext<IDataContext>)

}
