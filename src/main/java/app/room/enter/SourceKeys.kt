/*
 * Holds eight source key strings in one read-only set, shared through a singleton object.
 */
package app.room.enter

object SourceKeys {
    val SOURCE_KEYS = setOf(
        "key_live_end_source",
        "key_enter_failed_source",
        "key_live_end_no_intercept_source",
        "key_background_source",
        "key_media_end_source",
        "key_user_close_source",
        "key_watcher_kit_out_source",
        "key_jump_to_other_source"
    )
}
