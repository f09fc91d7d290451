/*
 * Registers itself with ServiceLocator as the IRoomUserInfoService when constructed, and tells
 * callers which oval follow widget class to use. OvalFollowWidget is returned when
 * NewBottomProfileGate reports the new bottom profile as enabled, and NewAnimOvalFollowWidget
 * otherwise.
 */
package com.bytedance.android.livesdk.provideservices

import androidx.annotation.Keep
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.room.IRoomUserInfoService
import com.bytedance.android.livesdk.chatroom.widget.NewAnimOvalFollowWidget
import com.bytedance.android.livesdk.chatroom.widget.OvalFollowWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import app.live.fans.widget.NewBottomProfileGate

@Keep
open class RoomUserInfoService : IRoomUserInfoService {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // Registration runs during construction, so the service can be found through
        // ServiceLocator as soon as an instance exists.
        ServiceLocator.register(IRoomUserInfoService::class.java, this)
    }

    override fun getOvalFollowWidget(): Class<out LiveRecyclableWidget> {
        // When a Robust patch reports isSupported, the patch's result is returned instead of
        // running the gate check below.
        val redirect = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            83545
        )
        if (redirect.isSupported) {
            return redirect.result as Class<out LiveRecyclableWidget>
        }
        return if (NewBottomProfileGate.isNewBottomProfileEnabled()) {
            OvalFollowWidget::class.java
        } else {
            NewAnimOvalFollowWidget::class.java
        }
    }
}
