package app.video.download.model

import app.cache.TaskInfo
import app.cache.listener.DownloadListener2
import app.video.download.task.DownloadManager
import com.ss.ttvideoengine.model.VideoRef

object CacheManager {
    /**
     * Remembers each video's VideoRef by id so a later task without one can reuse it.
     */
    val videoRefs: MutableMap<String?, VideoRef?> = HashMap<String?, VideoRef?>()

    @JvmStatic
    fun startDownload(cacheInfo: TaskInfo, iDownloaderListener: DownloadListener2) {

        // A task without a ref takes the stored one; a task with a ref replaces the stored one.
        if (cacheInfo.videoRef == null) {
            cacheInfo.videoRef = videoRefs[cacheInfo.videoId]
        } else {
            videoRefs[cacheInfo.videoId] = cacheInfo.videoRef
        }
        // The listener is registered before the task is added.
        DownloadManager.getInstance().addListener(cacheInfo.videoId, iDownloaderListener)
        DownloadManager.getInstance().addTasksWithConfirm(arrayOf(cacheInfo), true, false, null, null)
    }

    @JvmStatic
    fun stopDownload(videoId: String) {
        // stopDownload cancels the task, while cancelDownload removes it.
        DownloadManager.getInstance().cancelTask(videoId)
    }

    @JvmStatic
    fun cancelDownload(videoId: String) {
        DownloadManager.getInstance().removeTask(videoId)
    }

    val cacheList: List<TaskInfo>
        get() = DownloadManager.getInstance().getAllTasks()

    /** The video id of the cached download of this episode, or null when it has none. */
    @JvmStatic
    fun getVideoIdByEpisodeId(episodeId: Long): String? =
        cacheList.firstOrNull { it.episodeId == episodeId }?.videoId

    /**
     * Whether the cached video is vertical (task style 1, which a style 2 episode gets); null when
     * no task of that id is cached.
     */
    @JvmStatic
    fun isVideoVertical(videoId: String): Boolean? =
        DownloadManager.getInstance().getTask(videoId)?.let { it.style == 1 }
}
