/*
 * Decides from the tetris's room auth status whether the portrait right-bottom banner should be
 * visible, and applies that through setBannerVisible. PatchProxy redirects can replace either the
 * run or the setter.
 */
package app.banner.tetris

import com.bytedance.android.livesdk.chatroom.tetris.portrait.PortraitRightBottomBannerTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PortraitBannerVisibilityTask(
    private val tetris: PortraitRightBottomBannerTetris
) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 41653).isSupported) {
            return
        }
        // visible only when an auth status exists and does not disable the banner
        val isVisible: Boolean = this.tetris.room?.mRoomAuthStatus != null
                && this.tetris.room?.mRoomAuthStatus?.enableBanner != 2
        // Example: a null room makes the first null check false, so false goes to the redirect as
        // byte 0. An auth status with enableBanner 1 gives true and byte 1.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(this.tetris, java.lang.Byte.valueOf((if (isVisible) 1 else 0).toByte())),
                null,
                PortraitRightBottomBannerTetris.changeQuickRedirect,
                true,
                41671
            ).isSupported
        ) {
            this.tetris.setBannerVisible(isVisible)
        }
    }
}
