/*
 * Turns a lyrics parse state into widget updates: parsed lines go to the lyrics view at the
 * current play position, then panels and layout are refreshed and the score scale is set from the
 * line count.
 */
package app.ktv.anchor.lyrics

import app.ktv.lyrics.LyricsParseState
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget

/**
 * Handles lyrics change events for the anchor widget.
 */
class LyricsInfoListHandler(private val widget: PriviNixAnchorWidget) : (LyricsParseState?) -> Unit {

    override fun invoke(state: LyricsParseState?) {
        if (state is LyricsParseState.Parsed) {
            widget.lyricsDisplayView?.setLyrics(
                state.lineInfoList,
                widget.viewModel.getPlayPosition().value ?: 0L,
                state.lyricsType
            )
        }
        widget.updateBgmPanel(true)
        widget.updateSingerButton(true)
        // A null value counts as having a song.
        val hasSong = widget.viewModel.observeHasSong().value != false
        widget.updateLyricsLayout(hasSong)
        // A null state or missing lines give 0; 12 lines give a scale of 1200.
        val lineCount = state?.lyricsLines?.size ?: 0
        widget.viewModel.setScoreScale(lineCount * 100)
    }
}
