/*
 * Turns an Episode into a TaskEntry, copies task and progress fields between existing objects,
 * picks a downloadable definition from the server's list, remembers the chosen definition in
 * SharedPreferences, and formats sizes, speeds and percentages for the cache list.
 * resolveDefinition and getSizeForDefinition both read the videoInfoList of the task's videoRef,
 * which fromEpisode fills by parsing the episode's JSON. saveDefinition and getSelectedDefinition
 * share one preferences file and key pair.
 */
package app.vs.cache.download

import android.content.Context
import app.cache.TaskEntry
import app.cache.TaskInfo
import app.cache.TaskProgress
import app.common.util.CoroutineUtils
import app.core.ServiceLocator
import app.playback.progress.api.ProgressRepository
import app.live.prefs.SharedPrefHelper
import app.live.sdk.room.vs.video.download.list.CacheDataContext
import com.bytedance.android.livesdkapi.depend.model.live.episode.DefinitionInfo
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.ss.ttvideoengine.model.VideoRef
import org.json.JSONObject

object VideoCacheUtil {

    /**
     * 定清晰度优先级
     */
     @JvmField val DEFINITION_ORDER : List<String> = CoroutineUtils.mutableListOf("4k 120fps", "4k 60fps", "4k 50fps", "4k",
            "2k 120fps", "2k 60fps", "2k 50fps", "2k", "hdr", "1080p 120fps", "1080p 60fps", "1080p 50fps", "1080p", "720p", "480p", "360p", "240p")


     /**
      * Overwrites six progress fields on the existing target object, so anyone holding
      * cloneDownloadInfo sees the new values.
      */
     @JvmStatic
     fun copyDownloadInfo(downloadInfo: TaskProgress, cloneDownloadInfo: TaskProgress) {
        cloneDownloadInfo.apply {
            state = downloadInfo.state
            downloadSize = downloadInfo.downloadSize
            errorCode = downloadInfo.errorCode
            speed = downloadInfo.speed
            totalSize = downloadInfo.totalSize
            time = downloadInfo.time
        }
    }

    /**
     * Copies the task fields, then copies progress values into cacheInfo's own progress object
     * instead of sharing cacheTask's.
     */
    @JvmStatic
    fun copyCacheInfo(cacheTask: TaskInfo, cacheInfo: TaskInfo) {
        cacheInfo.apply {
            definition = cacheTask.definition
            seasonName = cacheTask.seasonName
            videoRef = cacheTask.videoRef
            episodeId = cacheTask.episodeId
            coverUrl = cacheTask.coverUrl
            seasonId = cacheTask.seasonId
            title = cacheTask.title
            videoId = cacheTask.videoId
            videoDuration = cacheTask.videoDuration
            currentPeriod = cacheTask.currentPeriod
            itemId = cacheTask.itemId
            style = cacheTask.style
            copyDownloadInfo(cacheTask.progress, progress)
        }
    }

    @JvmStatic
    fun fromEpisode(episode: Episode): TaskEntry {
        return TaskEntry().apply {
            task = TaskInfo().apply {
                seasonId = episode.seasonId
                seasonName = episode.showName
                episodeId = episode.id
                title = episode.title
                itemId = episode.itemId
                coverUrl = episode.cover().mUrls[0]
                currentPeriod = episode.currentPeriod
                // Episode style 2 maps to task style 1; every other value maps to 0.
                style = if (episode.style == 2) {
                    1
                } else {
                    0
                }
                val ref = VideoRef()
                // A JSON or field-extraction failure is only printed; the method goes on and reads
                // videoId and videoDuration from the ref as it stands.
                kotlin.runCatching {
                    ref.extractFields(JSONObject(episode.video.watermarkedEncrypt.json))
                }.onFailure {
                    it.printStackTrace()
                }
                definitionList = episode.video.definitionInfoList
                videoId = ref.getValueStr(VideoRef.VALUE_VIDEO_REF_VIDEO_ID)
                videoDuration = ref.getValueInt(VideoRef.VALUE_VIDEO_REF_VIDEO_DURATION)
                videoRef = ref
            }
            watchProgress = ServiceLocator.getService(ProgressRepository::class.java).getLocalPlayProgress(episode.id)
        }
    }

