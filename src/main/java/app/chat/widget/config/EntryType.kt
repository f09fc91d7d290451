/*
 * Two entry modes; SmoothScrollConfig picks TOOLBAR or NONE from a setting.
 */
package app.chat.widget.config

enum class EntryType {
    TOOLBAR,

    NONE
}
