package app.episode.select

import android.content.Context
import app.theater.album.info.EpisodeType

/**
 * Picks the episode picker's layout by the album's type: variety shows and documentaries list
 * their episodes with cover and title ([LinearEpisodeLayout], [EpisodeCoverViewHolder]), the other
 * types show a grid of episode numbers ([ListLayoutConfig], [NumberEpisodeViewHolder]).
 */
object EpisodeLayoutConfigFactory {

    /** Whether episodes of [type] are shown with their covers (the same split as [EpisodeAdapter]). */
    @JvmStatic
    fun usesCoverStyle(type: EpisodeType): Boolean =
        type == EpisodeType.VARIETY_SHOW || type == EpisodeType.DOCUMENTARY

    @JvmStatic
    fun create(type: EpisodeType, context: Context): EpisodeLayoutStrategy =
        if (usesCoverStyle(type)) LinearEpisodeLayout(context, type) else ListLayoutConfig(context, type)
}
