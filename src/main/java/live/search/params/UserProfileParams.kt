package live.search.params

/**
 * Log parameters of the user profile card; EventTracker keys its profile filter by this class
 * (ProfileDialog writes click_user_position into it and sends livesdk_enter_personal_detail with it).
 */
class UserProfileParams {
    var clickUserPosition: String? = null
}
