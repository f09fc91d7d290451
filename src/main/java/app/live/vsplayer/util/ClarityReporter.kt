/*
 * Builds analytics events for a player's clarity (resolution) control being shown or clicked, and
 * clears the selection on an action sheet's items. Both report methods turn the resolution label
 * into the same form through cutAtSpace. They then send a three-entry parameter map once through
 * EventTracker, except for the portrait show event, which goes through the player context's logger
 * helper. Every public method first passes its arguments to PatchProxy with changeQuickRedirect,
 * and returns at once when the proxy reports the call as supported.
 */
package app.live.vsplayer.util

import app.live.stats.EventTracker
import app.live.actionsheet.ActionSheet
import app.live.room.VsPlayerContext
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ClarityReporter {

    @JvmStatic
    fun reportClarityShow(isLandscape: Boolean, resolution: String?, dataCenter: DataCenter) {
        // Booleans are handed to the patch proxy as bytes
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>((if (isLandscape) 1 else 0).toByte(), resolution, dataCenter),
            null,
            changeQuickRedirect,
            true,
            54444,
        )
        if (patchRet.isSupported) {
            return
        }
        val params = mutableMapOf<String, String>()
        params["vs_screen_type"] = "landscape"
        // "原画" maps to "original". Any other value keeps the text after its first space.
        // For example, "HD 720P" becomes "720p". A null resolution
        // becomes "".
        params["vs_screen_clarity"] = if (resolution == "原画") "original" else cutAtSpace(resolution ?: "", true).lowercase()
        params["vs_is_from_cast_screen"] = "0"
        // Landscape reports screen_clarity_option_show and portrait reports
        // screen_clarity_icon_show, with the same params in both cases.
        val eventName = if (isLandscape) "screen_clarity_option_show" else "screen_clarity_icon_show"

        if (isLandscape) {
            EventTracker.of(dataCenter).reportOnce(eventName, params)
        } else {
            // The portrait report goes through the logger helper found for this data center, so no
            // event is sent when no player context or helper is found. The event is sent from the
            // observe callback, so whether and when it is sent depends on that callback.
            VsPlayerContext.findByCenter(dataCenter)?.loggerHelper?.observe { helper ->
                val patchRet = PatchProxy.proxy(
                    arrayOf<Any?>(helper),
                    this,
                    changeQuickRedirect,
                    false,
                    54443,
                )
                if (patchRet.isSupported) {
                    return@observe
                }
                helper.reportOnce(eventName, params)
            }
        }
    }

    @JvmStatic
    fun reportClarityClick(isLandscape: Boolean, resolution: String?, dataCenter: DataCenter) {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>((if (isLandscape) 1 else 0).toByte(), resolution, dataCenter),
            null,
            changeQuickRedirect,
            true,
            54445,
        )
        if (patchRet.isSupported) {
            return
        }
        val params = mutableMapOf<String, String>()
        params["vs_screen_type"] = "landscape"
        // This uses the same step as the show event. For example, "1080P HD" gives "hd", and
        // "720P", which has no space, stays whole and becomes "720p".
        params["vs_screen_clarity"] = if (resolution == "原画") "original" else cutAtSpace(resolution ?: "", true).lowercase()
        params["vs_is_from_cast_screen"] = "0"
        val eventName = if (isLandscape) "screen_clarity_option_click" else "screen_clarity_icon_click"
        // Unlike the portrait show event, clicks in both orientations go straight to EventTracker.
        EventTracker.of(dataCenter).reportOnce(eventName, params)
    }

    @JvmStatic
    fun clearItemSelection(actionSheet: ActionSheet?) {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(actionSheet),
            null,
            changeQuickRedirect,
            true,
            54447,
        )
        if (patchRet.isSupported) {
            return
        }
        // A null sheet gives an empty list, so the loop does nothing. Otherwise every item is
        // changed in place and none is left selected.
        val items = actionSheet?.items ?: emptyList()
        for (item in items) {
            item.selected = false
        }
    }

    // Keeps the part after the first space, or the part before it
    @JvmStatic
    fun cutAtSpace(str: String, isChinese: Boolean): String {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(str, (if (isChinese) 1 else 0).toByte()),
            null,
            changeQuickRedirect,
            true,
            54446,
        )
        if (patchRet.isSupported) {
            // A patched result is cast to String, so the proxy has to supply a non-null String
            // here.
            return patchRet.result as String
        }
        var result = str
        if (str.contains(' ')) {
            result = if (isChinese) {
                // indexOf finds the first space, so "a b c" gives "b c" here and "a" in the else
                // branch. A trailing space, as in "a ", gives an empty result here.
                result.substring(result.indexOf(' ') + 1, result.length)
            } else {
                result.substring(0, result.indexOf(' '))
            }
        }
        return result
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
