package app.theater.panel

import app.config5.theater.util.TabTextFormatter
import app.theater.episode.PageState
import voice.guide.VoiceGuideScheduler
import kotlinx.coroutines.flow.FlowCollector

/** 顶部栏标题：剧名 + 当前集号，并同步到 [LandscapePlayerFragment.episodeMenu]。 */
internal class TopContainerTitleUpdater(
    private val panel: LandscapePlayerFragment,
) : FlowCollector<PageState> {

    override suspend fun emit(value: PageState) {
        // Without album info nothing is updated, leaving the previous title and menu as they were.
        val album = value.albumInfoStruct ?: return
        LandscapePlayerFragment.titleViewOf(panel).text = TabTextFormatter.formatImmersiveTitle(
            album,
            value.currentEpisodeItem?.meta,
        )
        panel.episodeMenu.title = album.title
        // Runs after the menu title is set so the guide sees the new title.
        VoiceGuideScheduler.showStyle(panel.episodeMenu)
    }
}
