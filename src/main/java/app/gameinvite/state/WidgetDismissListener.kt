/*
 * When the audience invite dialog closes, drops the widget's reference to it, resets the panel
 * state to 0, then lets the widget handle the dismissal.
 */
package app.gameinvite.state

import android.content.DialogInterface
import com.bytedance.android.livesdk.wgamex.gameinvite.WGameInviteControlWidget

/**
 * 游戏邀请 panel 关闭监听器
 */
class WidgetDismissListener(private val widget: WGameInviteControlWidget) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        widget.audienceDialog = null
        widget.audienceViewModel.nextLiveData.value = 0
        WGameInviteControlWidget.handleDialogDismiss(widget)
    }
}
