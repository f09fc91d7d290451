package app.body

import com.ss.android.ugc.aweme.feed.model.Music

/** Checks on a video's music around the body-dance effect. */
object BodyDanceUtils {
    /** Whether the music is a body-dance sound (the feed card then shows its own cover small). */
    @JvmStatic
    fun hasBodyDance(music: Music?): Boolean = music != null && music.isBodyDance
}
