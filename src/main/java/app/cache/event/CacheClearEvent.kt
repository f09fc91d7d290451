package app.cache.event

/**
 * Posted on the event bus once the settings page has cleared the app's caches; [success] tells
 * whether the clearing ran through.
 */
data class CacheClearEvent(val success: Boolean)
