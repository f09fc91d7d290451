/*
 * Names the three update kinds, SCROLL, FOLD and ALL, that UpdateInfo carries.
 */
package app.live.message.schedule

enum class UpdateType {
    SCROLL, FOLD, ALL
}
