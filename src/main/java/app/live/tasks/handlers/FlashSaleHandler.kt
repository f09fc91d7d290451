/*
 * Task handler for webcast_inroom_usercard_flash_sale that opens a hybrid page after a
 * three-second countdown over the current top activity. It records that the flash entry was
 * clicked, validates targetId, and then passes target_id and a click time to LivePageView in a
 * Bundle.
 */
package app.live.tasks.handlers

import android.os.Bundle
import app.core.ServiceLocator
import app.live.interaction.CountdownDialog
import app.live.tasks.TaskHandler
import app.live.tasks.TaskHandlerKey
import app.playback.progress.LivePageView
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 进入闪购ecom页
 */
@TaskHandlerKey("webcast_inroom_usercard_flash_sale")
class FlashSaleHandler : TaskHandler<Unit>() {

    override fun handle(schema: Map<String, Any?>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(schema),
                this,
                changeQuickRedirect,
                false,
                34201
            ).isSupported
        ) {
            return
        }

        // Set before any validation, so the clicked flag is stored even when the handler later
        // returns early.
        LiveSettingKeys2.ecFlashRedDotClickEver.setValue(true)

        val targetId = schema?.get("targetId") as? String
        // Only an empty string aborts. A missing or non-String targetId stays null, carries on,
        // and is sent as "" in the bundle.
        if (targetId != null && (targetId.length == 0)) {
            return
        }

        // Without a foreground activity there is nothing to host the countdown, so the handler
        // stops silently.
        val ctx = ServiceLocator.getService(IHostApp::class.java).topActivity ?: return
        CountdownDialog.showCountdown(ctx, 3) {
            val bundle = Bundle().apply {
                putString("target_id", targetId ?: "")
                // The timestamp is taken when the countdown callback runs, not when handle was
                // called.
                putLong("click_time", System.currentTimeMillis())
            }
            ServiceLocator.getService(LivePageView::class.java).createHybridView(ctx, bundle)
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
