/*
 * Declares the presenter contract: dispatchIntent routes an intent to the view found by
 * resolveView or else to onUnhandledIntent, and postState publishes into the MviStateData from
 * getStateData.
 */
package app.mvi

import app.event3.CompletableViewModel

/**
 * MviPresenter是中枢，将意图分发到View层去处理，并发布状态
 */
interface MviPresenter<INTENT : MviIntent, STATE : MviState> {
    fun dispatchIntent(intent: INTENT)
    fun <T : CompletableViewModel?> attachContext(context: MviContext<T>)
    fun release()
    fun postState(state: STATE)
    fun getStateData(): MviStateData<STATE>
    fun resolveView(intent: INTENT): MviView<INTENT, STATE>?
    fun onUnhandledIntent(intent: INTENT)
    fun start()
}
