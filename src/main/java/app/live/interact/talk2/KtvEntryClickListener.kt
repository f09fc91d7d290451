/*
 * Opens the KTV room dialog with the owner's context and data center, then dismisses the host
 * view, but only when openVoiceKtvRoom exists and holds true.
 */
package app.live.interact.talk2

import android.view.View
import app.core.ServiceManager
import com.bytedance.android.livesdk.ktvapi.IKtvService

/**
 * @description:点歌入口点击，打开KTV房间弹窗
 */
class KtvEntryClickListener(private val owner: AudioTalkFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val openVoiceKtvRoom = owner.roomViewModel?.openVoiceKtvRoom
        if (openVoiceKtvRoom == null || !openVoiceKtvRoom.value) return

        ServiceManager.getService(IKtvService::class.java).openKtvRoomDialog(owner.context, owner.dataCenter)
        owner.hostView?.dismiss()
    }
}
