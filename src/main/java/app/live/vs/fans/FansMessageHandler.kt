/*
 * Presenter that registers itself for fans club message types when a view attaches. It routes each
 * FANS_CLUB message to one of three listener callbacks according to its action code. Messages that
 * arrive while no view is attached are dropped.
 */
package app.live.vs.fans

import app.live.banner.LiveWidgetHost
import app.live.message.BaseMessage
import app.live.message.CyvaLiaMessage
import app.live.message.presenter.BasePresenter2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.type.MessageType

/**
 * 监听粉丝团相关消息
 */
class FansMessageHandler : BasePresenter2<FansMessageHandler.FansMessageListener>(), OnMessageListener {

  /**
   * Callbacks the attached view implements. The view is also a LiveWidgetHost.
   */
  interface FansMessageListener : LiveWidgetHost {
    fun onCyvaLiaJoined(msg: CyvaLiaMessage)
    fun onCyvaLiaLevelUp(msg: CyvaLiaMessage)
    fun onCyvaLiaGuide(msg: CyvaLiaMessage)
  }

  /**
   * The base attachView runs first. If messageManager is null, no message listener is registered.
   */
  override fun attachView(view: FansMessageListener) {
    if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 49244).isSupported) {
      return
    }
    super.attachView(view)
    messageManager?.apply {
      // this@FansMessageHandler is required because inside apply, this refers to the message
      // manager.
      addMessageListener(MessageType.FANS_CLUB.intType, this@FansMessageHandler)
      // Guide-type messages are registered too, but onMessage only acts on FANS_CLUB, so they
      // reach the empty else branch.
      addMessageListener(MessageType.FANS_CLUB_GUIDE.intType, this@FansMessageHandler)
    }
  }

  override fun onMessage(msg: IMessage) {
    if (PatchProxy.proxy(arrayOf(msg), this, changeQuickRedirect, false, 49245).isSupported) {
      return
    }
    // Returns early when no view is attached.
    view ?: return
    // An IMessage that is not a BaseMessage makes this cast throw ClassCastException.
    when ((msg as BaseMessage).messageType) {
      MessageType.FANS_CLUB -> {
        val message = msg as CyvaLiaMessage
        // Action 1 goes to onCyvaLiaJoined, 2 to onCyvaLiaLevelUp and 4 to onCyvaLiaGuide. Any
        // other value, including 3, does nothing.
        when (message.action) {
          1 -> view?.onCyvaLiaJoined(message)
          2 -> view?.onCyvaLiaLevelUp(message)
          4 -> view?.onCyvaLiaGuide(message)
        }
      }
      else -> {
      }
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
