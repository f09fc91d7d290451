/*
 * Defines a video's playback source: codec, resolution, cache key, URLs or model, and redirect
 * resolution.
 */
package app.player.flow

import app.feed.ready.PlayAddr
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.model.VideoModel

interface VideoUrlSource {
    fun isH265(): Boolean
    fun getResolution(): Resolution

    /***
     * 尝试重定向，成功调用 [onSuccess] 失败调用 [onError]
     */
    fun resolveRedirect(onSuccess: (String) -> Unit, onError: () -> Unit)

    /**
     * Replaces the source; VideoUrlProvider also cancels any pending redirect here.
     */
    fun setModel(model: PlayAddr)
    fun getCacheKey(): String?
    fun getPlayUrl(): String?
    fun getSourceType(): VideoSourceType
    fun getVideoModel(): VideoModel?
    fun getFallbackUrl(): String?
    fun getBitrate(): Int
    fun getGearName(): String?
}
