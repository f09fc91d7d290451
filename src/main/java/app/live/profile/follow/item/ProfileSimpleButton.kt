/*
 * Profile item that carries only a mutable text label, empty by default.
 */
package app.live.profile.follow.item

import app.live.profile.follow.base.ProfileItem

class ProfileSimpleButton(index: Int, var text: String = "") : ProfileItem(index)
