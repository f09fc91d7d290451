/*
 * Supplies a ScheduledExecutorService per get call; ExecutorDispatcher timers obtain theirs here.
 */
package app.ref.timer

import java.util.concurrent.ScheduledExecutorService

interface ExecutorServiceStrategy {
    fun get(): ScheduledExecutorService
}
