/*
 * Measures how long an animated theme image took to load, from the startTime its creator captured
 * until Fresco's final-image or failure callback, and reports that duration with the theme and
 * voiceLive flag.
 */
package app.live.background

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import app.live.model3.VoiceLiveTheme
import live.audio.theme.ThemeLoadReporter

class ThemeImageAnimatedListener(
    private val theme: VoiceLiveTheme,
    private val startTime: Long,
    private val voiceLive: Boolean
) : BaseControllerListener<ImageInfo>() {
    override fun onFailure(id: String?, throwable: Throwable?) {
        // Elapsed milliseconds: a startTime of 1000 and a clock reading of 1350 report 350.
        val useTime = System.currentTimeMillis() - startTime
        ThemeLoadReporter.reportAnimatedLoadFailed(voiceLive, theme, throwable, useTime)
    }

    override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
        val endTime = System.currentTimeMillis()
        val useTime = endTime - startTime
        ThemeLoadReporter.reportAnimatedLoaded(voiceLive, theme, useTime)
    }
}
