package app.gift.banner

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Pairs a state stream with the function that applies each state to a BannerController.
 */
class GiftPanelAdapter<S>(val state: Observable<S>, val emitter: (S, BannerController) -> Unit) {
    /** Applies every state of the stream to the given controller until disposed. */
    fun bindService(controller: BannerController): Disposable = state.subscribe(EmitterConsumer(this, controller))
}
