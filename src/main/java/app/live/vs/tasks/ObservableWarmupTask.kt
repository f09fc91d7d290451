/*
 * Runs the video-preparation warmup off the caller's thread. It emits a single value and consumes
 * it on the RxJava io scheduler, so execute returns at once.
 */
package app.live.vs.tasks

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import live.vs.room.task.TaskBase

class ObservableWarmupTask(@JvmField val activity: AppCompatActivity) : TaskBase() {
    override fun execute(extra: Map<String, *>) {
        Observable.just<Int?>(0)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(VideoPrepareConsumer)
    }
}
