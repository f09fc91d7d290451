/*
 * Runs the confirmed disconnect. When its dialog button is pressed, it dismisses the dialog and
 * asks the interaction service to remove the linked user identified by the three constructor
 * values.
 */
package app.live.tasks.handlers

import android.content.DialogInterface
import app.core.ServiceLocator
import app.logging.LogUtils
import com.bytedance.android.live.renberex.api.IInteractService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @brief 踢出连麦
 */
class KickConnectionClickListener(private val uid: String, private val secId: String, private val nickName: String): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (!PatchProxy.proxy(arrayOf<Any>(dialog, which), this, changeQuickRedirect, false, 34158).isSupported) {
            dialog.dismiss()
            // uid.toLong() throws on non-numeric text, and the !! throws if no service is
            // returned. Both are caught here and only logged, after the dialog has already been
            // dismissed.
            try {
                ((ServiceLocator.getService(IInteractService::class.java))!!)
                        .kickOutLinkUserInChatRoom(uid.toLong(), secId, nickName)
            } catch (e: Exception) {
                LogUtils.debug("NewUserProfile", "kickOutLinkUserInChatRoom-error")
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