    /**
     * 获取清晰度对应的大小
     */
    @JvmStatic
    fun getSizeForDefinition(definition: String?, task: TaskInfo): Long {
        // Gives 0 for a null definition, a missing videoRef or an empty list. Otherwise it gives
        // the size of the first matching entry, falling back to the first entry's size, so asking
        // for "1080p" from a list holding only "720p" gives the 720p size.
        if (definition == null) return 0
        val videoRef = task.videoRef
        val list = videoRef?.videoInfoList
        if (list.isNullOrEmpty()) return 0
        for (item in list) {
            if (definition == item.definition) return item.size
        }
        return list[0].size
    }

    @JvmStatic
    fun formatSize(size: Long): String {
        // Bounds are inclusive and whole units truncate: 1024 gives "1024B", 1025 gives "1KB",
        // 1572864 gives "1M". Only above 1024³ is a decimal kept, e.g. 1610612736 gives "1.5GB".
        return if (size <= 1024) {
            "${size}B"
        } else if (size <= 1024 * 1024) {
            "${size / 1024}KB"
        } else if (size <= 1024 * 1024 * 1024) {
            "${size / 1024 / 1024}M"
        } else {
            String.format("%.1f", size / 1024.0 / 1024.0 / 1024.0)  + "GB"
        }
    }

    /**
     * 生成缓存列表中的一项
     */
    @JvmStatic
    fun buildCacheRequest(cacheInfo: TaskInfo): CacheDataContext.ShowData {
        // The entry wraps the very cacheInfo passed in, not a copy; every row built here has
        // itemType 1 and is grouped by seasonName.
        return CacheDataContext.ShowData().also {
            val taskEntry = TaskEntry()
            taskEntry.task = cacheInfo
            taskEntry.watchProgress = ServiceLocator.getService(ProgressRepository::class.java).getLocalPlayProgress(cacheInfo.episodeId)
            it.downloadItem = taskEntry
            it.itemType = 1
            it.groupName = cacheInfo.seasonName

        }
    }

    @JvmStatic
    fun formatSizeWithPrefix(size: Long, prefix: Long): String {
        // Each half picks its unit on its own: size 512 with prefix 2048 gives "512B/2KB".
        return if (prefix <= 1024) {
            "${formatSizeSlash(size)}${prefix.toString()}B"
        } else if (prefix <= 1024 * 1024) {
            "${formatSizeSlash(size)}${(prefix / 1024).toString()}KB"
        } else if (prefix <= 1024 * 1024 * 1024) {
            "${formatSizeSlash(size)}${(prefix / 1024 / 1024).toString()}M"
        } else {
            formatSizeSlash(size) + String.format("%.1f", prefix / 1024.0 / 1024.0 / 1024.0)  + "GB"
        }
    }

    @JvmStatic
    fun formatSpeed(speed: Float): String {
        // speed is taken as KB: up to 1024 it is printed as is, and above that it is divided by
        // 1024 and truncated, so 1536.0 gives "1M/S".
        return if (speed <= 1024) {
            "${speed.toInt()}KB/S"
        } else {
            "${(speed / 1024).toInt()}M/S"
        }
    }

    fun formatSizeSlash(size: Long): String {
        return if (size <= 1024) {
            "${size}B/"
        } else if (size <= 1024 * 1024) {
            "${size / 1024}KB/"
        } else if (size <= 1024 * 1024 * 1024) {
            "${size / 1024 / 1024}M/"
        } else {
            String.format("%.1f", size / 1024.0 / 1024.0 / 1024.0)  + "GB/"
        }
    }

