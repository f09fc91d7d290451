/*
 * Immutable text button item whose icon size defaults to 36 dp in pixels and whose width and
 * height default to -1.
 */
package app.live.profile.follow.item

import app.common.util.dpToPxInt
import app.live.profile.follow.base.ProfileItem

class ProfileTextButton(
    index: Int,
    val text: String = "",
    val iconSize: Int = 36.dpToPxInt(),
    val width: Int = -1,
    val height: Int = -1,
    val tinted: Boolean = false
) : ProfileItem(index)
