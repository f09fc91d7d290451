package app.gift.banner

import io.reactivex.Observable

/**
 * Pairs a state stream with the function that applies each state to a BannerController.
 */
class GiftPanelAdapter<S>(val state: Observable<S>, val emitter: (S, BannerController) -> Unit)
