package app.thread2

import java.util.concurrent.Callable

/**
 * Wraps an action so it can be submitted to an ExecutorService.
 */
class ActionCallable(private val action: () -> Unit) : Callable<Unit> {
    /**
     * Lets a Unit lambda be submitted as a Callable, so the caller gets back a Future of Unit.
     */
    override fun call(): Unit {
        this.action()
    }
}
