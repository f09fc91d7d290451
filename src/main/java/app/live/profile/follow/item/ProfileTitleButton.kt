/*
 * Open item with a title and a bold flag; ProfileBadgeButton builds on it.
 */
package app.live.profile.follow.item

import app.live.profile.follow.base.ProfileItem

open class ProfileTitleButton(index: Int, val title: String = "", val bold: Boolean = false) : ProfileItem(index)
