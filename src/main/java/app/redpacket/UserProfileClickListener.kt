/*
 * Click listener bound to one red packet: each click posts a UserProfileEvent for that packet's
 * sender through the EventBus instance, unless PatchProxy handles the call first.
 */
package app.redpacket

import android.view.View
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import app.events.EventBus
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UserProfileClickListener(private val redPacket: RedPacketInfo) : View.OnClickListener {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun onClick(v: View) {
    if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 29790).isSupported) return
    else EventBus.getInstance().post(UserProfileEvent(redPacket.sender))
  }

}
