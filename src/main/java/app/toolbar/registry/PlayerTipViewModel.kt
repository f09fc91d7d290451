/*
 * Holds player tip state. Show events carry a tip item, hide events carry a tip's string key, and
 * a key-to-flag map records which tips are visible.
 */
package app.toolbar.registry

import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.IEventMember
import com.bytedance.live.datacontext.createEvent

class PlayerTipViewModel : CompletableViewModel() {

    // 管理 VSPlayerTipItem 的显示事件
    val mShowPlayerTipEvent: IEventMember<VSPlayerTipItem> by createEvent()

    val mHidePlayerTipEvent: IEventMember<String> by createEvent()

    var tipVisibility: MutableMap<String, Boolean> = mutableMapOf()

    val isTipsShowing: IEventMember<Boolean> by createEvent()

    /**
     * Returns true at the first entry whose flag is true, and false when the map is empty.
     */
    fun hasVisibleTip(): Boolean {
        tipVisibility.entries.forEach {
            if (it.value) {
                return true
            }
        }
        return false
    }
}
