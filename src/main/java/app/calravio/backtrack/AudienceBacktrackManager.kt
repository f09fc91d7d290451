/*
 * Runs an audience-side backtrack recording for the current room or episode. start() asks the
 * server for a playback window; if the reply already has segment URLs and a play URL, the segments
 * are downloaded and merged with progress reported to BacktrackPlayer. Otherwise a 0–50 progress
 * animation and a timeout timer run while waiting for an AnchorBackRecordMessage, which fills in
 * the URLs and resumes merging. backtrackInfo, videoUrl, the animator, the timer and the Rx
 * subscriptions are shared across these paths and cleared together by resetState. release() must
 * be called to remove the message, DataCenter and publish listeners added at construction.
 */
package app.calravio.backtrack

import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.live.listeners.ActionHandlerHub
import app.live.message.AnchorBackRecordMessage
import app.live.room.VsPlayerContext
import app.live.vsplayer.util.VsProgressHelper
import app.backtrack.BacktrackPlayer
import app.backtrack.TsDownloadFacade
import app.recorder.state.Recorder
import app.recorder.state.RecordState
import app.recorder.state.RecordTask
import app.recorder.util.VideoFileManager
import app.live.stats.EventTracker
import battle.result.PlaybackInfo
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.audiencerecord.api.LiveAudienceBackRecordApi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import live.util2.LiveUtils
import message.type.MessageType
import app.live.room.callback.PublishRecorder.PublishListener
import app.live.room.callback.PublishRecorder.PublishStatus

