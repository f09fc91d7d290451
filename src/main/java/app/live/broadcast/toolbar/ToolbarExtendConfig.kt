/*
 * Optional resource ids for landscape and portrait toolbar display, all defaulting to null.
 */
package app.live.broadcast.toolbar

data class VSToolbarExtend(
    val landscapeIcon: Int? = null,
    val landscapeName: Int? = null,
    val portraitIcon: Int? = null,
    val extraBgRes: Int? = null,
)
