package live.model

import com.bytedance.android.livesdkapi.depend.model.live.Room

/** Resolves the player sdk key of a room's default quality. */
object QualityResolver {

    /** The sdk key of the default quality of the room's multi-stream data; null when it has none. */
    @JvmStatic
    fun getSdkKey(room: Room): String? = room.streamUrl?.multiStreamDefaultQualitySdkKey
}
