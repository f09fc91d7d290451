/*
 * On each call, looks up the duration text view inside the widget by id and returns the result.
 */
package app.video.seekbar

import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget

class DurationTextProvider(private val widget: VideoSeekBarWidget) : Function0<TextView> {

    override fun invoke(): TextView {
        return widget.findViewById(R.id.video_duration_text)
    }
}
