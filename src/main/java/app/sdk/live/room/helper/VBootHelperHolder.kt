package app.sdk.live.room.helper

import live.util.ConfigMarker

/**
 * The live room's boot helper that LiveMiscService.getVBootHelper() hands out; like
 * LiveRoomLogHolder and LogSettingsProvider, it carries only the marker interface.
 */
object VBootHelperHolder : ConfigMarker
