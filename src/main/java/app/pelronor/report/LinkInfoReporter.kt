/*
 * Reports how long the audience sees guests linked. The constructor registers a listener on the
 * user manager. When the linked count goes from 0 to positive, a show event starts timing; when it
 * goes from positive to 0, the elapsed duration is reported. onSceneChange splits an ongoing link
 * into per-scene durations. release unregisters the listener, reports any open duration, and makes
 * later scene and list changes return early. showStartTime is the shared marker between
 * reportGuestShow and reportGuestConnectionDuration.
 */
package app.pelronor.report

import android.os.SystemClock
import app.link.event.LinkLogger
import g.a.a.b.a.r.callback.LinkUserManager
import app.sytato.platform.model.LinkPlayerInfo
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LinkInfoReporter(val userCenter: LinkUserManager<LinkPlayerInfo>) {

    /**
     * Set only by release; the scene and list handlers check it and return early.
     */
    var released: Boolean = false
    /**
     * Last count seen from userCenter.getCount(); changes across zero drive the reports.
     */
    var linkCount: Int = 0
    /**
     * SystemClock.elapsedRealtime at the last show report, or 0 when no show is open.
     */
    var showStartTime: Long = 0

    val linkListListener: LinkUserManager.EmptyUserListener<LinkPlayerInfo>
            = object : LinkUserManager.EmptyUserListener<LinkPlayerInfo>() {
        override fun onItemsChanged(list: MutableList<LinkPlayerInfo>?) {
            if (PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false,
                            20901).isSupported) {
                return
            }
            // A null list is ignored; otherwise the count is read from userCenter, not from the
            // list.
            list ?: return

            onLinkListChange(list)
        }
    }

    init {
        userCenter.addListener(linkListListener)
    }

    /**
     * 场景变化上报.
     */
    fun onSceneChange(oldSceneMode: Int, newSceneMode: Int) {
        if (PatchProxy.proxy(arrayOf(oldSceneMode, newSceneMode), this, changeQuickRedirect, false, 20902).isSupported) {
            return
        }
        if (released) {
            return
        }

        LogUtils.info(TAG,
                "onSceneChange: from=${oldSceneMode}, to=${newSceneMode}, linkCount=$linkCount")

        // While linked, the old scene's duration is closed and a new show is opened for the new
        // scene; for example, a link spanning scenes 1 and 2 yields two durations.
        if (linkCount > 0) {
            reportGuestConnectionDuration(oldSceneMode)
            reportGuestShow(newSceneMode)
        }
    }

    /**
     * 释放.
     */
    fun release(sceneMode: Int = 0) {
        if (PatchProxy.proxy(arrayOf(sceneMode), this, changeQuickRedirect, false, 20906).isSupported) {
            return
        }
        if (released) {
            return
        }

        LogUtils.info(TAG, "release: linkCount=$linkCount")

        // The final duration uses the given sceneMode, and linkCount is then zeroed.
        userCenter.removeListener(linkListListener)
        released = true
        if (linkCount > 0) {
            reportGuestConnectionDuration(sceneMode)
        }
        linkCount = 0
    }

    private fun onLinkListChange(list: MutableList<LinkPlayerInfo>?) {
        if (PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 20908).isSupported) {
            return
        }

        if (released) {
            return
        }

        val newLinkCount = userCenter.getCount()
        LogUtils.info(TAG, "onLinkListChange: curLinkCount = $linkCount," + " newLinkCount=" + newLinkCount)

        if (linkCount == 0 && newLinkCount > 0) {
            // 开始连麦，上报查看嘉宾连麦开始
            // 如果之前有数据，说明正在连麦中，是连麦人数的变化，说明嘉宾数量变化了，不需要上报
            reportGuestShow()
        } else if (linkCount > 0 && newLinkCount == 0) {
            // 结束连麦，上报查看嘉宾连麦结束
            reportGuestConnectionDuration()
        }

        // Stored after the comparison, so the next change is compared against this count.
        linkCount = newLinkCount
    }

    fun reportGuestShow(sceneMode: Int = 0) {
        if (PatchProxy.proxy(arrayOf(sceneMode), this, changeQuickRedirect, false, 20904).isSupported) {
            return
        }
        LogUtils.info(TAG, "reportSeeGuestShow: livesdk_audience_guest_connection_show")
        // elapsedRealtime is monotonic, so the duration is not affected by wall-clock changes.
        showStartTime = SystemClock.elapsedRealtime()
        LinkLogger.LinkInfoReport.reportGuestShow(sceneMode)
    }

    fun reportGuestConnectionDuration(sceneMode: Int = 0, functionType: Int? = null) {
        if (PatchProxy.proxy(arrayOf(sceneMode, functionType), this, changeQuickRedirect, false, 20910).isSupported) {
            return
        }
        LogUtils.info(TAG, "reportSeeGuestConnectionDuration: showStartTime=$showStartTime")
        // Reports only when a show is open, and clearing it afterwards means a second call without
        // a new show does nothing. Example: a show at 10000 ms and a call at 25000 ms give a
        // duration of 15000 ms.
        if (showStartTime > 0) {
            val now = SystemClock.elapsedRealtime()
            val duration = now - showStartTime
            LogUtils.info(TAG, "reportSeeGuestConnectionDuration: livesdk_audience_guest_connection_duration" +
                    ", duration=$duration ms")
            LinkLogger.LinkInfoReport.reportGuestConnectionDuration(duration, sceneMode, functionType)
            showStartTime = 0
        }
    }

    companion object {
        private const val TAG = "LinkInfoReportHelper"
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
