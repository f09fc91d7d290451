/*
 * Holds four Boolean flags, each false until set, exposed to Java as plain fields.
 */
package app.card

class RenderExtraInfo {
    @JvmField
    var showTitle: Boolean = false

    @JvmField
    var showAvatar: Boolean = false

    @JvmField
    var showBadge: Boolean = false

    @JvmField
    var showCount: Boolean = false
}
