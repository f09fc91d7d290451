/*
 * Configuration shared by channels: a Completable signalling teardown, a destroy callback
 * receiving the model, and a delivery scheduler defaulting to main.
 */
package app.event3

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

open class BaseEventConfig<M>(val onCleared: Completable,
                              onDestroy: M.() -> Unit,
                              var scheduler: Scheduler? = AndroidSchedulers.mainThread()) {
    /**
     * A null scheduler makes channels skip observeOn.
     */
    var onDestroy: M.() -> Unit = onDestroy
}
