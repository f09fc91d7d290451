/*
 * Executor that runs each command on RxJava's io scheduler; anything the command throws reaches
 * SilentErrorConsumer and is dropped.
 */
package app.offline

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

internal object IoExecutor : Executor {
    override fun execute(command: Runnable) {
        Observable.just(command)
            .subscribeOn(Schedulers.io())
            .subscribe(RunnableConsumer, SilentErrorConsumer)
    }
}
