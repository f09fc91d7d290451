/*
 * Immutable value holding an image resource, a text resource and a checked flag.
 */
package app.live.notification

data class NotificationSetting(val imageResId: Int,
                               val textResId: Int,
                               val isChecked: Boolean)
