/*
 * Keeps VS playback within the selected only-Ta segments and prompts for the next episode near the
 * end. onBind subscribes to the player's currentTime stream. Each tick may seek past a scope that
 * is about to end, and may show a bold "play next" tip once the last scope is within 10 seconds of
 * its stop. onBind also registers for the command that opens the segment dialog, which arrives
 * through onChanged. onReleaseData undoes both subscriptions and the observer, and must run before
 * the widget is reused.
 */
package com.bytedance.android.livesdk.chatroom.vs.toolbar.widget

import androidx.lifecycle.Observer
import android.graphics.Typeface
import androidx.fragment.app.FragmentActivity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeOnlyTaSegments
import com.bytedance.ies.sdk.widgets.KVData
import app.core.ServiceLocator
import app.common.util.ResUtil
import app.common.util.common
import app.logging.LogUtils
import app.accessibility.widget.CommonDialogFragment
import app.live.room.VsPlayerContext
import app.toolbar.registry.ProgressServiceContext
import g.a.a.a.vsonlyta.OnlyTaDialog
import app.live.vs.toolbar.CountdownManager
import app.live.vs.toolbar.OnlyTaTipConsumer
import app.common.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 整活-只看TA代表Widget
 */
class VSOnlyTaObserveWidget : LiveRecyclableWidget(), Observer<KVData> {
    /**
     * Set in onBind and read again on every tick, so a later rebind's context replaces the one
     * used by the subscription.
     */
    @JvmField
    var playerContext: ProgressServiceContext? = null
    @JvmField
    var contextDisposable: Disposable? = null   //订阅进度的转换
    @JvmField
    var tipShown: Boolean = false
    /**
     * Non-null while a 10-second tip timer is pending; onReleaseData clears it so the next bind
     * can start a fresh timer.
     */
    @JvmField
    var tipDisposable: Disposable? = null

    override fun onInit(objects: Array<out Any>?) {}

    override fun onBind(objects: Array<out Any>?) {
        ServiceLocator.getService(IVSPlayerService::class.java)?.apply activity@{
            provideVSProgressService(dataCenter)?.apply progress@{
                playerContext = provideContext(dataCenter)
                contextDisposable?.dispose()
                // Emits the playback position in milliseconds; ticks are dropped while
                // getOnlyTaDisplayStatus() is false.
                contextDisposable = playerContext?.currentTime?.asObservable()?.subscribe { playerCurTime: Long ->
                    if (!getOnlyTaDisplayStatus()) return@subscribe
                    playerContext?.selectedOnlyTaSegment?.value?.let {
                        // A seek is considered only when the position is inside a scope and within
                        // 1.5 s of its stop.
                        if (findSuitableScope(playerCurTime, it) != null) {
                            val seekbarOnTracking = playerContext?.isSeekbarOnTracking
                            // 拖动进度条时，仅在计数大于0时才进行seek
                            val shouldSeek = if (seekbarOnTracking == null || seekbarOnTracking.value as Boolean) {
                                (VsPlayerContext.findByCenter(dataCenter)?.pendingSeekCount?.value ?: 0) > 0
                            } else {
                                true
                            }
                            // If seekToNearestOnlyTaSegment() reports failure, the current
                            // playVideoTask value is forced visible as a fallback.
                            if (shouldSeek && !seekToNearestOnlyTaSegment()) {
                                LogUtils.warn(TAG, "seek to near failed,play next")
                                VsPlayerContext.findByCenter(dataCenter)?.playVideoTask?.apply {
                                    value?.apply { visible = true } //兜底 谨防卡视频
                                }
                                LogUtils.warn(TAG, "after play next")
                            }
                        }
                        // Runs on every tick in a selected segment, whether or not a seek
                        // happened.
                        tryShowTipsInEndMoment(playerCurTime, it) //是否进入结束态提示
                    }
                }
            }
        }
        dataCenter.observe(EVENT_SHOW_ONLY_TA_DIALOG, this)
    }

    override fun onReleaseData() {
        dataCenter.removeObserver(this)
        contextDisposable?.dispose()
        tipDisposable?.dispose()
        tipDisposable = null
    }

    override fun onChanged(event: KVData?) {
        when (event?.key) {
            EVENT_SHOW_ONLY_TA_DIALOG -> {
                showOnlyTaSegmentDialog()
            }
        }
    }

    // 当前播放位置所在、且距片段结束不足1.5秒的片段
    private fun findSuitableScope(playerCurTime: Long, it: EpisodeOnlyTaSegments) = it.scopes.filter {
        // Offsets are in seconds and are scaled to ms; both bounds are exclusive. Example: scope
        // 10–20 s at 19000 ms passes this check, and |20000−19000|=1000<1500 returns it; at 18000
        // ms the gap is 2000 and the result is null.
        playerCurTime > 1000 * it.startOffset && playerCurTime < 1000 * it.stopOffset
    }.find {
        Math.abs(it.stopOffset * 1000 - playerCurTime) < 1500
    }

