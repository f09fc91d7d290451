package app.live.profile.section

import androidx.fragment.app.Fragment
import live.room.profile.UserPageType

/**
 * Page type lists for each profile layout; the extended list holds three entries, each with a
 * third argument of 1.
 */
object ProfileSectionTypes {
    /**
     * Lists are mutable and shared, so any change is seen by every caller.
     */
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
        add(UserPageType(0, 2, 1))
        add(UserPageType(0, 0, 1))
        add(UserPageType(1, 0, 1))
    }

    /**
     * The section for the loaded card's page type: an anonymous user gets the anonymous section,
     * the viewer's own card the self section, the room owner's card the follow section, and any
     * other user the section that offers manage or report.
     */
    fun createUI(fragment: Fragment, pageType: UserPageType): BaseProfileSection {
        return when {
            extendedTypes.contains(pageType) || pageType.specialType == 1 -> AnonymousProfileSection(fragment, pageType)
            defaultTypes.contains(pageType) || pageType.targetType == 0 -> SelfProfileBuilder(fragment, pageType)
            tertiaryTypes.contains(pageType) || pageType.targetType == 1 -> FollowProfileBuilder(fragment, pageType)
            else -> AdminProfileBuilder(fragment, pageType)
        }
    }
}
