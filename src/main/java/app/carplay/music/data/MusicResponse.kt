package app.carplay.music.data

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Music

/** The answer of the music detail request: the music that the detail page shows. */
class MusicResponse {
    @SerializedName("music_info")
    var musicInfo: Music? = null
}
