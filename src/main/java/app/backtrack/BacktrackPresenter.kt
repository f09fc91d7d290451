/*
 * Runs an audience backtrack recording for a live room. start() asks the server for playback info.
 * If the segments are not ready yet, it animates a wait and listens for the anchor's push message.
 * If they are ready, it downloads and merges the TS segments into a local file. State and progress
 * go through stateHolder, which reporter also reads and which is exposed as task. backtrackInfo,
 * animator, timeoutDisposable and disposables are torn down together by resetTo, and every Rx
 * subscription joins disposables. init registers listeners, and release() undoes them.
 */
package app.backtrack

import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import com.meituan.robust.ChangeQuickRedirect
import app.live.listeners.ActionHandlerHub
import app.live.message.AnchorBackRecordMessage
import battle.result.PlaybackInfo
import message.type.MessageType
import app.live.room.callback.PublishRecorder.PublishListener
import app.live.room.callback.PublishRecorder.PublishStatus
import com.bytedance.android.live.network.response.ApiResponse
import app.recorder.state.RecordState
import app.recorder.state.RecordTask
import app.recorder.state.Recorder
import app.recorder.util.VideoFileManager
import app.recorder.util.WatchRecordReporter
import live.util2.LiveUtils
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.audiencerecord.api.LiveAudienceBackRecordApi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class BacktrackPresenter(val dataCenter: DataCenter, private val room: Room?) : Recorder,
        OnMessageListener, PublishListener, Observer<KVData> {

    /**
     * This is the single holder of state and progress. It is passed to reporter and returned as
     * task, so each updateState here is what both of them see.
     */
    internal val stateHolder = BacktrackPlayer()

    val reporter = WatchRecordReporter(dataCenter, room, stateHolder)

    /**
     * Holds the last server response. stop() keeps it, so the next query resends its endTime.
     * resetTo clears it.
     */
    private var backtrackInfo: PlaybackInfo? = null
    private var animator: ValueAnimator? = null
    private val disposables = CompositeDisposable()
    /**
     * The pending wait-timeout timer. It is also added to disposables, so either its own dispose()
     * or disposables.clear() ends it.
     */
    private var timeoutDisposable: Disposable? = null
    private var messageManager: IMessageManager? = null
    var resultUrl: String? = null
    /**
     * Set only by pause(). Only while it is true does a finished publish reset this presenter to
     * IDLE.
     */
    private var waitingForPublish = false

    val transformService = TsDownloadFacade()

    /**
     * The message manager may not be in dataCenter yet. If it is absent, the key is observed
     * instead, and onChanged registers the listener once a manager is stored.
     */
    init {
        messageManager = dataCenter.get<IMessageManager>("data_message_manager")
        if (messageManager != null) {
            messageManager?.addMessageListener(MessageType.ANCHOR_BACK_RECORD_MESSAGE.intType, this)
        } else {
            dataCenter.observe("data_message_manager", this)
        }
        ActionHandlerHub.getInstance().getRecorder().addPublishListener(this)
    }

    /**
     * 开启倒带
     */
    override fun start() {
        // STARTED is set before the request is sent. A failed request ends in ERROR through
        // failBacktrack with the source "server".
        stateHolder.updateState(RecordState.STARTED)
        queryBacktrack()
                ?.compose(RxTransformers.applySchedulers())
                ?.subscribe(
                        {
                            resolveResult(it)
                        },
                        {
                            failBacktrack("server")
                        }
                )
                ?.addDisposable()
    }

    /**
     * Falls back to 0 when no room is given, so the query is still sent.
     */
    private val requestRoomId: Long
        get() = room?.id ?: 0L

    /**
     * An end time of 0 means no earlier result is held; after stop() the previous end time is sent
     * again.
     */
    private fun queryBacktrack(): Observable<ApiResponse<PlaybackInfo>>? {
        return ((LiveUtils.createApi(LiveAudienceBackRecordApi::class.java)) as LiveAudienceBackRecordApi)
                .queryAudienceBacktrack(
                        requestRoomId,
                        LiveConfigSettingKeys.LIVE_BACK_RECORD_PLAY_SECONDS.value.toLong(),
                        LiveConfigSettingKeys.LIVE_BACK_RECORD_DELAY_SECONDS.value.toLong(),
                        backtrackInfo?.endTime ?: 0)
    }

    override val task: RecordTask
        get() = stateHolder

    override fun onPublishStatusChanged(status: PublishStatus, code: Int) {
        if (status == PublishStatus.PUBLISH_FINISH && waitingForPublish) {
            resetTo(RecordState.IDLE)
        }
    }

    override fun pause() {
        waitingForPublish = true
    }

    override fun cancel() {
        resetTo(RecordState.IDLE)
    }

    /**
     * Unlike resetTo, this keeps backtrackInfo. It passes through IDLE and then restarts, and
     * start() sets STARTED again.
     */
    override fun stop() {
        resultUrl = null
        waitingForPublish = false
        disposables.clear()
        animator?.cancel()
        timeoutDisposable?.dispose()
        stateHolder.updateState(RecordState.IDLE)
        start()
    }

    override fun getResult(): PlaybackInfo? {
        return backtrackInfo
    }

    override fun getFilePath(): String? {
        return resultUrl
    }

    /**
     * Every subscription is collected here, so stop() and resetTo cancel pending requests,
     * downloads and the timer with one clear().
     */
    internal fun Disposable.addDisposable(): Disposable {
        disposables.add(this)
        return this
    }

    /**
     * source labels the failure in the report. It is "server" for missing, refused or mismatched
     * results and "app" for a failed download or merge.
     */
    internal fun failBacktrack(source: String) {
        resetTo(RecordState.ERROR)
        ToastUtils.showResToast(R.string.garvinia_live_backtrack_failed_toast)
        reporter.reportFinishFailure(source)
    }

    /**
     * Clears results and flags, cancels all pending work, and only then sets the final state.
     */
    private fun resetTo(state: RecordState) {
        resultUrl = null
        waitingForPublish = false
        backtrackInfo = null
        disposables.clear()
        animator?.cancel()
        timeoutDisposable?.dispose()
        stateHolder.updateState(state)
    }

    /**
     * 处理接口返回的结果
     */
    private fun resolveResult(response: ApiResponse<PlaybackInfo>) {
        val bInfo = response.data
        if (bInfo != null) {
            backtrackInfo = bInfo
            // A missing segment list or play URL means the clip is not produced yet. The finished
            // result then arrives later through onMessage.
            if (bInfo.tsUrls.isNullOrEmpty() || TextUtils.isEmpty(bInfo.playUrl)) {
                // A negative estimated wait or timeout counts as a server failure.
                if (bInfo.approximateWaitSeconds < 0 || bInfo.waitTimeoutSeconds < 0) {
                    failBacktrack("server")
                } else {
                    this.animator?.cancel()
                    stateHolder.updateState(RecordState.BACKTRACK_DOING)
                    // Animates from 0 to 50 linearly over the estimated wait. For example,
                    // approximateWaitSeconds 8 gives an 8000 ms animation. The listener gets bInfo
                    // and this presenter.
                    val animator = ValueAnimator.ofFloat(0f, 50f)
                    animator.interpolator = LinearInterpolator()
                    animator.duration = bInfo.approximateWaitSeconds * 1000
                    animator.addUpdateListener(BacktrackAnimationListener(bInfo, this))
                    this.animator = animator
                    animator.start()
                    // Replaces any older timer. For example, waitTimeoutSeconds 30 fires
                    // TimeoutConsumer on the main thread after 30000 ms, unless onMessage or a
                    // teardown disposes it first.
                    timeoutDisposable?.dispose()
                    //等待结果超时
                    timeoutDisposable = Observable.just(this)
                            .delay(bInfo.waitTimeoutSeconds * 1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(TimeoutConsumer(this), ErrorConsumer(this))
                            .addDisposable()
                }
            } else {
                // The segments are ready. With the append setting on, files are downloaded one by
                // one up to progress 90; otherwise they are downloaded and merged up to 98.
                if (LiveConfigSettingKeys.LIVE_ENABLE_BACK_RECORD_APPEND.value) {
                    appendedTransform(0f, 90f)
                } else {
                    startTransform(0f, 98f)
                }
            }
        } else {
            failBacktrack("server")
        }
    }

    /**
     * 倒带作品合并
     */
    private fun appendedTransform(start: Float, progressRate: Float) {
        val outputFiles = ArrayList<String>()
        // startTime and the collected outputFiles go to TransformStartAction when the download
        // completes. FlushListAction receives the same list if the subscription is disposed.
        var startTime = System.currentTimeMillis()
        stateHolder.updateState(RecordState.BACKTRACK_DOING)
        transformService.downloadList(backtrackInfo?.tsUrls, outputFiles, start, progressRate)
                .compose(RxTransformers.applySchedulers())
                .doOnDispose(FlushListAction(outputFiles))
                .subscribe(ProgressUpdateConsumer(this), ErrorLogConsumer(this), TransformStartAction(this, startTime, outputFiles, progressRate))
                .addDisposable()
    }

    private fun startTransform(start: Float, progressRate: Float) {
        // The merge writes to a fresh path. That path becomes resultUrl only in the completion
        // action, after the success report and before DONE.
        val savePath = VideoFileManager.newRecordFilePath()
        stateHolder.updateState(RecordState.BACKTRACK_DOING)
        transformService.downloadAndMerge(backtrackInfo?.tsUrls, savePath, start, progressRate)
                .compose(RxTransformers.applySchedulers())
                .subscribe(Consumer { stateHolder.updateProgress(it) },
                        Consumer { failBacktrack("app") },
                        Action {
                            reporter.reportFinishSuccess()
                            resultUrl = savePath
                            stateHolder.updateState(RecordState.DONE)
                            LiveUtils.putEmptyObject(dataCenter, "cmd_show_aud_backtrack_finished_popup")
                        })
                .addDisposable()
    }

    /**
     * observe 消息管理器实例化
     */
    override fun onChanged(value: KVData?) {
        // Only the message-manager key is handled. Data of another type casts to null, and no
        // listener is added.
        if (value != null) {
            val isManager: Boolean = "data_message_manager" == value.key
            if (isManager) {
                messageManager = value.data as? IMessageManager
                messageManager?.addMessageListener(MessageType.ANCHOR_BACK_RECORD_MESSAGE.intType, this)
            }
        }
    }

    /**
     * 接受倒带 message
     */
    override fun onMessage(message: IMessage?) {
        if (message is AnchorBackRecordMessage) {
            // Any backtrack message stops the wait timer and the animation before the execution id
            // is checked.
            timeoutDisposable?.dispose()
            animator?.cancel()
            // The message is accepted only if it succeeded and its executionId matches the pending
            // response; otherwise the attempt fails. On a match, the download starts from the
            // current progress, for example 37 after part of the animation, and runs up to 98.
            if (message.succeed && TextUtils.equals(message.executionId, backtrackInfo?.executionId)) {
                backtrackInfo?.playUrl = message.m3u8Url
                backtrackInfo?.tsUrls = message.tsUrls
                stateHolder.updateState(RecordState.PREVIEWING)
                startTransform(stateHolder.getProgress(), 98f)
            } else {
                failBacktrack("server")
            }
        }
    }

    override fun release() {
        // A backtrack still running when released is reported as an "exit_room" failure before
        // teardown.
        if (stateHolder.getState() == RecordState.BACKTRACK_DOING) {
            reporter.reportFinishFailure("exit_room")
        }
        resetTo(RecordState.IDLE)
        // Removes the message, dataCenter and publish registrations made in init and onChanged.
        messageManager?.removeMessageListener(this)
        dataCenter.removeObserver(this)
        ActionHandlerHub.getInstance().getRecorder().removePublishListener(this)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
