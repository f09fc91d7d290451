/*
 * Keeps the landscape video-mode switch in a singleton backed by private shared preferences. The
 * mode style is read once from settings. Style 0 disables the feature, while styles 1 and 2 each
 * store the switch under their own key, with defaults of false and true. setLandscapeEnabled
 * updates memory and the key for the current style, and isLandscape and modeName derive from that
 * value. showGuideIfNeeded stores a one-time flag, and reportModeChange sends a change_mode_click
 * event.
 */
package live.landscape.mode

import android.content.Context
import android.content.SharedPreferences
import app.ads.event.log.EventBuilder
import app.event.EventReporter
import app.teen.mode.TeenMode
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R

object LandscapeModeManager {
    private const val PREFS_NAME = "landscape_mode_sp"
    private const val LANDSCAPE_MODE_SWITCH_KEY_GROUP1 = "landscape_mode_key_group1"
    private const val LANDSCAPE_MODE_SWITCH_KEY_GROUP2 = "landscape_mode_key_group2"
    private const val LANDSCAPE_MODE_GUIDE_SHOWN_KEY = "landscape_mode_guide_shown"

    // 0 turns the feature off; styles 1 and 2 each keep their own stored switch
    val modeStyle: Int by lazy { ModeStyleProvider.invoke() }

    private val prefs: SharedPreferences =
        GlobalContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmField
    var landscapeEnabled: Boolean = false

    var landscapeOverride: Boolean = false

    val isLandscapeSupported: Boolean
        get() = modeStyle != 0 && !TeenMode.isTeenMode()

    val modeName: String
        get() = if (isLandscape) "landscape" else "all"

    val isLandscape: Boolean
        get() = if (modeStyle == 0) false else landscapeEnabled

    fun reportModeChange(landscape: Boolean, enterMethod: String) {
        EventBuilder.newBuilder()
            .apply {
                put("video_mode", if (landscape) "landscape" else "all")
                put("enter_method", enterMethod)
            }
            .let {
                EventReporter.reportEvent("change_mode_click", it.params)
            }
    }

    /**
     * True when the landscape-mode guide bubble is due: the mode is supported, not on yet, and the
     * guide was never shown; answering true marks it shown, so it is due only once.
     */
    fun showGuideIfNeeded(): Boolean {
        if (!isLandscapeSupported || isLandscape || prefs.getBoolean(LANDSCAPE_MODE_GUIDE_SHOWN_KEY, false)) {
            return false
        }
        prefs.edit().putBoolean(LANDSCAPE_MODE_GUIDE_SHOWN_KEY, true).apply()
        return true
    }

    /** The text of the landscape-mode guide bubble. */
    fun leadText(): String = GlobalContext.getContext().getString(R.string.b2_landscape_mode_lead_text)

    fun setLandscapeEnabled(enabled: Boolean){
        if (modeStyle == 0) {
            return
        }
        // Writes only on a real change, and a style other than 1 or 2 updates memory alone.
        if (landscapeEnabled != enabled) {
            landscapeEnabled = enabled
            when (modeStyle) {
                1 -> {
                    prefs.edit().putBoolean(LANDSCAPE_MODE_SWITCH_KEY_GROUP1, enabled).apply()
                }
                2 -> {
                    prefs.edit().putBoolean(LANDSCAPE_MODE_SWITCH_KEY_GROUP2, enabled).apply()
                }
            }
        }
    }

    /**
     * Initializers run in textual order, so prefs is ready and this overwrites the false default.
     * For example, style 2 with nothing stored starts enabled.
     */
    init {
        landscapeEnabled = when (modeStyle) {
            1 -> prefs.getBoolean(LANDSCAPE_MODE_SWITCH_KEY_GROUP1, false)
            2 -> prefs.getBoolean(LANDSCAPE_MODE_SWITCH_KEY_GROUP2, true)
            else -> false
        }
    }
}
