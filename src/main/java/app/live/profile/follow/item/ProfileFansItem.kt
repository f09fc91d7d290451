package app.live.profile.follow.item

/**
 * Title item of the fans-club wall. showFansCount makes the wall show the club's member count
 * instead of the club badge and name.
 */
open class ProfileFansItem(
    index: Int,
    title: String = "",
    bold: Boolean = false,
    val showFansCount: Boolean = false
) : ProfileTitleButton(index, title, bold)
