/*
 * Describes one preload job: the media source (a URL, or a DASH VideoModel with a resolution), the
 * byte size to fetch, and a cache key. The size default re-reads PreloadSettings.maxCacheSize at
 * each construction. equals and hashCode replace the data-class versions, so identity rests on key
 * alone. toString still prints every field.
 */
package app.video.preload

import app.feed.videocache.PreloadSettings
import app.player.flow.VideoSourceType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.model.VideoModel

/**
 * 预加载任务。相等性与哈希值只看 [key]。
 *
 * @param url 视频 URL
 * @param key 缓存 key
 * @param size 预加载大小
 */
data class PreloadTask(
    /** 视频 URL */
    val url: String = "",
    /** 文件 Hash/缓存 key */
    val key: String = "",
    /** 预加载大小 */
    val size: Long = PreloadSettings.maxCacheSize,
    /** DASH 模型 */
    val videoModel: VideoModel? = null,
    /** 目标分辨率 */
    val resolution: Resolution = Resolution.High,
    /** 视频源类型 */
    val sourceType: VideoSourceType = VideoSourceType.URL_MP4
) {
    /**
     * 基于 key 判断相等。
     */
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 137613)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            if (other == null) return false
            if (other !is PreloadTask) return false
            // Two tasks with the same key are equal even when url, size or source type differ.
            return this.key == other.key
        }
    }

    /**
     * 基于 key 的哈希值。
     */
    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 137612)
        return if (result.isSupported) {
            result.result as Int
        } else {
            // This matches equals, so hash-based collections collapse tasks that share a key.
            key.hashCode()
        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 137615)
        return if (result.isSupported) {
            result.result as String
        } else {
            "PreloadTask(url=$url, key=$key, size=$size, videoModel=$videoModel, resolution=$resolution, sourceType=$sourceType)"
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
