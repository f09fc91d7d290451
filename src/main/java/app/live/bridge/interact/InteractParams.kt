package app.live.bridge.interact

/**
 * The page's request to an interact bridge method: its type and, for groups, the group type.
 */
class InteractParams {
    var type: Int = 0
    var groupType: Int = 0
}
