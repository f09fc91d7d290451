/*
 * Handles press and release on the recording control of the RecordAbilityDialog, moving the
 * dialog's recordState from INIT to RECORDING to PAUSE. A press with audio permission starts
 * RecordingHelper, vibrates, and switches the dialog into its recording layout with a one-second
 * timer. A press without permission asks for RECORD_AUDIO instead. A release while recording stops
 * the recorder and the timer and shows the review layout. All state and views belong to the
 * dialog; this listener only reads and changes them.
 */
package app.live.ui2

import android.app.Activity
import android.view.View
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.widget.RecordView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ResUtil
import app.logging.LogUtils
import app.permission.callback.PermissionResultListener
import app.permission.util.PermissionRequester
import app.permission.util.PermissionUtils
import app.ui.util.RecordingHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Holds no state of its own: every field it touches, such as recordState, timerDisposable,
 * elapsedSeconds and the views, is a field of the dialog passed in.
 */
class RecordTouchListener(
  private val dialog: RecordAbilityDialog
) : RecordView.TouchCallback {

  companion object {
    /**
     * JvmField keeps changeQuickRedirect a plain static field, which is the field the
     * PatchProxy.proxy guards in this class pass along.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun onRecordStart() {
    // When PatchProxy reports the call as supported, the whole body is skipped.
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87672).isSupported) {
      return
    }
    LogUtils.info("RecordAbilityDialog", "action: onStartTouch")
    if (PermissionUtils.hasPermissions(dialog.context, "android.permission.RECORD_AUDIO")) {
      // Recording starts only from INIT and only when startRecord returns true. A press in
      // RECORDING or PAUSE, or a failed start, leaves the layout and timer unchanged.
      if (dialog.recordState == RecordView.RecordState.INIT && RecordingHelper.startRecord(dialog.recorderListener)) {
        dialog.vibrator?.vibrate(100L)
        // The state is updated before the layout block because setState below reads
        // dialog.recordState, so it receives RECORDING.
        dialog.updateRecordState(RecordView.RecordState.RECORDING)

        // switch the dialog to its recording layout and restart the timer
        if (!PatchProxy.proxy(arrayOf<Any>(), dialog, RecordAbilityDialog.changeQuickRedirect, false, 87713).isSupported) {
          dialog.recordOptionView?.setState(dialog.recordState)
          dialog.stateText?.let {
            it.visibility = View.VISIBLE
            it.text = ResUtil.getString(R.string.garvinia_record_ing)
          }
          dialog.waveAnimation?.let {
            it.visibility = View.VISIBLE
            it.playAnimation()
          }
          dialog.timerText?.visibility = View.VISIBLE
          dialog.recordAgainLayout?.visibility = View.GONE
          dialog.recordFinishLayout?.visibility = View.GONE
          dialog.titleText?.visibility = View.GONE
          dialog.subTitleText?.visibility = View.GONE
          dialog.maskView?.visibility = View.VISIBLE
          // Any earlier timer is disposed before elapsedSeconds is reset, so an old subscription
          // cannot keep adding ticks to the new count.
          dialog.timerDisposable?.dispose()
          dialog.elapsedSeconds = 0
          dialog.timerText?.text = "00:00"
          // Ticks once per second on the main thread and hands each tick to
          // RecordTimerConsumer(dialog). The disposable is kept so that onRecordStop can stop the
          // count.
          dialog.timerDisposable = Observable.interval(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(RecordTimerConsumer(dialog))
        }
      }
    } else {
      // No recording starts for this press even if permission is then granted; the user has to
      // press again. Both outcomes only set touchEnabled back to true on the option view.
      PermissionRequester.with(dialog.dialogContext as Activity?).request(object :
          PermissionResultListener {
        override fun onDeniedPermissions(vararg permissions: String) {
          if (PatchProxy.proxy(arrayOf<Any>(permissions), this, changeQuickRedirect, false, 87670).isSupported) {
            return
          }
          LogUtils.info("RecordAbilityDialog", "onPermissionDenied")
          dialog.recordOptionView?.touchEnabled = true
        }

        override fun onGrantedPermissions(vararg permissions: String) {
          if (PatchProxy.proxy(arrayOf<Any>(permissions), this, changeQuickRedirect, false, 87671).isSupported) {
            return
          }
          LogUtils.info("RecordAbilityDialog", "onPermissionGrant")
          dialog.recordOptionView?.touchEnabled = true
        }
      }, "android.permission.RECORD_AUDIO")
    }

  }

  override fun onRecordStop() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87673).isSupported) {
      return
    }
    LogUtils.info("RecordAbilityDialog", "action: onReleaseTouch")
    // A release acts only while RECORDING. From INIT or PAUSE it does nothing, for example after a
    // press that only triggered the permission request.
    if (dialog.recordState == RecordView.RecordState.RECORDING) {
      RecordingHelper.stopRecording()
      dialog.timerDisposable?.dispose()
      // PAUSE is set before the layout block so that setState below shows the paused control.
      dialog.updateRecordState(RecordView.RecordState.PAUSE)

      // switch the dialog to its review layout
      if (!PatchProxy.proxy(arrayOf<Any>(), dialog, RecordAbilityDialog.changeQuickRedirect, false, 87714).isSupported) {
        dialog.recordOptionView?.setState(dialog.recordState)
        dialog.recordAgainLayout?.visibility = View.VISIBLE
        dialog.recordFinishLayout?.visibility = View.VISIBLE
        dialog.stateText?.visibility = View.GONE
        dialog.timerText?.visibility = View.GONE
        dialog.maskView?.visibility = View.GONE
        dialog.titleText?.let {
          it.visibility = View.VISIBLE
          it.text = ResUtil.getString(R.string.garvinia_record_title_hint)
        }
        dialog.subTitleText?.visibility = View.VISIBLE
        dialog.waveAnimation?.let {
          it.visibility = View.GONE
          it.cancelAnimation()
        }
      }
    }
  }
}
