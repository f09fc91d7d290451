package app.video.download.model

import app.cache.TaskInfo
import app.cache.listener.DownloaderListener
import app.video.download.task.DownloadManager
import com.ss.ttvideoengine.model.VideoRef

object CacheManager {
    /**
     * Remembers each video's VideoRef by id so a later task without one can reuse it.
     */
    val videoRefs: MutableMap<String, VideoRef> = HashMap<String, VideoRef>()

    @JvmStatic
    fun startDownload(cacheInfo: TaskInfo, iDownloaderListener: DownloaderListener) {

        // A task without a ref takes the stored one; a task with a ref replaces the stored one.
        if (cacheInfo.mVideoRef == null) {
            cacheInfo.mVideoRef = videoRefs[cacheInfo.mVideoId]
        } else {
            videoRefs[cacheInfo.mVideoId] = cacheInfo.mVideoRef
        }
        // The listener is registered before the task is added.
        DownloadManager.getInst().addListener(cacheInfo.mVideoId, iDownloaderListener)
        DownloadManager.getInst().addTask(cacheInfo)
    }

    @JvmStatic
    fun stopDownload(videoId: String) {
        // stopDownload cancels the task, while cancelDownload removes it.
        DownloadManager.getInst().cancelTask(videoId)
    }

    @JvmStatic
    fun cancelDownload(videoId: String) {
        DownloadManager.getInst().removeTask(videoId)
    }

    val cacheList: List<TaskInfo>
        get() = DownloadManager.getInst().getAllTasks()
}