class AudienceBacktrackManager(val dataCenter: DataCenter) : Recorder, OnMessageListener,
    PublishListener, Observer<KVData> {
    /**
     * 负责进度的停止请求timer
     */
    private var timerDisposable: Disposable? = null

    /**
     * 负责假进度动画
     */
    private var progressAnimator: ValueAnimator? = null

    /**
     * 负责Recorder的进度控制与状态监听
     */
    val progressController = BacktrackPlayer()

    /**
     * 回溯分片的下载与合成
     */
    val transformService = TsDownloadFacade()

    /**
     * 持有Rx的订阅关系
     */
    private val disposables = CompositeDisposable()

    /**
     * 倒带所需要的信息, 从回溯请求中获得, 请求可能失败
     */
    private var backtrackInfo: PlaybackInfo? = null

    /**
     * 要给外面返回的视频路径
     */
    var videoUrl: String? = null
    /**
     * Set by pause(); while true, a PUBLISH_FINISH status resets the recorder to IDLE. stop() and
     * resetState clear it.
     */
    private var publishPending = false

    /**
     * May still be null after construction; onChanged fills it in once the DataCenter publishes
     * the manager.
     */
    private var messageManager: IMessageManager? = null

    init {
        messageManager = dataCenter.get<IMessageManager>("data_message_manager")
        // If the manager is already present, subscribe to anchor backtrack messages now; otherwise
        // watch the DataCenter key so onChanged can subscribe later.
        messageManager?.run {
            addMessageListener(
                MessageType.ANCHOR_BACK_RECORD_MESSAGE.intType,
                this@AudienceBacktrackManager
            )
        } ?: run {
            dataCenter.observe("data_message_manager", this@AudienceBacktrackManager)
        }

        // Paired with removePublishListener in release(); without that call this instance stays
        // registered.
        ActionHandlerHub.getInstance().getRecorder().addPublishListener(this)
    }

    override fun start() {
        // STARTED is set before the request, so observers see activity while the query is in
        // flight.
        progressController.updateState(RecordState.STARTED)
        // VS video queries by episode, everything else by room. The end time is the previous
        // backtrackInfo.endTime when one is kept (as after stop()), else the player's current
        // position in seconds.
        val observer = when (VsPlayerContext.findByCenter(dataCenter)?.isVSVideo?.value) {
            true -> {
                LiveUtils.createApi(LiveAudienceBackRecordApi::class.java)
                    .queryVideoAudienceBacktrack(
                        getCurrentContentId(),
                        LiveConfigSettingKeys.LIVE_BACK_RECORD_PLAY_SECONDS.value,
                        LiveConfigSettingKeys.LIVE_BACK_RECORD_DELAY_SECONDS.value.toLong(),
                        backtrackInfo?.endTime ?: getDefaultDuration())
            }
            else -> {
                LiveUtils.createApi(LiveAudienceBackRecordApi::class.java)
                    .queryAudienceBacktrack(
                        getCurrentContentId(),
                        LiveConfigSettingKeys.LIVE_BACK_RECORD_PLAY_SECONDS.value,
                        LiveConfigSettingKeys.LIVE_BACK_RECORD_DELAY_SECONDS.value.toLong(),
                        backtrackInfo?.endTime ?: getDefaultDuration())
            }
        }

        // The subscription and the start toast happen only when an API call was built.
        if (observer != null) {
            observer.compose(RxTransformers.applySchedulers())?.subscribe({
                // A response without data counts as a server error.
                val data = it.data as PlaybackInfo?
                if (data != null) {
                    backtrackInfo = data
                    // The result is usable only with at least one segment URL and a non-empty play
                    // URL; otherwise the server is still preparing and the fake-progress wait
                    // begins.
                    if ((data.tsUrls?.size ?: 0) > 0 && !TextUtils.isEmpty(backtrackInfo?.playUrl)) {
                        if (LiveConfigSettingKeys.LIVE_ENABLE_BACK_RECORD_APPEND.value) {
                            // With append enabled, segments are first downloaded over 0–90 and
                            // then merged over 90–98; without it, the merge alone covers 0–98.
                            downloadAndAppend(0F, 90F)
                        } else {
                            startProgress(0F, 98F)
                        }
                    } else {
                        resetProgressHalf()
                    }
                } else {
                    onError("server")
                }
            }, {
                onError("server")
            })?.let {
                addDisposable(it)
            }
            ToastUtils.showToast(ScreenUtils2.getFormattedString(R.string.garvinia_live_backtrack_start_toast, LiveConfigSettingKeys.LIVE_BACK_RECORD_PLAY_SECONDS.value))
        }
    }

    override fun pause() {
        // Nothing is stopped here; the reset waits for the next PUBLISH_FINISH.
        publishPending = true
    }

    override fun cancel() {
        resetState(RecordState.IDLE)
    }

    override val task: RecordTask
        get() = progressController

    /**
     * Unlike resetState, this keeps backtrackInfo, so the restarted query reuses its endTime.
     */
    override fun stop() {
        videoUrl = null
        publishPending = false
        disposables.clear()
        progressAnimator?.cancel()
        timerDisposable?.dispose()
        progressController.updateState(RecordState.IDLE)
        start()
    }

    /**
     * Null before the first successful query and after any reset or error.
     */
    override fun getResult(): PlaybackInfo? {
        return backtrackInfo
    }

    override fun getFilePath(): String? {
        return videoUrl
    }

    override fun release() {
        resetState(RecordState.IDLE)
        messageManager?.removeMessageListener(this)
        dataCenter.removeObserver(this)
        ActionHandlerHub.getInstance().getRecorder().removePublishListener(this)
    }

    override fun onPublishStatusChanged(status: PublishStatus, statusCode: Int) {
        when (status) {
            // Every other publish status is ignored, as is PUBLISH_FINISH when nothing is pending.
            PublishStatus.PUBLISH_FINISH -> {
                when {
                    publishPending -> resetState(RecordState.IDLE)
                    else -> {}
                }
            }
            else -> {}
        }
    }

    private fun getDefaultDuration(): Long {
        // In seconds; used as the query end time when no earlier result exists.
        return VsProgressHelper.getCurrentPositionSeconds(dataCenter)
    }

    private fun getCurrentContentId(): Long {
        // Falls back to 0 when there is no player context or the episode or room is missing.
        return VsPlayerContext.findByCenter(dataCenter)?.run {
            when (isVSVideo?.value) {
                true -> episode?.value?.id ?: 0L
                else -> room?.value?.id ?: 0L
            }
        } ?: 0L
    }

    /**
     * 暂未拿到回溯分片时, ProgressBar先播放假进度, 如果一段时间内没有收到中控的消息, 进度归零并置为超时状态
     */
    private fun resetProgressHalf() {
        val result = backtrackInfo
        if (null != result) {
            val interval = result.approximateWaitSeconds
            val timeout = result.waitTimeoutSeconds
            // Both values must be non-negative; a negative one, or a missing result, ends in a
            // server error.
            val available = interval >= 0L && timeout >= 0L  // 阀值处理
            if (available) {
                progressAnimator?.cancel()
                progressController.updateState(RecordState.BACKTRACK_DOING)
                // For example, approximateWaitSeconds 5 gives a linear 0–50 animation over 5000
                // ms.
                val animator = ValueAnimator.ofFloat(0F, 50F)
                animator.interpolator = LinearInterpolator()
                animator.duration = result.approximateWaitSeconds * 1000
                animator.addUpdateListener {
                    progressController.updateProgress(it.animatedValue as Float)
                }
                animator.start()
                progressAnimator = animator
                // Any earlier timer is dropped so that only one timeout is pending.
                timerDisposable?.dispose()
                // For example, waitTimeoutSeconds 20 zeroes the progress and sets TIMEOUT after
                // 20000 ms, unless onMessage disposes this timer first.
                val timerDisposable = Observable.just(this)
                    .delay(result.waitTimeoutSeconds * 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        progressAnimator?.cancel()
                        progressController.updateProgress(0F)
                        progressController.updateState(RecordState.TIMEOUT)
                    }, {
                        onError("app")
                    })
                // The timer is kept both in the composite, which resetState clears, and in the
                // field, so onMessage can dispose it alone.
                this.timerDisposable = addDisposable(timerDisposable)
                return
            }
        }
        onError("server")
    }

    /**
     * Returns its argument so a subscription can be registered and stored in one expression.
     */
    fun addDisposable(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }

    /**
     * 出错时重置为错误状态并提示回溯失败
     */
    fun onError(step: String) {
        // Clears backtrackInfo and the subscriptions like cancel(), then shows the failure toast.
        resetState(RecordState.ERROR)
        ToastUtils.showResToast(R.string.garvinia_live_backtrack_failed_toast)
    }

    /**
     * All work is torn down before the new state is published, so observers of that state see no
     * progress updates still arriving.
     */
    private fun resetState(newState: RecordState) {
        videoUrl = null
        publishPending = false
        backtrackInfo = null
        disposables.clear()
        progressAnimator?.cancel()
        timerDisposable?.dispose()
        progressController.updateState(newState)
    }

    private fun downloadAndAppend(start: Float, end: Float) {
        val cacheList: ArrayList<String> = arrayListOf()
        // cacheList is given to downloadList and, on disposal, to VideoFileManager.runTasks.
        progressController.updateState(RecordState.BACKTRACK_DOING)
        addDisposable(transformService.downloadList(backtrackInfo?.tsUrls, cacheList, start, end)
            .compose(RxTransformers.applySchedulers())
            .doOnDispose {
                VideoFileManager.runTasks(cacheList)
            }
            .subscribe({
                progressController.updateProgress(it)
            }, {
                onError("app")
            }, {
                // Merging continues from the value where the download stopped, so progress never
                // steps backwards.
                startProgress(end, 98F)
            })
        )
    }

    private fun startProgress(start: Float, end: Float) {
        // Each merge writes to a fresh path, and videoUrl is set only on completion, so
        // getFilePath stays null until DONE.
        val videoFilePath = VideoFileManager.newRecordFilePath()
        progressController.updateState(RecordState.BACKTRACK_DOING)
        addDisposable(transformService.downloadAndMerge(backtrackInfo?.tsUrls, videoFilePath, start, end)
            .compose(RxTransformers.applySchedulers())
            .subscribe({
                progressController.updateProgress(it)
            }, {
                onError("app")
            }, {
                //进度条完成
                videoUrl = videoFilePath
                progressController.updateState(RecordState.DONE) // 设置状态为"已完成"
                // Puts an empty object under this DataCenter key so that its observers can show
                // the finished popup.
                LiveUtils.putEmptyObject(dataCenter, "cmd_show_aud_backtrack_finished_popup")
                reportBacktrackFinish()
            })
        )
    }

    internal fun reportBacktrackFinish() {
        val END_BTS = "end_backtrack_show"
        val tracker = EventTracker.of(dataCenter)
        val map = LinkedHashMap<String, String>()
        // Sent in milliseconds; for example, 15 play seconds is reported as "15000".
        map.put("vs_record_duration", "${LiveConfigSettingKeys.LIVE_BACK_RECORD_PLAY_SECONDS.value * 1000}")
        tracker.track(END_BTS, map)
    }

    override fun onChanged(kvData: KVData?) {
        // Other keys are ignored; the safe cast leaves messageManager null if the data is not a
        // manager.
        if (kvData != null && "data_message_manager" == kvData.key) {
            messageManager = kvData.getData<Any>() as? IMessageManager
            messageManager?.addMessageListener(
                MessageType.ANCHOR_BACK_RECORD_MESSAGE.intType,
                this@AudienceBacktrackManager
            )
        }
    }

    override fun onMessage(message: IMessage?) {
        when (message) {
            is AnchorBackRecordMessage -> {
                // Every anchor backtrack message stops the timeout and the fake animation, whether
                // it reports success or failure.
                timerDisposable?.dispose()
                progressAnimator?.cancel()
                when {
                    // Success needs the succeed flag and the same executionId that the query
                    // returned; anything else ends in a server error.
                    with(message) { succeed &&
                            TextUtils.equals(executionId, backtrackInfo?.executionId)}
                    -> {
                        val backtrackInfo = backtrackInfo
                        when (null != backtrackInfo) {
                            true -> with(message) {
                                // The kept result is updated in place, so getResult() returns the
                                // new URLs.
                                backtrackInfo.playUrl = m3u8Url
                                backtrackInfo.tsUrls = tsUrls
                            }
                            else -> {}
                        }
                        // startProgress sets BACKTRACK_DOING straight away, so PREVIEWING is only
                        // a brief step.
                        progressController.updateState(RecordState.PREVIEWING)
                        // Resumes from the animation's current value; for example, 30 gives a
                        // merge over 30–98, and no separate download step runs on this path.
                        startProgress(progressController.getProgress(), 98F)
                    }
                    else -> {
                        onError("server")
                    }
                }
            }
            else -> {}
        }
    }
}
