/*
 * Base profile item whose integer type selects how assemblers and handlers treat it.
 */
package app.live.profile.follow.base

open class ProfileItem(
    val type: Int
)