    @JvmStatic
    fun calcPercent(downloadSize: Long, totalSize: Long): Int {
        // A totalSize of 0 gives 0 rather than dividing by zero, and results above 100 are clamped
        // to 100.
        return if (totalSize == 0L) {
            0
        } else {
            val percent = downloadSize / (totalSize * 10)
            if (percent > 100) {
                100
            } else {
                percent
            }
        }.toInt()
    }

    @JvmField val PREFERRED_DEFINITIONS: List<String> = CoroutineUtils.listOf("480p", "360p", "720p", "1080p")

    /**
     * Returns null for a null definition and the key itself when the server list has it. Otherwise
     * it walks DEFINITION_ORDER from the key's position toward lower qualities first, then toward
     * higher ones, and returns the first server definition met; if none is met, the key is
     * returned anyway. Example: key "1080p" with a server list of "4k" and "720p" gives "720p";
     * with only "4k" it gives "4k". A key absent from DEFINITION_ORDER has index -1, so the
     * downward walk covers the whole order.
     */
    fun resolveDefinition(definition: DefinitionInfo?, cacheInfo: TaskInfo): String? {
        var targetDefinition: String? = null
        if (definition == null) {
            return targetDefinition
        }

        targetDefinition = definition.key
        val videoRef = cacheInfo.videoRef
        // 在服务器的列表中有相同的，直接返回原值
        videoRef?.videoInfoList?.forEach {
            if (definition.key == it.definition) return targetDefinition
        }

        val originIndex = DEFINITION_ORDER.indexOf(definition.key)
        val originSize = DEFINITION_ORDER.size

        // 先向下选
        for (i in originIndex + 1 until originSize) {
            videoRef?.videoInfoList?.forEach {
                if (it.definition == DEFINITION_ORDER[i]) return it.definition
            }
        }

        // 再向上选
        for (i in originIndex - 1 downTo 0) {
            videoRef?.videoInfoList?.forEach {
                if (it.definition == DEFINITION_ORDER[i]) return it.definition
            }
        }

        return targetDefinition
    }

    /**
     * 保存清晰度记忆
     */
    @JvmStatic
    fun saveDefinition(definitionInfo: DefinitionInfo?, context: Context) {
        // A null definitionInfo leaves the stored values unchanged; otherwise key and text are
        // written together with apply, which updates memory at once and disk later.
        definitionInfo?.let {
            SharedPrefHelper.from(context.applicationContext, "vs_cache_local_data")
            .preferences.edit().putString(
                "vs_definition_key",
                definitionInfo.key
            ).putString(
                "vs_definition_text",
                definitionInfo.text
            ).apply()
        }
    }
    /**
     * 读取清晰度记忆（saveDefinition 保存的 key 与 text）
     */
    @JvmStatic
    fun getSelectedDefinition(context: Context): DefinitionInfo {
        val preferences = SharedPrefHelper.from(context.applicationContext, "vs_cache_local_data").preferences
        // Never returns null: before any save, both key and text are null.
        return DefinitionInfo().apply {
            key = preferences.getString("vs_definition_key", null)
            text = preferences.getString("vs_definition_text", null)
        }
    }

    /**
     * 按 key 收集清晰度
     */
    @JvmStatic
    fun putDefinitions(definitionList: List<DefinitionInfo>?, definitionMap: MutableMap<String, DefinitionInfo>) {
        // A null list adds nothing, entries with a null key are skipped, and a later entry with
        // the same key replaces an earlier one.
        definitionList?.forEach { definition ->
            definition.key?.let { definitionMap[it] = definition }
        }
    }

    fun hasPercent(downloadSize: Long, totalSize: Long): Boolean {
        // Uses the same quotient as calcPercent, so it is true exactly when calcPercent would
        // return non-zero; a totalSize of 0 gives false.
        return if (totalSize == 0L) {
            false
        } else {
            downloadSize / (totalSize * 10) != 0L
        }
    }


}
