/*
 * Lists refresh causes, and refreshEvraVio reports each one's def string as refresh_type.
 */
package app.evravio

enum class RefreshType(val def: String) {
    CONFIG_NOT_ENABLE("config_not_enable"),
    CACHE_NOT_ENOUGH("cache_not_enough"),
    MODE_NOT_MATCH("mode_not_match"),
    READ_LOCAL_CACHE("read_local_cache"),
    FEED_INSERT_INVALID("feed_insert_invalid");
}
