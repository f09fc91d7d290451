package app.live.sdk.api.room.model.episode.enter

import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode

/**
 * What a VS page was entered with: the episode it opened. The page puts it into the player
 * context once the room is entered.
 */
class EnterRoomData(val episode: Episode)
