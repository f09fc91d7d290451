package app.common.util

import app.event3.DirectObservableState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Passes each value of this stream on into [state] (PrivilegeChatPresenter forwards its
 * repository's tab list and subscribe info into its own states this way).
 */
infix fun <T> Observable<T>.forwardTo(state: DirectObservableState<T>): Disposable =
    subscribe { state.value = it }
