/*
 * Shows a voice-live room backdrop in two Fresco image views, a still one and an animated one.
 * bindItem takes one of three paths. A given minImageModel goes straight into the still view. A
 * static theme gets a local or remote still with a dimming overlay, and the animated view is
 * hidden. Otherwise the AudioBackground config decides whether the dynamic image goes into the
 * still view or an auto-playing animation runs over the still.
 */
package app.live.background

import android.graphics.drawable.ColorDrawable
import android.view.View
import app.common.image.ImageLoader
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.live.banner.BannerImageController
import app.live.config2.AudioBackground
import app.live.model3.VoiceLiveTheme
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchy

class LiveThemeBackground : BannerImageController {
    private lateinit var mStaticBg: HSImageView
    private lateinit var mAnimatedBg: HSImageView

    override fun leftImage(): HSImageView {
        return mStaticBg
    }

    override fun rightImage(): HSImageView {
        return mAnimatedBg
    }

    /**
     * Must run before any other method, since both lateinit views are set only here and reading an
     * unset one throws.
     */
    override fun bindImages(
        mStaticBg: HSImageView,
        mAnimatedBg: HSImageView,
        mKTVLayout: HSImageView
    ) {
        this.mStaticBg = mStaticBg
        this.mAnimatedBg = mAnimatedBg
    }

    /**
     * Matching requires the same static flag and the same three URIs; two null images count as
     * equal because of the safe calls.
     */
    override fun isSameItem(currentTheme: VoiceLiveTheme, theme: VoiceLiveTheme): Boolean {
        return currentTheme.isStatic() == theme.isStatic()
                && currentTheme.dynamicImage?.uri == theme.dynamicImage?.uri
                && currentTheme.staticImage?.uri == theme.staticImage?.uri
                && currentTheme.animatedImage?.uri == theme.animatedImage?.uri
    }

    override fun bindItem(theme: VoiceLiveTheme, isLandscape: Boolean, minImageModel: ImageModel?) {
        // This early return leaves visibility, overlay and the animated view as the previous bind
        // left them.
        if (minImageModel != null) {
            ImageLoader.showModelHS(mStaticBg, minImageModel)
            return
        }

        mStaticBg.visibility = View.VISIBLE
        mAnimatedBg.visibility = View.VISIBLE
        // Read on every call, but it only matters for non-static themes.
        val useStatic = AudioBackground.shouldUseStaticBackground(isLandscape)
        // The overlay stays on the hierarchy across binds, so the other branch has to clear it
        // explicitly.
        if (theme.isStatic()) {
            if (theme.isLocal()) {
                app.common.util.ImageLoader.setLocalImage(mStaticBg, theme.localPath)
            } else {
                ImageLoader.showModel(mStaticBg, theme.staticImage)
            }
            // half-transparent black layer over the static background
            (mStaticBg.hierarchy as GenericDraweeHierarchy)
                .setOverlayImage(
                    ColorDrawable(
                        0x80000000.toInt()
                    )
                )
            // Setting the controller to null drops the previous theme's image from the animated
            // view before it is hidden.
            mAnimatedBg.controller = null
            mAnimatedBg.setVisibilityGone()
        } else {
            (mStaticBg.hierarchy as GenericDraweeHierarchy)
                .setOverlayImage(null)
            // When the config asks for a static background, the dynamic image is loaded into the
            // static view and the animated view is cleared and hidden.
            if (useStatic) {
                mAnimatedBg.controller = null
                mAnimatedBg.setVisibilityGone()
                // The start time is passed to the listener together with the theme and
                // orientation.
                val startTime = System.currentTimeMillis()
                mStaticBg.controller = Fresco.newDraweeControllerBuilder()
                    .setFirstAvailableImageRequests(ImageLoader.buildRequests(theme.dynamicImage))
                    .setControllerListener(ThemeImageStaticListener(theme, startTime, isLandscape))
                    .build()
            } else {
                ImageLoader.showModel(mStaticBg, theme.staticImage)
                val startTime = System.currentTimeMillis()
                mAnimatedBg.controller = Fresco.newDraweeControllerBuilder()
                    .setFirstAvailableImageRequests(ImageLoader.buildRequests(theme.animatedImage))
                    .setAutoPlayAnimations(true)
                    .setControllerListener(ThemeImageAnimatedListener(theme, startTime, isLandscape))
                    .build()
                // This is needed because an earlier bind of a static theme may have set the
                // animated view to GONE.
                mAnimatedBg.setVisibilityVisible()
            }
        }
    }

    override fun show() {
        mStaticBg.visibility = View.VISIBLE
        mAnimatedBg.visibility = View.VISIBLE
    }

    override fun hide() {
        mStaticBg.visibility = View.GONE
        mAnimatedBg.visibility = View.GONE
    }
}
