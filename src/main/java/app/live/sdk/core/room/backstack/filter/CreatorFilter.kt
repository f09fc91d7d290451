package app.live.sdk.core.room.backstack.filter

/**
 * One of the filters that BackRoomStackManager lists for its back-room stacks. BackRoomStack takes
 * the list but reads nothing from it, so the filter holds no members.
 */
class CreatorFilter
