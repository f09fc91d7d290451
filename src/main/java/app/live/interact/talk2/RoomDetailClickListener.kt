/*
 * Opens the room settings dialog for the current room, then dismisses the host view.
 */
package app.live.interact.talk2

import android.view.View
import app.core.ServiceManager
import app.live.interact.scene.AudioTalkSettingDialog
import com.bytedance.android.live.room.IRoomService

/**
 * @description:
 *  房间设置点击，打开房间设置弹窗
 */
class RoomDetailClickListener(private val owner: AudioTalkFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val roomService = ServiceManager.getService(IRoomService::class.java)
        // Returns before anything changes when there is no current room or no context.
        val room = roomService.getCurrentRoom() ?: return

        val context = owner.context ?: return
        // The new dialog is stored in owner.settingDialog, replacing any earlier reference.
        owner.settingDialog = AudioTalkSettingDialog(room, owner.roomViewModel, owner.dataCenter, context)
        owner.settingDialog?.show()
        owner.hostView?.dismiss()
    }
}
