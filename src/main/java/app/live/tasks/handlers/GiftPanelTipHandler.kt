/*
 * Task handler for webcast_inroom_giftpaneltip that asks the gift core service to open the gift
 * dialog with a tip image taken from the schema's data entry, then completes the task at once.
 */
package app.live.tasks.handlers

import com.bytedance.android.live.core.gift.IGiftCoreService
import app.core.ServiceLocator
import app.live.tasks.TaskHandler
import app.live.tasks.TaskHandlerKey
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 打开礼物面板
 */
@TaskHandlerKey("webcast_inroom_giftpaneltip")
class GiftPanelTipHandler : TaskHandler<Unit>() {

    override fun handle(schema: Map<String, Any?>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(schema),
                this,
                changeQuickRedirect,
                false,
                34155
            ).isSupported
        ) {
            return
        }
        // The string template turns any value into text. A null schema or a missing data entry
        // therefore yields the literal "null" as the image URL.
        val imageUrl = "${schema?.get("data")}"
        val IGiftCoreService = IGiftCoreService::class.java
        ServiceLocator.getService(IGiftCoreService).openGiftDialogWithTip(imageUrl)
        // Completion is signalled right after the request to open the dialog, without waiting for
        // the dialog to appear.
        complete(null)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
