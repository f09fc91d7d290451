package live.vs.floatwindow

import android.app.Activity
import android.content.Context
import live.floatwindow.FloatWindowGuide

/**
 * The float-window guide of a VS room: whether the guide takes part when the room resumes (the
 * float-window guide switch, never for the anchor), and how many times its pop bubble was shown,
 * kept in the app's preferences with the last episode it was shown for.
 */
class FloatWindowGuideManager {
    fun enter(isAnchor: Boolean): Boolean {
        return !isAnchor && FloatWindowGuide.isFloatWindowGuideEnabled()
    }

    fun addPopGuideBubbleShowCount(activity: Activity, context: Context?, episodeId: Long?, isAnchor: Boolean) {
        if (isAnchor) {
            return
        }
        val prefs = (context ?: activity).getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.edit()
            .putInt(KEY_SHOW_COUNT, prefs.getInt(KEY_SHOW_COUNT, 0) + 1)
            .putLong(KEY_LAST_EPISODE, episodeId ?: 0L)
            .apply()
    }

    companion object {
        private const val PREFS = "vs_float_window_guide"
        private const val KEY_SHOW_COUNT = "pop_guide_bubble_show_count"
        private const val KEY_LAST_EPISODE = "pop_guide_bubble_episode_id"
        private val instance = FloatWindowGuideManager()

        @JvmStatic
        fun getInstance(): FloatWindowGuideManager? = instance
    }
}