    /**
     * 在结束时刻进行提示
     */
    private fun tryShowTipsInEndMoment(playerCurTime: Long, segmentInfo: EpisodeOnlyTaSegments) {
        // Only the final scope decides the end moment, and scopes must be non-empty for last().
        val latestScope = segmentInfo.scopes.last()
        val timeOffsetMs = (latestScope.stopOffset * 1000 - playerCurTime)
        // Example: last stop 120 s at 112000 ms gives 8000, so the tip logic runs; at 105000 ms it
        // gives 15000 and returns; past the end the value is negative and nothing happens.
        if (timeOffsetMs > 10 * 1000) return
        if (timeOffsetMs >= 0) {
            ServiceLocator.getService(IVSPlayerService::class.java).provideVSPlayerTipService(dataCenter)?.let { service ->
                //检查前置条件短路
                if (service.getTipStyle().hasVisibleTip()) {
                    LogUtils.warn(TAG, "tryShowTipsInEndMoment: another tip showing, skip")
                    return
                }
                val nextTip = getNextEpisodeTitle()
                if (nextTip.isNotEmpty() && CountdownManager.isActive()) {
                    val fillPlaceHolder = ResUtil.getFormattedString(R.string.garvinia_vs_play_tip_in_10_sec, nextTip)
                    val spanText = SpannableString(fillPlaceHolder)
                    val spanStyle = StyleSpan(Typeface.BOLD)
                    // Bolds everything from the first space in the formatted text to its end.
                    spanText.setSpan(spanStyle, fillPlaceHolder.indexOf(' '), fillPlaceHolder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    service.showTipText(TIP_ID_ONLY_TA_PLAY_NEXT, spanText)
                    beginTipCounting()
                } else if (!CountdownManager.isActive()) {
                    service.hideTip(TIP_ID_ONLY_TA_PLAY_NEXT)
                } else {
                    LogUtils.warn(TAG, "tryShowTipsInEndMoment: empty nextTip, skip")
                }
            }
        }
    }

    /**
     * 启动10秒的提示计时，已在计时时不重复启动
     */
    private fun beginTipCounting() {
        // Repeated ticks inside the 10-second window must not stack timers.
        if (tipDisposable != null) return
        // Fires once after 10 s and hands this widget to OnlyTaTipConsumer on the main thread.
        tipDisposable = Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OnlyTaTipConsumer(this))
    }

    /**
     * Builds the next-episode label from playVideoTask's timeline. Example: an Episode with
     * episodeType 1, currentPeriod 3 and title "X" gives "3 X". A Room with a non-empty
     * episodeExtra.currentPeriod joins period and title the same way. Any other timeline, or a
     * missing task, yields "".
     */
    private fun getNextEpisodeTitle(): String {
        return VsPlayerContext.findByCenter(dataCenter)?.playVideoTask?.value?.run {
            when (val item = timeline) {
                is Episode -> {
                    val episode = item
                    if (1 == episode.episodeMod.episodeType && episode.currentPeriod != null) {
                        episode.currentPeriod.toString() + " " + (episode.title ?: "")
                    } else {
                        episode.title
                    }
                }
                is Room -> {
                    val room = item
                    if (room.episodeExtra != null && room.episodeExtra.currentPeriod != null
                            && room.episodeExtra.currentPeriod.isNotEmpty()) {
                        (room.episodeExtra?.currentPeriod ?: "") + " " + (room.episodeExtra?.title ?: "")
                    } else {
                        room.episodeExtra?.title ?: ""
                    }
                }
                else -> {
                    ""
                }
            }
        } ?: ""
    }

    private fun showOnlyTaSegmentDialog() {
        // A null context means the widget is detached, so the dialog is skipped with only a log.
        if (context != null) {
            val episode = VsPlayerContext.findByCenter(dataCenter)?.episode?.value
            if (episode?.onlyTaInfo != null) {
                val dialog = OnlyTaDialog.create(context, common(dataCenter).isPortrait, episode.onlyTaInfo, dataCenter)
                // Assumes the widget's context is a FragmentActivity.
                CommonDialogFragment.showDialog(context as FragmentActivity, dialog)
            } else {
                ToastUtils.showToastWithContext(context, "数据异常")
                LogUtils.error(TAG, "showOnlyTaSegmentDialog:null episode info")
            }
        } else {
            LogUtils.error(TAG, "showOnlyTaSegmentDialog:null context")
        }
    }

    companion object {
        private const val TAG = "VSOnlyTaObserveWidget"
        /**
         * Same key that onBind observes and onChanged matches to open the dialog.
         */
        private const val EVENT_SHOW_ONLY_TA_DIALOG = "cmd_show_only_ta_dialog"
        private const val TIP_ID_ONLY_TA_PLAY_NEXT = "only_ta_ready_to_play_next"
    }
}
