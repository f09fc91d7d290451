package app.ref.timer

import app.ref.atomic.AtomicRef

/**
 * Holds the dispatcher that shared timers are taken from. The default dispatcher is built on
 * first use: each of its timers runs on its own pool of daemon threads named "timer". Another
 * dispatcher (for example MainHandlerDispatcher) can be swapped in through dispatcher.value.
 */
object SelectedMusicHolder {
    @JvmField
    val dispatcher: AtomicRef<Lazy<Dispatcher>> = AtomicRef(lazy<Dispatcher> {
        ExecutorDispatcher(ScheduledExecutorFactory(0L, NamedThreadFactory("timer")))
    })
}
