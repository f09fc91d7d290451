/*
 * Handles a tap on the bottom sing entry in its normal state. It logs the click, then opens the
 * room or adjust dialog, passing whether the current user is the singer. If the patch proxy
 * reports that it handled the call, the method returns before doing any of this.
 */
package app.ktv.room.card

import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardWidget
import app.ktv.music.stats.KtvLogger
import app.ktv.conflict.KtvComponent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class CardNormalStateAction(
    private val widget: KtvRoomCardWidget
) : Function0<Unit> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        // When isSupported is true, a patch has already run in place of this body, so the method
        // returns without logging or opening the dialog.
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                77953
            ).isSupported
        ) {
            return
        }
        KtvLogger.instance.reportKtvSingIconClick("bottom", "normal")
        // If the component or its value is null, the user is treated as not singing.
        val isSinger = KtvComponent.getInstance()
            ?.currentUserIsSinger
            ?.value as Boolean? ?: false
        widget.showKtvRoomOrAdjustDialog("bottom", isSinger)
    }
}
