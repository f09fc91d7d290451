package app.live.events

/**
 * A report event about one room: the reported anchor, the room and the reporting user, with the
 * report page's parameters.
 */
open class RoomBaseEvent(
    var anchorId: String?,
    var roomId: Long,
    var userId: String?,
) {
    var targetAudienceId: String? = null

    var secTargetAudienceId: String? = null

    var showType: String? = null

    var requestPage: String? = null

    var isReportedUserAuthorized: Boolean = false
}
