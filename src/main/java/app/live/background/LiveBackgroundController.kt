/*
 * Paints a theme's background colour onto the KTV view and hands the image layers to an inner
 * LiveThemeBackground that drives the same static and animated views. bindImages must run before
 * any other call, because every method reads the lateinit views.
 */
package app.live.background

import android.graphics.Color
import android.view.View
import app.live.banner.BannerImageController
import app.live.config2.AudioBackground
import app.live.model3.VoiceLiveTheme
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView

class LiveBackgroundController : BannerImageController {
    private lateinit var mStaticBg: HSImageView
    private lateinit var mAnimatedBg: HSImageView
    private lateinit var mKTVView: HSImageView

    private val themeBackground = LiveThemeBackground()

    override fun leftImage(): HSImageView {
        return mStaticBg
    }

    override fun rightImage(): HSImageView {
        return mAnimatedBg
    }

    /**
     * Passes the same views to the inner controller, so both controllers act on one pair of image
     * views.
     */
    override fun bindImages(
        mStaticBg: HSImageView,
        mAnimatedBg: HSImageView,
        mKTVLayout: HSImageView
    ) {
        this.mStaticBg = mStaticBg
        this.mAnimatedBg = mAnimatedBg
        this.mKTVView = mKTVLayout
        themeBackground.bindImages(mStaticBg, mAnimatedBg, mKTVLayout)
    }

    /**
     * Only the colour strings are compared, and exactly, so #FFFFFF and #ffffff count as different
     * items.
     */
    override fun isSameItem(currentTheme: VoiceLiveTheme, theme: VoiceLiveTheme): Boolean {
        return currentTheme.backgroundColor == theme.backgroundColor
    }

    override fun bindItem(theme: VoiceLiveTheme, isLandscape: Boolean, minImageModel: ImageModel?) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, before
        // anything is made visible.
        mKTVView.setBackgroundColor(Color.parseColor(theme.backgroundColor))
        mKTVView.visibility = View.VISIBLE

        // The inner layers get the local default theme in portrait with no preview model, whatever
        // theme was passed in.
        val currentTheme = AudioBackground.getLocalDefaultTheme()
        themeBackground.bindItem(currentTheme, false, null)
    }

    override fun show() {
        mStaticBg.visibility = View.VISIBLE
        mAnimatedBg.visibility = View.VISIBLE
        mKTVView.visibility = View.VISIBLE
    }

    override fun hide() {
        mStaticBg.visibility = View.GONE
        mAnimatedBg.visibility = View.GONE
        mKTVView.visibility = View.GONE
    }
}
