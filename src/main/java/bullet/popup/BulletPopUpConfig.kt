/*
 * Holds the settings for one pop-up: session, size, mask, keyboard, drag, title and navigation-bar
 * options. Only extras and maskColor have no default, so every caller must pass them. The
 * companion extension rewrites color strings into a "#"-prefixed form, moving a trailing alpha
 * pair to the front.
 */
package bullet.popup

import android.net.Uri
import android.os.Bundle
import org.json.JSONObject

data class BulletPopUpConfig(
        val sessionId: String = "",
        val mode: Int = 0,
        val extras: JSONObject,
        val triggerOrigin: Int = 0,
        val schema: Uri = Uri.EMPTY,
        val bundle: Bundle? = null,
        val width: Int = 0,
        val height: Int = 0,
        val touchLimit: Int = 0,
        val maskColor: String,
        val closeByMask: Boolean = false,
        val closeByGesture: Boolean = false,
        val keyboardStyle: JSONObject? = null,
        val style: JSONObject? = null,
        val blockBackPress: Boolean = false,
        val listenKeyboard: Boolean = false,
        val lastContainerID: String = "",
        var extraBundle: Bundle? = null,
        val screenWidth: Int? = null,
        val screenHeight: Int? = null,
        val ensureShowOnForeground: Boolean = false,
        val showLoading: Boolean = false,
        val showError: Boolean = false,
        val radius: Int = -1,
        val closeByMaskUntilLoaded: Boolean = false,
        val allowClosed: Boolean = true,
        var dragMaxHeight: Int = 0,
        val dragByGesture: Boolean = false,
        val dragFollowGesture: Boolean = true,
        val dragBack: Boolean = true,
        val title: String = "",
        val hideNavBar: Boolean = false,
        val titleColor: String? = null,
        val navBarColor: String? = null
) {

    /**
     * Construction and copy() both run this block, so a copy also drops extraBundle; because it is
     * a var, it can only be filled in by assigning it after construction.
     */
    init {
        // the passed bundle is not kept; it always starts out null
        extraBundle = null
    }

    companion object {
        /**
         * Length is checked on the raw string, so "#FF5722" (7 chars) falls to the else branch
         * unchanged, and an empty string also comes back as is.
         */
        fun String.normalizeColor(): String {
            return when {
                // #FF572280 -> #80FF5722
                this.length == 8 || this.length == 9 -> (if (startsWith("#")) drop(1) else this).run {
                    // The last two characters are taken as alpha and moved to the front. For
                    // example, "#00FF00CC" becomes "CC00FF00" and then "#CC00FF00".
                    takeLast(2).plus(dropLast(2))
                }.let { "#$it" }
                // FF5722 -> #FF5722
                this.length == 6 -> "#$this"
                else -> this
            }
        }
    }
}
