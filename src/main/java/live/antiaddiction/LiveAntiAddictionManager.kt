/*
 * Acts as the shared anti-addiction view model, found by name, that the notice fragment reads and
 * updates. It holds the vertical pager reference and the isShowing flag, and it forwards status
 * changes and remind-shown marks to the host business service. All host calls go through
 * ServiceLocator each time.
 */
package live.antiaddiction

import android.annotation.SuppressLint
import app.core.ServiceLocator
import app.event3.CompletableViewModel
import app.event3.findViewModel
import app.live.room.callback.DialogManager
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.widget.LiveVerticalViewPager

class LiveAntiAddictionManager : CompletableViewModel() {
    /**
     * Must be set from outside for setViewPagerScrollable to do anything; while it is null,
     * locking and unlocking are no-ops.
     */
    @SuppressLint("StaticFieldLeak")
    var viewPager: LiveVerticalViewPager? = null

    /**
     * Set true by the fragment's onShow and false in its onDestroyView; the fragment's onStart and
     * onDestroyView read it to decide whether to time and report.
     */
    var isShowing = false

    var remindListener: DialogManager.RoomListener? = null

    companion object {
        @JvmStatic
        fun getShared(): LiveAntiAddictionManager? {
            // Same lookup as getInstance.
            return this.getInstance()
        }

        @JvmStatic
        fun getInstance(): LiveAntiAddictionManager? {
            // Returns null when nothing is registered under this name or the registered object is
            // of another type.
            val findViewModel = findViewModel("LiveAntiAddictionManager")
            if (findViewModel !is LiveAntiAddictionManager) return null
            return findViewModel
        }
    }

    /**
     * Passes the anti-addiction status to the host.
     * @param isShowing 防沉迷弹窗是否曝光
     * @param blockLive 是否是硬拦截
     */
    fun reportAddictionStatus(isShowing: Boolean, blockLive: Boolean) {
        ServiceLocator.getService(IHostBusiness::class.java).changeAntiAddictionStatus(isShowing, blockLive)
    }

    /**
     * disable/enable vertical viewpager scrollable
     */
    fun setViewPagerScrollable(canScroll: Boolean) {
        viewPager?.setCanScroll(canScroll)
    }

    fun markRemindEventShown(eventId: AntiAddictionPatchHolder?, scene: AntiAddictionStateHolder?) {
        ServiceLocator.getService(IHostBusiness::class.java).markRemindEventShown(eventId, scene)
    }
}
