package app.ktv.anchor.lyrics

import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import k.o.y_2

/**
 * Applies lyrics mode changes to the widget's lyrics display view.
 */
class LyricsModeObserver<T>(private val widget: PriviNixAnchorWidget) : y_2<Int> {

    override fun onChanged(value: Int?) {
        // A null mode falls back to 2.
        widget.lyricsDisplayView?.lyricsMode = value ?: 2
    }
}
