package app.feed.videocache

object CacheFlags {
    @Volatile
    var enabled = false
}
