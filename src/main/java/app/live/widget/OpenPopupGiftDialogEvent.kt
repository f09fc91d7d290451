/*
 * Event data asking to open the popup gift dialog, carrying the click source.
 */
package app.live.widget

import com.meituan.robust.ChangeQuickRedirect

 data class OpenPopupGiftDialogEvent(val clickSource: String) {
    companion object {
        @get:JvmName("getChangeQuickRedirect")
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
