/*
 * Lists request sources whose integer value is sent when querying follow badge counts.
 */
package app.follow.badge

enum class SourceType(val value: Int) {
    SOURCE_UNKNOWN(0),
    SOURCE_START_UP(1),
    SOURCE_NOTICE_HOT_START_UP(5)
}
