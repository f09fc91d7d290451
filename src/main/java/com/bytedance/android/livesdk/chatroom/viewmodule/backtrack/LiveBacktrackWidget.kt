package com.bytedance.android.livesdk.chatroom.viewmodule.backtrack

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import app.backtrack.AudienceBacktrackPreviewDialog
import app.common.util.isPortrait
import app.live.model3.LiveMode
import app.live.room.callback.DrawerEventListener
import app.live.sdk.main.chatroom.widget.backtrack.BacktrackBridge
import app.live.sdk.main.chatroom.widget.backtrack.BacktrackHandleBall
import app.recorder.state.RecordListener
import app.recorder.state.RecordState
import app.recorder.state.Recorder
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.record.RecordDragContainer
import com.bytedance.android.livesdk.chatroom.viewmodule.record.RecordDragParentView
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The backtrack handle ball of BacktrackLayerSpec (`回溯录制`): while the room's backtrack runs
 * (a viewer's recorder "data_audience_backtrace_service", or the anchor's backtrack service
 * "data_backtrack_service"), a BacktrackHandleBall shows its progress over the room, and it goes
 * away once the backtrack leaves that state. A tap on the countdown opens the backtrack preview.
 * Written for the build from BacktrackLayerSpec, BacktrackBridge and BacktrackHandleBall.
 */
class LiveBacktrackWidget : LiveRecyclableWidget(), BacktrackBridge, RecordListener, Observer<KVData> {
    private var handleBall: BacktrackHandleBall? = null
    private var recorder: Recorder? = null
    private var pollTimer: Disposable? = null
    private var showing = false

    override fun getLayoutId(): Int = R.layout.r42_layers_backtrack

    override fun onInit(args: Array<out Any?>?) {
        val parent = contentView as RecordDragParentView
        val ball = LayoutInflater.from(context)
            .inflate(R.layout.r42_layers_backtrack_ball, parent, false) as RecordDragContainer
        handleBall = BacktrackHandleBall(this, parent, ball)
    }

    override fun onBind(args: Array<out Any?>?) {
        // Either service may be put into the data center after this widget binds.
        dataCenter?.observe("data_audience_backtrace_service", this, true)
            ?.observe("data_backtrack_service", this, true)
    }

    override fun onChanged(kvData: KVData?) {
        when (kvData?.key) {
            "data_audience_backtrace_service" -> {
                recorder?.task?.removeListener(this)
                val audienceRecorder = kvData.getData<Recorder>()
                recorder = audienceRecorder
                if (audienceRecorder != null) {
                    audienceRecorder.task.addListener(this)
                    onStateChanged(audienceRecorder.task.getState())
                }
            }
            "data_backtrack_service" -> {
                pollTimer?.dispose()
                pollTimer = null
                // The anchor's backtrack service reports no changes, so while it is there its
                // state is read twice a second.
                if (kvData.getData<DrawerEventListener>() != null) {
                    pollTimer = Observable.interval(0L, 500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { pollBacktrackService() }
                }
            }
        }
    }

    private fun pollBacktrackService() {
        val service = dataCenter?.get<DrawerEventListener>("data_backtrack_service", null)
        val doing = service != null && service.state == DrawerEventListener.State.BACKTRACK_DOING
        updateShowing(doing)
        if (doing && service != null) {
            handleBall?.updateProgress(service.progress)
        }
    }

    private fun updateShowing(doing: Boolean) {
        if (doing == showing) return
        showing = doing
        if (doing) {
            handleBall?.show(false)
        } else {
            handleBall?.reset()
        }
    }

    override fun onStateChanged(state: RecordState) {
        updateShowing(state == RecordState.BACKTRACK_DOING)
    }

    override fun onProgress(progress: Float) {
        if (showing) handleBall?.updateProgress(progress.toInt())
    }

    override fun getLiveStyle(): LiveMode {
        return dataCenter?.get("data_live_mode", LiveMode.VIDEO) ?: LiveMode.VIDEO
    }

    override fun isLandscape(): Boolean {
        val center = dataCenter ?: return false
        return !isPortrait(center)
    }

    override fun isAnchor(): Boolean {
        return dataCenter?.get("data_is_anchor", false) ?: false
    }

    override fun onCountdownClick() {
        val center = dataCenter ?: return
        AudienceBacktrackPreviewDialog.showFrom(context, center, "backtrack_handle_ball")
    }

    override fun onReleaseData() {
        dataCenter?.removeObserver(this)
        pollTimer?.dispose()
        pollTimer = null
        recorder?.task?.removeListener(this)
        recorder = null
        showing = false
        handleBall?.reset()
    }
}
