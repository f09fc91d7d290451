package app.report.cache

/** The process-wide registry of the views that custom reports came from (CustomReporter.sourceRegistry). */
object CacheRegistry {
    @JvmField
    val cache = ViewCache()
}
