/*
 * Sets visibility fields on a LiveRoomInfo.Builder from the room's visibility range. This only
 * happens when a room context exists, the share-scope setting is on and the user is the anchor.
 * Each skip is logged and leaves the builder as it was.
 */
package app.live.room

import app.live.entry.LiveRoomInfo
import app.logging.LogUtils
import com.bytedance.android.livesdk.config.LiveSettingKeys

/**
 * Changes builder in place and returns nothing, so callers read the result from the builder.
 */
fun fillVisibilityParams(roomContext: InteractionViewModel?, builder: LiveRoomInfo.Builder) {
    if (roomContext == null) {
        LogUtils.error("RoomContextExt", "skip gen param, null roomContext")
    } else if (!LiveSettingKeys.LIVE_ENABLE_VISIBILITY_SCOPE_SHARE.value) {
        LogUtils.debug("RoomContextExt", "skip gen param, switch false")
    } else if (roomContext.isAnchor2.value != true) {
        LogUtils.debug("RoomContextExt", "skip gen param, not anchor")
    } else {
        LogUtils.debug("RoomContextExt", "start gen param, roomContext:[${roomContext.hashCode()}]")
        val visibility = roomContext.currentRoom.value.visibilityRange
        // Range 1 or 2 sets scoped and shared but no uid lists; for example, range 2 gives
        // visibilityScoped=true and visibilityShared=true.
        if (visibility == 1 || visibility == 2) {
            builder.visibilityScoped = true
            builder.visibilityShared = true
        } else {
            if (visibility != 3) {
                // Range 4 sends blocked ids as strings; for example, users 5 and 7 give ["5","7"].
                if (visibility == 4) {
                    builder.visibilityScoped = true
                    val blockList = roomContext.anchorVisibilityBlocklist.value
                    val blackUidList = blockList.map { user -> user.id.toString() }
                    builder.blackUidList = blackUidList
                    LogUtils.debug("RoomContextExt", "set setBlackUidList,size:${blackUidList.size}")
                } else {
                    // Any other range, such as 0, sets nothing.
                    LogUtils.debug("RoomContextExt", "skip gen param,visibility:$visibility")
                }
            } else {
                // Range 3 always marks the room scoped, but whiteUidMap is set only when the white
                // list is non-null.
                builder.visibilityScoped = true
                val whiteList = roomContext.anchorVisibilityWhiteList.value
                if (whiteList != null) {
                    // uid -> secUid of every user on the white list
                    val whiteUidMap = HashMap<String, String>()
                    for (user in whiteList) {
                        // If an id appears twice, the later user's secUid is kept.
                        whiteUidMap[user.id.toString()] = user.secUid
                    }
                    builder.whiteUidMap = whiteUidMap
                    LogUtils.debug("RoomContextExt", "set whiteUidList,size:${whiteUidMap.size}")
                }
            }
        }
    }
}
