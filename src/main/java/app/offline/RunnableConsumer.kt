/*
 * Runs each Runnable it receives directly on the thread that delivers it.
 */
package app.offline

import io.reactivex.functions.Consumer

internal val RunnableConsumer : Consumer<Runnable> = Consumer(Runnable::run)
