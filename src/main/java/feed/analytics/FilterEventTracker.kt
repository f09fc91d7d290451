/*
 * Reports three events through reportEvent: click_video_speed, slide_list and
 * history_update_badge_show, each filling its parameters in a lambda. The first two consult
 * PatchProxy as static calls, with a null receiver and true, and send nothing when the redirect
 * handles them. reportHistoryUpdateBadgeExposed has no such check and always reports.
 */
package feed.analytics

import app.account.login.core.reportEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object FilterEventTracker {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // patch_dispatcher
    @JvmStatic
    fun reportVideoSpeedClick(
        enterFrom: String,
        tabName: String,
        speed: Float,
        clickMethod: String
    ) {
        val s = speed
        val clickMethod = clickMethod
        // The four arguments are boxed in parameter order for the redirect.
        val arr = arrayOf<Any>(enterFrom as Any, tabName as Any, s as Any, clickMethod as Any)
        val proxy = PatchProxy.proxy(
            arr,
            null,
            changeQuickRedirect,
            true,
            142026
        )
        if (proxy.isSupported) {
            return
        }
        reportEvent("click_video_speed") {
            it.putString("enter_from", enterFrom)
            it.putString("tab_name", tabName)
            // speed goes through put rather than putString, so it is not turned into text here,
            // unlike the other fields.
            it.put("speed", s)
            it.putString("click_method", clickMethod)
        }
    }

    // patch_dispatcher
    @JvmStatic
    fun reportSlideList(enterFrom: String, tabName: String?, direction: Int) {
        val s = tabName
        val i = direction
        val arr = arrayOf<Any?>(enterFrom, s, i)
        val proxy = PatchProxy.proxy(
            arr,
            null,
            changeQuickRedirect,
            true,
            142020
        )
        if (proxy.isSupported) {
            return
        }
        reportEvent("slide_list") {
            it.putString("enter_from", enterFrom)
            // A null tabName leaves the tab_name key out instead of sending an empty value.
            if (s != null) {
                it.putString("tab_name", s)
            }
            // direction is sent as given, with no range check.
            it.put("direction", i)
        }
    }

    /** The "updated" badge of a screening-history card was shown. */
    @JvmStatic
    fun reportHistoryUpdateBadgeExposed(enterFrom: String, tabName: String?) {
        reportEvent("history_update_badge_show") {
            // As in reportSlideList, a null tabName leaves tab_name out.
            if (tabName != null) {
                it.putString("tab_name", tabName)
            }
            it.putString("enter_from", enterFrom)
        }
    }
}
