/*
 * Holds fixed lists of UserPageType values, one per menu kind, in a single shared object. Each
 * list is a mutable ArrayList exposed with @JvmField, so Java callers read it as a static field
 * with no getter. A change made through any reference is seen by every reader.
 */
package app.live.profile.action

import live.room.profile.UserPageType

object ProfileMenuConfig {

    @JvmField
    val ownerMenuItems = arrayListOf (
        UserPageType(0, 0)
    )

    @JvmField
    val viewerMenuItems = arrayListOf (
        UserPageType(0, 2),
        UserPageType(0, 2, 3)
    )

    @JvmField
    val guestMenuItems = arrayListOf(
        UserPageType(1, 0),
        UserPageType(1, 0, 3),
        UserPageType(1, 0, 2)
    )

    @JvmField
    val followMenuItems = arrayListOf(
        UserPageType(0, 1),
        UserPageType(0, 1, 3)
    )

    /**
     * This is the largest list, with four entries that mix the two-argument and three-argument
     * forms.
     */
    @JvmField
    val honourMenuItems = arrayListOf(
        UserPageType(1, 2),
        UserPageType(1, 1),
        UserPageType(1, 1, 3),
        UserPageType(1, 2, 3)
    )

    @JvmField
    val giftMenuItems = arrayListOf(
        UserPageType(0, 3),
        UserPageType(1, 3),
        UserPageType(0, 3, 3),
        UserPageType(1, 3, 3)
    )

    @JvmField
    val reportMenuItems = arrayListOf(
        UserPageType(0, 1, 2),
        UserPageType(0, 2, 2),
        UserPageType(0, 0, 2)
    )

    @JvmField
    val signatureMenuItems = arrayListOf(
        UserPageType(0, 2, 1),
        UserPageType(0, 0, 1),
        UserPageType(1, 0, 1)
    )

    @JvmField
    val adminMenuItems = arrayListOf(
        UserPageType(0, 4, 3),
        UserPageType(1, 4, 3)
    )
}
