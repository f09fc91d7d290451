/*
 * Passes a tap on the push-setting area to the item's callback, together with the item's current
 * push state.
 */
package app.live.dynamic

import android.view.View
import app.live.dynamic.NotificationUserAdapter.NotificationUserItem

class NotificationToggleListener(
    private val item: NotificationUserItem,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 将当前推送状态通知上层
        item.callback.onNotify(item.pushState)
    }
}
