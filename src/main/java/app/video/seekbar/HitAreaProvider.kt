/*
 * On each call, looks up the seek bar's hit-area frame inside the widget by id and returns what is
 * found.
 */
package app.video.seekbar

import android.widget.FrameLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget

class HitAreaProvider(private val widget: VideoSeekBarWidget) :
    Function0<FrameLayout> {
    override fun invoke(): FrameLayout {
        return widget.findViewById(R.id.video_seekbar_hit_area)
    }
}
