/*
 * Shows a bottom tip dialog whose action button passes a record stream to a PlaybackSetting event;
 * the dialog closes itself after ten seconds. A tap initializes the broadcast service, gets the
 * record stream and posts the event, whose callback starts or stops that stream's audio capture.
 * It then reports the click and dismisses the dialog. Every dismissal clears the share guide's
 * shown mark and cancels the pending countdown.
 */
package live.adminrecord

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.pushstream.IPushStreamService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.pluggableinterface.IShareGuideService
import app.live.listeners.ActionHandlerHub
import app.live.events.PlaybackSetting
import app.events.EventBus
import app.live.ui2.BaseBottomDialog
import app.core.ServiceLocator
import app.common.util.rx.RxTransformers
import live.ui.AudioRecorderCallback
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class AdminRecordTipDialog(context: Context) : BaseBottomDialog(context) {

    /**
     * Kept so that dismiss can cancel the auto-close timer.
     */
    private var countdownDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.garvinia_dialog_admin_record_tip
    }

    /**
     * Runs for a tap, for the timer and for any other close. Disposing here stops the ten-second
     * timer from calling dismiss again after a manual close.
     */
    override fun dismiss() {
        super.dismiss()
        ActionHandlerHub.getInstance().services?.let {
            it.getService(IShareGuideService::class.java)?.markShow(false)
        }
        countdownDisposable?.takeIf { !it.isDisposed }?.dispose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.mTvAdminRecordGo)!!.setOnClickListener {
            ServiceLocator.getService(IBroadcastService::class.java).init()
            // When no record stream is available the tap does nothing: no event is posted, no
            // report is sent and the dialog stays open.
            ServiceLocator.getService(IPushStreamService::class.java).getRecordLiveStream(context)?.let { recordLiveStream ->
                EventBus.getInstance().post(
                    PlaybackSetting(
                        recordLiveStream,
                        object : AudioRecorderCallback() {
                            // Both a stop and an error stop audio capture; the error code and
                            // exception are not used.
                            override fun onRecorderStoped(s: String?) {
                                recordLiveStream.stopAudioCapture()
                            }

                            override fun onRecorderStarted() {
                                recordLiveStream.startAudioCapture()
                            }

                            override fun onRecorderError(i: Int, e: Exception?) {
                                recordLiveStream.stopAudioCapture()
                            }
                        },
                        false,
                        0,
                        true))
                AdminRecordManager.reportTipDialogClick()
                dismiss()
            }
        }

        // Close the tip automatically after ten seconds
        countdownDisposable = Observable.timer(10, TimeUnit.SECONDS)
            .compose(RxTransformers.applySchedulers<Long>())
            .subscribe(
                Consumer<Long> {
                    // Guards against the timer firing after the dialog has already been hidden
                    // some other way.
                    if (isShowing) {
                        dismiss()
                    }
                })
    }

}
