package app.resources.cache

/**
 * One cached resource set; its files live in the directory named dirName under a resolver's root.
 */
open class CacheEntry(@JvmField var dirName: String = "")
