/*
 * Lets the widget's lyrics-and-score update be passed anywhere a (Long?) -> Unit function is
 * expected.
 */
package app.ktv.anchor.lyrics

import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget

/**
 * Forwards progress updates to the widget.
 */
class ProgressHandler(private val widget: PriviNixAnchorWidget) : (Long?) -> Unit {

    override fun invoke(position: Long?) {
        // A null position is passed to the widget unchanged.
        widget.updateLyricsAndScore(position)
    }
}
