/*
 * Bundles the screen-chat tab items with flags for privilege barrage and the admin tab, and an
 * error reason.
 */
package app.screenchat.decoder

import com.bytedance.android.live.profit.privilege.model.ScreenChatTabResponse

data class ScreenChatTabList(
    val list: List<ScreenChatTabResponse.TabItem> = ArrayList(),
    val isPrivilegeBarrageAvailable: Boolean = true,
    val hasAdminTab: Boolean = false,
    val adminTabIndex: Int = -1,
    val shadowType: Int = 0,
    val errorReason: String = ""
) {

    /**
     * Checks only the tab list; the flags and errorReason play no part.
     */
    fun isEmpty(): Boolean {
        return list.isEmpty()
    }

}
