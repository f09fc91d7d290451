package app.feed.videocache

internal object CacheFlags {
    @Volatile
    var enabled = false
}
