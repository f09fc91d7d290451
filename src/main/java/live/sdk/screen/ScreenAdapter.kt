package live.sdk.screen

import android.content.res.Configuration
import app.common.util.ResUtil
import app.ui.util.DeviceUtils

/**
 * The screen shape the live player lays out for, read again on [refresh] (after a rotation or a
 * layout change).
 */
object ScreenAdapter {

    private var wideScreen: Boolean = false

    private var portrait: Boolean = true

    init {
        refresh()
    }

    /** Reads the current display shape and orientation. */
    @JvmStatic
    fun refresh() {
        wideScreen = DeviceUtils.isWideScreen(ResUtil.context)
        portrait = ResUtil.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
    }

    /** The screen is longer than 16:9. */
    @JvmStatic
    fun isWideScreen(): Boolean = wideScreen

    /** A screen longer than 16:9 renders the video over the full screen height. */
    @JvmStatic
    fun isFullScreenRender(): Boolean = wideScreen

    /** The screen is held in portrait. */
    @JvmStatic
    fun isForcePortrait(): Boolean = portrait
}
