/*
 * Shows or hides the third-row activity banner container of a portrait tetris. It first resolves
 * the container, then the visibility. Each time, a PatchProxy redirect may supply the answer
 * before the local logic runs. The visibility has two redirect layers: a static one keyed on the
 * tetris and room, and an instance one on the tetris. With no container, nothing changes.
 */
package app.banner.tetris

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.livesdk.chatroom.tetris.portrait.PortraitRow3rdTetris
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class Row3rdBannerVisibilityTask(
    private val tetris: PortraitRow3rdTetris,
    private val room: Room?
) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 41682).isSupported) {
            return
        }
        val containerResult = PatchProxy.proxy(
            arrayOf<Any?>(this.tetris),
            null,
            PortraitRow3rdTetris.changeQuickRedirect,
            true,
            41703
        )
        // A null container, whether returned by a redirect or by the tetris, skips the whole
        // update below.
        val container: ViewGroup? = if (containerResult.isSupported) {
            containerResult.result as ViewGroup?
        } else {
            tetris.activityBannerView
        }
        if (container != null) {
            val visibleResult = PatchProxy.proxy(
                arrayOf<Any?>(this.tetris, this.room),
                null,
                PortraitRow3rdTetris.changeQuickRedirect,
                true,
                41692
            )
            val isVisible: Boolean = if (visibleResult.isSupported) {
                visibleResult.result as Boolean
            } else {
                val enableResult = PatchProxy.proxy(
                    arrayOf<Any?>(this.room),
                    this.tetris,
                    PortraitRow3rdTetris.changeQuickRedirect,
                    false,
                    41697
                )
                if (enableResult.isSupported) {
                    enableResult.result as Boolean
                } else {
                    // A null room, a null auth status or an enableBanner of 2 disables the banner.
                    val enableBanner = this.room != null && this.room.mRoomAuthStatus != null
                            && this.room.mRoomAuthStatus.enableBanner != 2
                    // A null data center hides the banner. Example: enabled with a stored count of
                    // 3 gives VISIBLE, while a count of 0 gives GONE. The cast to Int throws if
                    // the stored value is not an Int.
                    val center = this.tetris.dataCenter
                    // The banner shows only when enabled and the looked-up count is positive.
                    center != null && enableBanner
                            && (center.get("data_activity_banner_number", 0) as Int) > 0
                }
            }
            // GONE also gives up the container's layout space, unlike INVISIBLE.
            container.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
