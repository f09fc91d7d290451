package app.live.interact.model

import androidx.annotation.Keep

/**
 * The open platform app that runs in the room (OpenGameState.currentOpenPlatformAppInfo). Nothing in the app reads its fields yet, so it holds none.
 */
@Keep
class RoomFunctionStatus
