/*
 * When invoked with a message manager, registers a listener for prompter-type messages. Each
 * message that is a PrompterMessage is logged and forwarded to the PrompterDataContext's
 * onPromptMessage. Null messages and messages of any other type are dropped.
 */
package live.admin.prompt.ui

import app.live.message.PrompterMessage
import app.logging.LogUtils
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.type.MessageType

class PrompterMessageRegistrar(private val prompter: PrompterDataContext) :
  (IMessageManager) -> Unit {
  override fun invoke(manager: IMessageManager) {
    manager.addMessageListener(MessageType.PROMPTER_MESSAGE.intType, object : OnMessageListener {
      override fun onMessage(message: IMessage?) {
        val m = (message as? PrompterMessage) ?: return
        LogUtils.debug("PrompterDataContext", "received prompt message: ${m.content}")
        prompter.onPromptMessage(m)
      }
    })
  }
}
