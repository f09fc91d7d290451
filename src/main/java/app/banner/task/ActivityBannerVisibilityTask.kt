/*
 * Shows or hides the landscape top-right activity indicator of the given tetris for the given
 * room. A registered PatchProxy redirect may first replace the whole run. A second redirect may
 * then supply the enable decision for the tetris and room. Only when neither reports support does
 * the task apply the room auth-status rule itself.
 */
package app.banner.task

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.livesdk.chatroom.tetris.landscape.LandscapeTopRightActivityBannerTetris
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ActivityBannerVisibilityTask(
    private val tetris: LandscapeTopRightActivityBannerTetris,
    private val room: Room?
) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        // A supported result means a patch already handled this run, so nothing else happens.
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 41603).isSupported) {
            return
        }
        val group: ViewGroup = tetris.activityIndicator
        val result = PatchProxy.proxy(
            arrayOf<Any?>(tetris, room),
            null,
            LandscapeTopRightActivityBannerTetris.changeQuickRedirect,
            true,
            41615
        )
        val enableBanner = if (result.isSupported) {
            result.result as Boolean
        } else {
            // the banner is shown unless the room's auth status disables it
            room != null && room.mRoomAuthStatus != null && room.mRoomAuthStatus.enableBanner != 2
        }
        // Example: a null room, a null auth status or an enableBanner of 2 gives GONE, which also
        // removes the indicator from layout. Any other enableBanner value gives VISIBLE.
        group.visibility =
            if (enableBanner) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}
