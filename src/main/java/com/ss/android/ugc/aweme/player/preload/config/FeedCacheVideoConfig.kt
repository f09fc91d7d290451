package com.ss.android.ugc.aweme.player.preload.config

import com.google.gson.annotations.SerializedName

/**
 * Whether feed videos are cached ahead of playing, how many bytes of each are cached, and the
 * digg and comment counts above which an aweme is kept for the cold-start cache.
 */
class FeedCacheVideoConfig(
    @SerializedName("enable_cache_video")
    private val enableCacheVideo: Boolean = false,
    @SerializedName("cache_size")
    private val cacheSize: Long = 0L,
    @SerializedName("digg_count_threshold")
    private val diggCountThreshold: Long = 0L,
    @SerializedName("comment_count_threshold")
    private val commentCountThreshold: Long = 0L,
) {
    fun getEnableCacheVideo(): Boolean = enableCacheVideo

    fun getCacheSize(): Long = cacheSize

    fun getDiggCountThreshold(): Long = diggCountThreshold

    fun getCommentCountThreshold(): Long = commentCountThreshold
}
