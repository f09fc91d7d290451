/*
 * A LiveData observer that forwards a Boolean to the VS player client's image layout, passing 1
 * for true and 0 for false. A null value or a missing player client changes nothing, and
 * non-Boolean values fail at the cast.
 */
package app.live.interaction

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VSPlayerImageLayoutObserver<T>(private val widget: VSPlayerWidget) : Observer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: T?) {
        val bool: Boolean? = t as Boolean?
        if (PatchProxy.proxy(arrayOf(bool), this, changeQuickRedirect, false, 43327).isSupported) {
            return
        }
        if (bool != null) {
            // The client is looked up on every change, so a client created after this observer is
            // still reached.
            var livePlayerClient: ILivePlayerClient? = widget.getPlayerClientInstance()
            if (livePlayerClient != null) {
                livePlayerClient.setImageLayout(if (bool) 1 else 0)
            }
        }
    }
}
