package app.video.seekbar

import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBar
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget

class SeekBarProvider(private val widget: VideoSeekBarWidget) :
    Function0<VideoSeekBar>{
    override fun invoke(): VideoSeekBar {
            // Finds the view on each call; the layout must contain seekbar, used by the
            // blink animator.
            return widget.findViewById(R.id.seekbar)
    }
}
