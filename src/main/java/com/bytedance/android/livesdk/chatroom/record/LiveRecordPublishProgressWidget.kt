/*
 * Shows a small tip with the publish progress of a recorded video and places it over the toolbar's
 * more button. onInit finds the text view, and onBind resets the tip and registers the widget with
 * the recorder from ActionHandlerHub for both record and publish events. onReleaseData removes
 * both listeners and hides the tip. Publish events drive the container: start places and shows it,
 * progress rewrites the text, and finish, failure or unknown hide it again. Record status toggles
 * only the inner text.
 */
package com.bytedance.android.livesdk.chatroom.record

import android.view.View
import android.widget.TextView

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.broadcast.toolbar.ToolbarManager
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.listeners.ActionHandlerHub
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.dpToPxInt
import app.live.room.callback.PublishRecorder.PublishListener
import app.live.room.callback.PublishRecorder.PublishStatus
import app.live.room.callback.PublishRecorder.RecordStatus
import app.live.room.callback.PublishRecorder.RecordStatusListener
import app.logging.LogUtils

class LiveRecordPublishProgressWidget : LiveRecyclableWidget(), PublishListener, RecordStatusListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onInit(vararg args: Any?) {
        // When the patch proxy reports the call as supported, the method returns without running
        // its body; the other methods use the same guard.
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 40276).isSupported) {
            return
        }
        // onBind and the callbacks reach progressTip through safe calls, so until this runs they
        // leave the text untouched.
        progressTip = contentView.findViewById(R.id.tv_content)
    }

    var progressTip: TextView? = null

    override fun onRecordStatusChanged(status: RecordStatus) {
        if (PatchProxy.proxy(arrayOf<Any?>(status), this, changeQuickRedirect, false, 40281).isSupported) {
            return
        }
        // This changes only the text view, never contentView, so the text stays hidden whenever
        // the container is GONE.
        when (status) {
            RecordStatus.RECORDING -> {
                progressTip?.visibility = View.GONE
            }
            else -> {
                progressTip?.visibility = View.VISIBLE
            }
        }
    }

    override fun onBind(vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 40277).isSupported) {
            return
        }
        // The tip is reset before listening, so publish events that arrive later build on a hidden
        // tip showing 0.
        progressTip?.visibility = View.VISIBLE
        resetProgress()
        ActionHandlerHub.getInstance().getRecorder().addStatusListener(this)
        ActionHandlerHub.getInstance().getRecorder().addPublishListener(this)
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40278).isSupported) {
            return
        }
        // This undoes both registrations from onBind, so the shared recorder no longer calls back
        // into a released widget.
        ActionHandlerHub.getInstance().getRecorder().removePublishListener(this)
        ActionHandlerHub.getInstance().getRecorder().removeStatusListener(this)
        contentView.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_view_publish_video_progress_tip
    }

    fun resetProgress() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 40275).isSupported) {
            return
        }
        contentView.visibility = View.GONE
        // Rewriting the text with 0 makes the next publish start from 0 even while the container
        // is hidden.
        progressTip?.text = ResUtil.getFormattedString(R.string.garvinia_publish_video_progress_tip, 0)
    }

    override fun getSpm(): String {
        return "a100.a100.a228"
    }

    override fun onPublishStatusChanged(status: PublishStatus, progress: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(status, progress), this, changeQuickRedirect, false, 40282).isSupported) {
            return
        }
        // Other statuses change nothing here, but they still reach the log below.
        when (status) {
            PublishStatus.PUBLISH_START -> adjustContainerPosition()
            PublishStatus.PUBLISH_PROGRESS -> updateProgress(progress)
            PublishStatus.PUBLISH_FINISH -> {
                ToastUtils.showResToast(R.string.garvinia_live_record_publish_success)
                resetProgress()
            }
            PublishStatus.PUBLISH_FAILED, PublishStatus.UNKNOW -> resetProgress()
            else -> {}
        }

        LogUtils.error("LiveRecordPublishProgressWidget",
                "publish video status:${status.name} progress:${progress}")
    }

    private fun updateProgress(progress: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(progress), this, changeQuickRedirect, false, 40280).isSupported) {
            return
        }
        progressTip?.text = ResUtil.getFormattedString(R.string.garvinia_publish_video_progress_tip, progress)
    }

    // Centres the tip horizontally over the toolbar's "more" button and shows it.
    private fun adjustContainerPosition() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40279).isSupported) {
            return
        }
        // If the instance is not a ToolbarManager, moreBtn is null, the location stays (0, 0) and
        // the width falls back to 0.
        val toolbar = ToolbarManager2.getInstance() as? ToolbarManager
        val map = toolbar?.viewMap
        var moreBtn = map?.get(ToolbarButton.MORE.extended())
        val extraLocation = intArrayOf(0, 0)
        moreBtn?.getLocationOnScreen(extraLocation)
        // The tip is assumed to be 122dp wide rather than measured, so centring holds only while
        // the layout keeps that width.
        val tipWidth = 122.dpToPxInt()
        val moreBtnWidthOff = moreBtn?.width ?: 0
        // Example: a button at x=500 px and 80 px wide, with a tip of 244 px at 2x density, gives
        // 500 - 122 + 40 = 418, which puts the tip's centre at 540, the button's centre.
        UIUtils.updateLayoutMargin(contentView, extraLocation[0] - tipWidth / 2 + moreBtnWidthOff / 2, -3, -3, -3)
        contentView.visibility = View.VISIBLE
        progressTip?.text = ResUtil.getFormattedString(R.string.garvinia_publish_video_progress_tip, 0)
    }
}
