/*
 * Times the load of a theme image shown in the static view, from the captured startTime until
 * Fresco reports the final image or a failure, then sends the duration to the static-load reports.
 */
package app.live.background

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import app.live.model3.VoiceLiveTheme
import live.audio.theme.ThemeLoadReporter

class ThemeImageStaticListener(
    private val theme: VoiceLiveTheme,
    private val startTime: Long,
    private val voiceLive: Boolean
) : BaseControllerListener<ImageInfo>() {
    override fun onFailure(id: String?, throwable: Throwable?) {
        // The failure report also carries the throwable, which may be null, along with the elapsed
        // milliseconds.
        val useTime = System.currentTimeMillis() - startTime
        ThemeLoadReporter.reportStaticLoadFailed(voiceLive, theme, throwable, useTime)
    }

    override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
        val endTime = System.currentTimeMillis()
        val useTime = endTime - startTime
        ThemeLoadReporter.reportStaticLoaded(voiceLive, theme, useTime)
    }
}
