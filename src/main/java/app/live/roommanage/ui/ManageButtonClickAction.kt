/*
 * Routes a click to the button's listener by its state: 0 calls onHandle and 1 calls onReHandle,
 * while other states or a null listener do nothing.
 */
package app.live.roommanage.ui

import android.view.View
import com.bytedance.android.livesdk.chatroom.roommanage.common.RoomManageButton

class ManageButtonClickAction(private val button: RoomManageButton) : (View) -> Unit {
    override fun invoke(view: View) {
        when(button.state) {
            0 -> button.handleListener?.onHandle()
            1 -> button.handleListener?.onReHandle()
        }
    }
}
