/*
 * Adapts a UserInfoMiddleElement to ViewSlots, choosing the header, top, bottom and footer views
 * and the tabs from its tabConfig type and two-line mode. Every getter reads the element's state
 * at call time, so nothing is cached.
 */
package app.live.userinfo.binding

import android.view.View
import app.chat.panel.ViewSlots
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement

class ElementViewProvider(
    private val element: UserInfoMiddleElement,
    private val label: String,
) : ViewSlots {

    /**
     * Falls back to 3 when tabConfig or its current type is null.
     */
    override val layoutRes: Int
        get() = element.tabConfig?.currentTabType ?: 3

    override fun getHeaderView(): View? =
        if (element.isTwoLineMode() && element.headerTextView?.visibility == View.VISIBLE) element.headerTextView else null

    override val title: String
        get() = label

    override fun getTabs(): List<Pair<String, String>>? =
        if (element.tabConfig?.currentTabType == 10) {
            // With a null context this returns an empty list rather than null.
            buildList {
                element.context?.let { context ->
                    add(Pair(context.getString(R.string.live_room_current_room_online_count_label), element.onlineCount))
                    add(Pair(context.getString(R.string.live_room_current_room_ticket_label, ""), element.ticketCount))
                }
            }
        } else {
            null
        }

    override fun getTopView(): View? {
        if (element.isTwoLineMode()) {
            return null
        }
        // Type 9 returns labelContainer only while it is visible, and otherwise returns null
        // without falling back to leftView.
        if (element.tabConfig?.currentTabType == 9) {
            return element.labelContainer?.takeIf { it.visibility == View.VISIBLE }
        }
        // rightTextView is returned whatever its visibility, and may itself be null.
        return element.leftView?.takeIf { it.visibility == View.VISIBLE } ?: element.rightTextView
    }

    override fun getBottomView(): View? =
        if (element.tabConfig?.currentTabType == 11) element.labelContainer else null

    override fun getFooterView(): View? =
        if (element.isTwoLineMode() && element.footerTextView?.visibility == View.VISIBLE) element.footerTextView else null
}
