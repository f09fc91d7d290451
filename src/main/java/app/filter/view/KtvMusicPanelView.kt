/*
 * Shows an artist's song list inside the KTV music list UI, forwarding every highlight query and
 * change to baseView so both views share one highlight state. Its own answers are fixed: the label
 * name is "artist_song", the function type is empty and there is no search word.
 */
package app.filter.view

import android.annotation.SuppressLint
import android.content.Context
import app.ktv.model.PlaylistLabel
import app.ktv.groupdialog.KtvMusicListView
import app.privinix.anchor.FlagListener
import app.live.message.AccompanimentSong

/**
 * Song list panel of an artist; song state calls are handed on to [baseView].
 */
@SuppressLint("ViewConstructor")
class KtvMusicPanelView(
    context: Context,
    private val baseView: KtvMusicListView,
    private val onClose: (() -> Unit)?
) : KtvMusicListView(context, null, 0) {

    override fun isHighlightVisible(): Boolean {
        return baseView.isHighlightVisible()
    }

    /**
     * Pull-to-refresh is ignored, so this panel never reloads its own data.
     */
    override fun onRefresh() {}

    override fun onLoadMore() {
        // A load-more gesture only runs the onClose callback, and does nothing when none was
        // given.
        onClose?.invoke()
    }

    override fun applyHighlight(music: AccompanimentSong, favoriteCallback: FlagListener) {
        baseView.applyHighlight(music, favoriteCallback)
    }

    override fun clearHighlight(music: AccompanimentSong, favoriteCallback: FlagListener) {
        baseView.clearHighlight(music, favoriteCallback)
    }

    override fun isHighlighted(music: AccompanimentSong): Boolean {
        return baseView.isHighlighted(music)
    }

    override fun highlight(panel: AccompanimentSong) {
        baseView.highlight(panel)
    }

    override fun getCurrentLabel(): PlaylistLabel {
        return PlaylistLabel().apply { name = "artist_song" }
    }

    override fun getFunctionType(): String {
        return ""
    }

    override fun getSearchHighlightWord(): String? {
        return null
    }
}
