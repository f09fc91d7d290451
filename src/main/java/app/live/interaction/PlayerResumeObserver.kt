/*
 * A LiveData observer that resumes the live player widget when it receives true and the
 * PlayerSettings resume switch is enabled. False, null or a disabled switch leave the player
 * alone. The value is cast to Boolean, so T must hold Boolean values at runtime.
 */
package app.live.interaction

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ui.util.player.PlayerSettings

class PlayerResumeObserver<T>(private val widget: LivePlayerWidget) : Observer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: T?) {
        val booleanValue: Boolean? = t as Boolean?
        if (PatchProxy.proxy(arrayOf(booleanValue), this, changeQuickRedirect, false, 42418)
                .isSupported
        ) {
            return
        }
        if (booleanValue != null && booleanValue && PlayerSettings.isResumeEnabled()) {
            if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, LivePlayerWidget.changeQuickRedirect, true, 42541)
                    .isSupported
            ) {
                widget.resumePlayer()
            }
        }
    }
}
