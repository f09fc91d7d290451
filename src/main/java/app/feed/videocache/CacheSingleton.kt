package app.feed.videocache

internal object CacheSingleton
