/*
 * Creates a view model with the factory and pairs it with a Disposable whose disposal calls
 * onCleared.
 */
package app.live.context.core

import app.event3.CompletableViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

fun <T : CompletableViewModel> createHolder(factory: () -> T): Pair<T, Disposable> {
    val viewModel = factory()
    return Pair(viewModel, Disposables.fromAction { viewModel.onCleared() })
}
