/*
 * Returns color resource ids for message text. Unless a patch redirect answers, both getters
 * ignore their MessageScene, so every scene gets the same secondary and the same primary color.
 */
package chat.message.content

import com.bytedance.android.live.interactivity.R
import app.live.room.callback.MessageScene
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object MessageColorProvider {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun getSecondaryColor(type: MessageScene): Int {
        val result = PatchProxy.proxy(
            arrayOf(type),
            this,
            changeQuickRedirect,
            false,
            72095
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // This is a resource id, not a packed ARGB value, so it must be resolved through Resources
        // before drawing.
        return R.color.garvinia_hs_s38
    }

    fun getPrimaryColor(type: MessageScene): Int {
        val result = PatchProxy.proxy(
            arrayOf(type),
            this,
            changeQuickRedirect,
            false,
            72094
        )
        if (result.isSupported) {
            return result.result as Int
        }
        return R.color.garvinia_hs_s39
    }
}
