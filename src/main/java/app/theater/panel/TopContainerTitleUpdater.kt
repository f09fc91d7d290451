/*
 * Updates the top bar from each page state. It builds the title from the album and the current
 * episode's meta, stores the album title as the book name, then passes the episode menu to the
 * voice guide scheduler.
 */
package app.theater.panel

import app.theater.format.TabTextFormatter
import app.theater.episode.PageState
import voice.guide.VoiceGuideScheduler
import kotlinx.coroutines.flow.FlowCollector

/** 顶部栏标题：剧名 + 当前集号，并同步到 [LandscapePlayerFragment.episodeMenu]。 */
internal class TopContainerTitleUpdater(
    private val panel: LandscapePlayerFragment,
) : FlowCollector<PageState> {

    override suspend fun emit(value: PageState) {
        // Without album info the whole update is skipped, so the previous title stays.
        val album = value.albumInfoStruct ?: return
        panel.titleView.text = TabTextFormatter.formatImmersiveTitle(
            album,
            value.currentEpisodeItem?.getMeta(),
        )
        panel.bookName = album.title
        VoiceGuideScheduler.showStyle(panel.episodeMenu)
    }
}
