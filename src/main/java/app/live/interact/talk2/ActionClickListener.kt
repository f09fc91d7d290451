/*
 * On click, stores the owner's anchorPosition as the guest context's seat index when a context
 * exists, then dismisses the host view.
 */
package app.live.interact.talk2

import android.view.View
import app.live.degrade.VoiceChatGuestContext

/**
 * @description:点击后设置麦位并关闭弹窗
 */
internal class ActionClickListener(private val owner: AudioTalkFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        VoiceChatGuestContext.get()?.setSeatIndex(owner.anchorPosition)
        owner.hostView?.dismiss()
    }
}
