/*
 * Drives the widget's progress while playing: each run adds one speed-scaled tick, copies it to
 * the seek bar, may post a voice-guide event, and reposts itself every 500 ms.
 */
package app.video.seekbar

import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget
import app.feed.event.VoiceGuideEvent
import voice.guide.VoiceGuideScheduler
import org.greenrobot.eventbus.EventBus

class ProgressRunnable(private val widget: VideoSeekBarWidget) : Runnable {

    override fun run() {
        widget.apply {
            // Advance the progress by one 500 ms tick, scaled by the playback speed
            progress += (500L * speed).toInt()
            mSeekBar.progress = progress
            // At speed 2.0 each tick adds 1000. The event fires once, only for videos of at least
            // 60000 ms after 3000 progress, because wasSeeking then blocks repeats.
            if (!wasSeeking && mVideoDuration >= 60000 && progress >= 3000 && VoiceGuideScheduler.shouldShowVoiceGuide()){
                wasSeeking = true
                EventBus.getDefault().post(VoiceGuideEvent(0))
            }
            // With no handler the loop ends here.
            handler?.postDelayed(this@ProgressRunnable, 500L)
        }
    }
}
