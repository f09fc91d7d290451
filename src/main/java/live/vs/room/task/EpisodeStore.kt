/*
 * Keeps one shared, mutable list of episodes.
 */
package live.vs.room.task

import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode

object EpisodeStore {
    // 数据定义
    @JvmField
    val episodes = mutableListOf<Episode>()

    // 数据写入
    fun addEpisode(episode: Episode) {
        episodes.add(episode)
    }

    fun removeEpisode(episode: Episode?) {
        // Removes only the first equal entry, so an episode added twice needs two calls.
        episodes.remove(episode)
    }
}
