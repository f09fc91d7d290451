package app.feed.videocache

import app.video.preload.PreloadCallback
import app.video.preload.PreloadItemListener
import app.video.preload.PreloadTask
import com.ss.ttvideoengine.PreloaderVideoModelItem
import com.ss.ttvideoengine.TTVideoEngine

/** The TT engine's side of the video cache: it hands preload tasks to the engine's preloader. */
object CacheSingleton {
    @JvmField
    val instance: CacheSingleton = this

    /**
     * Queues the task's video model (at its resolution, up to its size) in the engine's preloader;
     * the item listener tells the observer when the task finished or was skipped.
     */
    fun startCachePreload(task: PreloadTask, observer: PreloadCallback) {
        val item = PreloaderVideoModelItem(task.videoModel, task.resolution, task.size, 0L, false)
        item.setCallBackListener(PreloadItemListener(task, observer))
        TTVideoEngine.addTask(item)
    }
}
