/*
 * Draws the appended edit label in the card's link color with no underline, and on tap opens the
 * announcement settings through the owning view.
 */
package announcement.fangroup

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class AnnouncementEditSpan(
    private val view : AnnouncementDynamicView,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        view.openAnnouncementSettings()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = view.themeInfo.linkColor
        ds.isUnderlineText = false
    }

}
