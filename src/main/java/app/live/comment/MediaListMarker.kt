package app.live.comment

/**
 * The room management panel's media list entry; RoomManageListBuilder shows it only while
 * MediaListConfig is enabled.
 */
class MediaListMarker
