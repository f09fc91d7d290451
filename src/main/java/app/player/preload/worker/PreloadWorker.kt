/*
 * Base scheduler that records each enqueued key in PreloadKeyStore and hands the task to a
 * subclass along with a shared dispatcher callback. The dispatcher passes finish and skip events
 * on to the registered listeners, and it clears the key on either outcome. cancel asks the
 * subclass to stop and then reports a skip itself.
 */
package app.player.preload.worker

import app.video.stats.PlayerEventDispatcher
import app.video.preload.PreloadCallback
import app.video.preload.PreloadScheduler
import app.video.preload.PreloadTask
import app.preload2.PreloadKeyStore
import java.util.concurrent.CopyOnWriteArrayList

internal abstract class PreloadWorker: PreloadScheduler {
    /**
     * Copy-on-write lets listeners be added or removed while a callback is iterating, without a
     * concurrent modification error.
     */
    private val observers: CopyOnWriteArrayList<PreloadCallback> = CopyOnWriteArrayList<PreloadCallback>()

    private val dispatcher = object : PreloadCallback {

        override fun onFinish(task: PreloadTask) {
            PlayerEventDispatcher.onPreloadSuccess()
            PreloadKeyStore.removeKey(task.key)

            // 遍历副本列表并处理任务完成事件
            for (observer in observers) {
                observer.onFinish(task)           // 调用PreloadCallback中的onFinish处理任务完成
            }
        }

        override fun onSkip(task: PreloadTask) {
            PreloadKeyStore.removeKey(task.key)
            for (observer in observers) {
                observer.onSkip(task)             // 调用PreloadCallback中的onSkip处理跳过任务
            }
        }
    }

    abstract fun startPreload(task: PreloadTask, observer: PreloadCallback)

    abstract fun cancelPreload(key: String)

    override fun cancel(key: String) {
        cancelPreload(key)
        // Listeners get a task that carries only the key, so they cannot rely on its other fields
        // here.
        dispatcher.onSkip(PreloadTask(key = key))
    }

    override fun enqueue(task: PreloadTask) {
        // 接口默认实现会记录 "consume task" 日志
        super.enqueue(task)
        PreloadKeyStore.addKey(task.key)
        startPreload(task, dispatcher)
    }

    override fun removeListener(observer: PreloadCallback) {
        observers.remove(observer)
    }

    override fun addListener(observer: PreloadCallback) {
        observers.addIfAbsent(observer)
    }

    override fun shutdown() {
        observers.clear()
    }
}
