package app.live.sdk.core.room.backstack.transform

/**
 * One of the transforms that BackRoomStackManager lists for its back-room stacks. BackRoomStack
 * takes the list but reads nothing from it, so the transform holds no members.
 */
class CurrentIndexTransform
