package app.cache

import android.content.SharedPreferences
import app.common.params.PrefsFactory
import com.ss.android.common.applog.GlobalContext
import com.bytedance.android.livesdkapi.depend.model.live.episode.DefinitionInfo
import com.google.gson.Gson
import com.ss.ttvideoengine.model.VideoRef

/**
 * One cached video's download record, stored by videoId. The VideoRef is not stored: a reloaded
 * task fetches it again.
 */
class TaskInfo {
    @JvmField var videoId: String? = null
    @Transient @JvmField var videoRef: VideoRef? = null
    @JvmField var definition: String? = null
    @JvmField var definitionList: List<DefinitionInfo>? = null
    @JvmField var seasonId: String? = null
    @JvmField var seasonName: String? = null
    @JvmField var episodeId: Long = 0L
    @JvmField var itemId: String? = null
    @JvmField var title: String? = null
    @JvmField var coverUrl: String? = null
    @JvmField var currentPeriod: String? = null
    @JvmField var videoDuration: Int = 0
    @JvmField var style: Int = 0
    @JvmField var progress: TaskProgress = TaskProgress()

    /** Stores this task as a new record. */
    fun insert() {
        save()
    }

    /** Stores this task, replacing its earlier record. */
    fun save() {
        val id = videoId ?: return
        prefs().edit().putString(id, GSON.toJson(this)).apply()
    }

    override fun toString(): String = GSON.toJson(this)

    companion object {
        private val GSON = Gson()

        private fun prefs(): SharedPreferences = PrefsFactory.getPrefs(GlobalContext.getContext(), "video_download_tasks")

        /** Every stored task. */
        @JvmStatic
        fun queryAll(): List<TaskInfo> =
            prefs().all.values.filterIsInstance<String>().mapNotNull {
                runCatching { GSON.fromJson(it, TaskInfo::class.java) }.getOrNull()
            }

        /** The number of stored tasks for this video id. */
        @JvmStatic
        fun countByVideoId(videoId: String?): Int =
            if (videoId != null && prefs().contains(videoId)) 1 else 0
    }
}
