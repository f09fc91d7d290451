package app.feed.safetycheck

/**
 * Declares an empty singleton object with no state or members.
 */
object VideoSafetyHolder
