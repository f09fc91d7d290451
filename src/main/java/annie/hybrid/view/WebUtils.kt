/*
 * Helpers for a web container: they strip quotes from strings, send a visibility change to the
 * page as a JSON event, and adjust the activity's status bar. Both status bar methods make the bar
 * transparent and lay content out behind it. setStatusBarColor then tints the bar, and
 * setStatusBarStyle picks the icon appearance, with resolveStatusBarStyle supplying a default
 * style. isUrlAllowed checks a URL against a configured allow list.
 */
package annie.hybrid.view

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import annie.settings.AnnieConfigSettingKeys
import app.common.statusbar.StatusBarUtils
import com.bytedance.common.utility.StringUtils
import app.platform.hybrid.core.api.container.DialogManager
import org.json.JSONException
import org.json.JSONObject

object WebUtils {

    @JvmStatic
    fun stripQuotes(value: String?): String {
        // Null gives an empty string, and every double quote is removed, not just the ends:
        // "\"a\"b\"" becomes ab.
        return value?.replace("\"", "") ?: ""
    }

    @JvmStatic
    fun sendVisibilityEvent(dialogManager: DialogManager?, isVisible: Boolean) {
        try {
            val paramObj = JSONObject()
            paramObj.put("visible", isVisible)

            // The payload is {"visible": true} or {"visible": false}, and nothing is sent when
            // dialogManager is null.
            dialogManager?.sendJsEvent("H5_visibilityChange", paramObj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity?, statusBarStyle: String?) {
        if (activity == null) {
            return
        }
        // A null or empty style leaves the window untouched.
        if (!StringUtils.isEmpty(statusBarStyle)) {
            // Lay the content out behind a transparent status bar
            val window: Window? = activity.window
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = 0
                val decorView = window.decorView
                // OR-ing keeps the flags already set on the decor view.
                decorView.systemUiVisibility = decorView.systemUiVisibility or
                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            }
            StatusBarUtils.clearFullscreenFlag(activity)
            try {
                // Color.parseColor throws on unrecognised strings, and the catch swallows this, so
                // only the transparent layout applies.
                val color = Color.parseColor(statusBarStyle!!)
                val colorWindow: Window? = activity.window
                if (colorWindow != null && colorWindow.statusBarColor != color) {
                    colorWindow.statusBarColor = color
                }
            } catch (e: Exception) {
            }
        }
    }

    @JvmStatic
    fun setStatusBarStyle(activity: FragmentActivity?, style: String?) {
        if (activity != null) {
            // Make the status bar transparent and lay the content out behind it
            val window = activity.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Plain assignment replaces every other system UI visibility flag, unlike
            // setStatusBarColor.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = 0
        }
        // Any value other than "white" or "black" changes only transparency, not the icon style.
        if ("white" == style) {
            StatusBarUtils.clearLightStatusBar(activity?.window)
        } else if ("black" == style) {
            activity?.window?.let { StatusBarUtils.setLightStatusBar(it) }
        }
    }

    fun resolveStatusBarStyle(statusBarStyle: String?, isFullScreen: Boolean): String? {
        var style = statusBarStyle
        // A blank style falls back by mode: (" ", true) gives "black" and (null, false) gives
        // "white".
        if (style.isNullOrBlank()) {
            style = if (isFullScreen) "black" else "white"
        }
        return style
    }

    /**
     * True if any list entry matches, so an empty list allows nothing.
     */
    fun isUrlAllowed(url: String) = AnnieConfigSettingKeys.LIVE_THEME_LIGHT_ALLOW_LIST.value.any { settingsUrl ->
        val fullUrl = when {
            settingsUrl.startsWith("http") -> settingsUrl
            else -> "http://$settingsUrl"
        }
        val uri = Uri.parse(fullUrl) ?: return@any false
        // Path and host are matched by substring anywhere in url, not by prefix or exact host.
        if (!uri.path.isNullOrEmpty() && !url.contains(uri.path!!)) {
            return@any false
        }
        if (uri.host.isNullOrEmpty()) {
            // An entry with no host passes on its path check alone.
            return@any true
        }
        url.contains(uri.host!!)
    }
}
