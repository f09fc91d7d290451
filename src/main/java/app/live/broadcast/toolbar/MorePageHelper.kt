/*
 * Logs analytics events for the toolbar's more page and builds the scale animator for its icons.
 * Three of the four methods first hand their arguments to PatchProxy along with the shared
 * changeQuickRedirect field, and they stop if PatchProxy reports the call as supported. reportGame
 * skips that step. Both report methods fill a map of string values and pass it to
 * EventTracker.sendLog under a fixed event name. reportMorePageShow sends nothing when the
 * DataCenter says to skip the more page.
 */
package app.live.broadcast.toolbar

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.Window
import android.view.animation.PathInterpolator

import app.common.util.shouldSkipMorePage
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.ticketsale.PaidLiveUtils
import audience.morepanel.MoreDialogButtonModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object MorePageHelper {
    // Hot-patch hook used by the Robust PatchProxy checks below.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun handleWindowChange(center: DataCenter, window: Window?) {
        // A supported proxy result means the redirect handled the call, so the body below is
        // skipped.
        if (PatchProxy.proxy(arrayOf(center, window), this, changeQuickRedirect, false, 46451).isSupported) {
            return
        }

        if (window != null) {
            // Result is not used here.
            center.shouldSkipMorePage()
        }
    }
    
    fun reportMorePageShow(center: DataCenter, isVerticalScreen: Boolean) {
        // The Boolean goes to the proxy as a Byte: 1 for portrait and 0 otherwise.
        if (PatchProxy.proxy(arrayOf(center, (if (isVerticalScreen) 1 else 0).toByte()), this, changeQuickRedirect, false, 46454).isSupported) {
            return
        }

        if (!center.shouldSkipMorePage()) {
            val params = HashMap<String, String?>()
            // The lookup passes false as its fallback, and its result is cast to Boolean? and
            // asserted non-null before it becomes "1" or "0".
            params["is_connection_button"] = if ((center["data_more_dialog_is_show_interact_more", false] as Boolean?)!!) "1" else "0"
            params["is_paidlive"] = if (PaidLiveUtils.isCenterPaidLive(center)) "1" else "0"
            // The map's value type is String?, so this status is stored as returned.
            params["watch_paidlive_status"] = PaidLiveUtils.getWatchStatus(center)
            params["vs_screen_type"] = if (isVerticalScreen) "portrait" else "landscape"
            EventTracker.getInstance().sendLog("livesdk_more_page_show", params, EventParams::class.java, Room::class.java)
        }
    }

    /**
     * Logs a game entry of the more page (a network icon item) when it is bound at index; other
     * buttons are not logged.
     */
    fun reportGame(buttonModel: MoreDialogButtonModel, isGameStart: Boolean, index: Int) {
        val item = buttonModel.extendedToolbarButton as? ToolbarItem2.NetworkIconItem ?: return
        val params = HashMap<String, String?>()
        params["game_name"] = item.title
        params["position"] = index.toString()
        params["is_game_start"] = if (isGameStart) "1" else "0"
        EventTracker.getInstance().sendLog("livesdk_more_page_game_show", params, EventParams::class.java, Room::class.java)
    }

    fun createScaleAnimator(isIn: Boolean, view: HSImageView?): ObjectAnimator {
        // Unlike the Unit methods, a supported result here also carries the animator to return.
        val patchRet = PatchProxy.proxy(arrayOf((if (isIn) 1 else 0).toByte(), view), this, changeQuickRedirect, false, 46453) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as ObjectAnimator
        }

        var valueHolderY: PropertyValuesHolder?
        var valueHolderX: PropertyValuesHolder?
        var interpolator: PathInterpolator?
        if (!isIn) {
            // The keyframes step by 0.2 and are spread over 300 ms, so they sit 60 ms apart and
            // shrinking reaches 0.6 at 120 ms.
            valueHolderX =
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.80f, 0.60f, 0.40f, 0.20f, 0.0f)
            valueHolderY =
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.80f, 0.60f, 0.40f, 0.20f, 0.0f)
            // Both control points have equal x and y, so the curve is the diagonal and timing
            // stays linear, which also holds for the in-curve.
            interpolator = PathInterpolator(1f, 1f, 0f, 0f)
        } else {
            valueHolderX =
                PropertyValuesHolder.ofFloat("scaleX", 0.0f, 0.20f, 0.40f, 0.60f, 0.80f, 1.0f)
            valueHolderY =
                PropertyValuesHolder.ofFloat("scaleY", 0.0f, 0.20f, 0.40f, 0.60f, 0.80f, 1.0f)
            interpolator = PathInterpolator(0f, 0f, 1f, 1f)
        }

        // X and Y share the same keyframes, so the view scales uniformly.
        val animator = ObjectAnimator.ofPropertyValuesHolder(view, valueHolderX, valueHolderY)
        animator.setInterpolator(interpolator)
        animator.setDuration(300)
        return animator
    }
}
