/*
 * Holds fixed lists of page types, each filled once on first access. The extended list holds three
 * three-argument types; each other list holds one two-argument type.
 */
package app.live.profile.section

import live.room.profile.UserPageType

object ProfileSectionTypes {
    val defaultTypes = ArrayList<UserPageType>().apply {
        add(UserPageType(0, 0))
    }

    val secondaryTypes = ArrayList<UserPageType>().apply {
        add(UserPageType(0, 2))
    }

    val tertiaryTypes = ArrayList<UserPageType>().apply {
        add(UserPageType(0, 1))
    }

    val extendedTypes = ArrayList<UserPageType>().apply {
        // The lists keep insertion order, so iteration yields this entry first.
        add(UserPageType(0, 2, 1))
        add(UserPageType(0, 0, 1))
        add(UserPageType(1, 0, 1))
    }
}
