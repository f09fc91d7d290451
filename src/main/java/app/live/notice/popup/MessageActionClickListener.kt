/*
 * On click, it runs the message's hint as an action. The hint is turned into a schema URL and
 * passed, with the clicked view's context, to the ILiveActionHandler service.
 */
package app.live.notice.popup

import android.view.View
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import app.core.ServiceLocator
import app.live.message.ExtraMessage
import app.live.room.SchemaUrlUtils

class MessageActionClickListener(@JvmField val message: ExtraMessage) : View.OnClickListener {
  companion object {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }

  override fun onClick(v: View) {
    if (com.meituan.robust.PatchProxy.proxy(
        arrayOf<Any?>(
          v
        ),
        this,
        changeQuickRedirect,
        false,
        31832
      )
        .isSupported) return
    // If the hint is null, the click does nothing.
    message.hint?.let { action ->
      val handler =
        ServiceLocator.getService(ILiveActionHandler::class.java)!!
      handler.handle(v.context, SchemaUrlUtils.buildSchemaUrlWithOptions(action))
    }
  }
}
