/*
 * Builds a modal dialog from a fixed layout and style that can't be cancelled by touching outside
 * it. It then looks up the title, content, padding text, tips entry (container, icon, text) and
 * left and right buttons once, so callers can fill them through the public fields.
 */
package app.live.interaction

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.bytedance.android.live.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BanTipsDialog(
    context: Context?
) : Dialog(context, R.style.garvinia_live_dialog) {

    /**
     * Every view field starts as null and is filled only by the lookups in the init block, so
     * callers must null-check before use.
     */
    var contentText : TextView? = null

    var titleText //标题
            : TextView? = null

    var tipsEnterText : TextView? = null

    var rightButton : Button? = null

    var leftButton : Button? = null

    var paddingText : TextView? = null

    var tipsEnterContainer : View? = null
    var tipsEnterIcon: View? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        setContentView(R.layout.garvinia_dialog_ban_tips_layout)
        setCanceledOnTouchOutside(false)
        // When PatchProxy reports the call as supported, the lookups are skipped and every view
        // field stays null.
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 42182).isSupported) {
            titleText = findViewById(R.id.room_center_title)
            contentText = findViewById(R.id.room_center_content)
            tipsEnterText = findViewById(R.id.tips_enter)
            rightButton = findViewById(R.id.room_right_button)
            tipsEnterContainer = findViewById(R.id.tips_enter_container)
            tipsEnterIcon = findViewById(R.id.tips_enter_icon)
            leftButton = findViewById(R.id.room_left_button)
            paddingText = findViewById(R.id.room_center_padding)
        }
    }
}
