/*
 * A view turns one intent into an Observable of states, using the presenter and context bound to
 * it.
 */
package app.mvi

import app.event3.CompletableViewModel
import io.reactivex.Observable

/**
 * MviView 把 MviIntent 处理成 MviState 流
 */
interface MviView<I: MviIntent, O : MviState> {
    fun attachPresenter(model: MviPresenter<I, O>)

    fun processIntent(intent: I): Observable<O>?

    fun bindContext(context: MviContext<out CompletableViewModel?>?)
}
