package com.ss.android.ugc.aweme.player.preload.config

import com.google.gson.annotations.SerializedName

/**
 * Whether feed videos are cached ahead of playing, and how many bytes of each are cached.
 */
class FeedCacheVideoConfig(
    @SerializedName("enable_cache_video")
    private val enableCacheVideo: Boolean = false,
    @SerializedName("cache_size")
    private val cacheSize: Long = 0L,
) {
    fun getEnableCacheVideo(): Boolean = enableCacheVideo

    fun getCacheSize(): Long = cacheSize
}
