/*
 * Relays playback and progress-bar commands into a shared ProgressServiceContext and keeps the
 * segment marks drawn on the seek bar. provideContext() caches that context from a DataCenter.
 * Every other context-based method reads the cached field through safe calls, so it does nothing
 * until a context has been cached. Seeks, pause/resume and gestures are sent as events on the
 * context's channels. Highlight and only-TA lists become PrioritizedTag marks pushed onto the
 * context's stateStack, and whichever key sits on top of that stack decides which seek helpers are
 * active.
 */
package live.vsplayer.progress

import android.content.Context
import android.view.View
import app.widget.host.EpisodeHighLightListener
import app.common.util.ScreenUtils2
import app.common.util.rx.RxTransformers
import app.live.vs.toolbar.CountdownManager
import app.logging.LogUtils
import app.toolbar.registry.PrioritizedTag
import app.toolbar.registry.VSProgressGestureEvent
import app.toolbar.registry.ProgressServiceContext
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeHighLight
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeOnlyTaSegmentScope
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeOnlyTaSegments
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.android.videoshop.context.VideoContext
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.reflect.KFunction
import java.util.concurrent.TimeUnit

class ProgressServiceImpl : IVSProgressService {


    /**
     * Listeners are kept in insertion order and duplicates are allowed, since add() does no check;
     * the handleProgressListener methods call them in this order.
     */
    private val progressListeners = mutableListOf<EpisodeHighLightListener>()
    /**
     * Pending delayed-show timer; null means none is scheduled, which lets
     * showThumbProcessViewDelay start a new one.
     */
    private var thumbProcessDisposable : Disposable? = null
    /**
     * Assigned only in provideContext and never cleared here, so a context that was cached earlier
     * stays in use after the DataCenter's context is skipped.
     */
    private var progressContext : ProgressServiceContext? = null

    companion object{
        const val KEY_DATA_FIRST_SHOW_AT_LATEST = "cmd_first_show_at_latest"
    }
    /**
     * Caches the DataCenter's context only when it is non-null and isComplete() is false. It
     * returns that context to the caller even when it was skipped and not cached.
     */
    override fun provideContext(dataCenter: DataCenter): ProgressServiceContext? {
        val contextInData : ProgressServiceContext?= ProgressServiceContext.fromDataCenter(dataCenter);
        LogUtils.debug("IVSProgressService","provide context:${contextInData?.toString()}")
        if (contextInData != null && !contextInData.isComplete() ){
            // Sameness is judged by hashCode alone; an equal hash keeps the old instance and skips
            // the at-latest reset below.
            if (progressContext == null || progressContext.hashCode() != contextInData.hashCode() ) {
                LogUtils.warn("IVSProgressService","refresh context:from ${progressContext?.toString()} to ${contextInData.toString()}")
                progressContext = contextInData;
                // at-latest has to start as false on the first show
                if (dataCenter[KEY_DATA_FIRST_SHOW_AT_LATEST,true] == false ){
                    progressContext?.atLatest?.let {
                        it.value = false
                    }
                    dataCenter.put(KEY_DATA_FIRST_SHOW_AT_LATEST,true)
                }
            }else{
                LogUtils.debug("IVSProgressService","provide same context ,skip refresh")
            }
        }else{
            LogUtils.error("IVSProgressService","provide cleared context:${contextInData?.toString()},skip refresh")
        }
        // The result can differ from progressContext when the refresh was skipped above.
        return contextInData
    }

    override
    fun addProgressChangeListener(listener: EpisodeHighLightListener) {
        progressListeners.add(listener)
    }

    override
    fun removeProgressChangeListener(listener: EpisodeHighLightListener) {
        progressListeners.remove(listener)
    }

    override fun isScheduleCloseDialogShowing(): Boolean {
        return CountdownManager.isDialogShowing
    }

    /**
     * Disposing the pending timer first keeps an earlier delayed show from making the view visible
     * again after it was hidden.
     */
    override fun hideThumbProcessView() {
        thumbProcessDisposable?.dispose()
        thumbProcessDisposable = null
        progressContext?.thumbProcessVisibility?.let {
            it.value = View.GONE
        }
    }

    override fun showThumbProcessViewDelay(delay: Long) {
        // Nothing is scheduled while the view is already visible.
        if (progressContext?.thumbProcessVisibility?.value == View.VISIBLE){
            return
        }
        // While a timer is pending, later delays are ignored. For example, calling with 500 and
        // then with 100 still shows the view at 500 ms.
        if (thumbProcessDisposable == null) {
            thumbProcessDisposable = Observable.timer(delay, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(Consumer {
                    progressContext?.thumbProcessVisibility?.let {
                        it.value = View.VISIBLE
                    }
                    // Clearing the field here lets a later call schedule another show.
                    thumbProcessDisposable?.dispose()
                    thumbProcessDisposable = null
                })
        }
    }

    override fun setThumbProcessViewEnable(enable: Boolean) {
        progressContext?.thumbProcessEnable?.value = enable
    }

    override fun onProgressGestureStartTouch() {
        // gesture type 0: start touch
        progressContext
            ?.progressGestureEvent
            ?.send(VSProgressGestureEvent(0))
    }

    override fun onProgressGestureEndTouch() {
        // gesture type 1: end touch
        progressContext
            ?.progressGestureEvent
            ?.send(VSProgressGestureEvent(1))
    }

    /**
     * Both times are forwarded unchanged alongside gesture type 2; this method does no conversion.
     */
    override fun onProgressGestureTracking(
        displayCurrent: Long,
        current: Long
    ) {
        // gesture type 2: tracking
        progressContext
            ?.progressGestureEvent
            ?.send(VSProgressGestureEvent(2,displayCurrent,current))
    }

    override fun setAtLatest(atLatest: Boolean) {
        progressContext?.let {
            it.atLatest?.value = atLatest
        }
    }

    /**
     * This acts only while the highlight entry is on top of stateStack. shuffled() returns a new
     * list, and an empty one leaves highLight null, so no seek happens. The location is sent
     * without the ×1000 scaling that setHighLightList applies to marks.
     */
    override fun seekToRandomHighLight() {
        if (getHighLightDisplayStatus()) {
            progressContext?.highLightList?.value?.let {
                val highLight = it.shuffled().firstOrNull()
                if (highLight != null) {
                    val to: Long = highLight.location
                    seekTo(to)
                }
            }
        }
    }

    override fun seekToFirstHighLight() {
        if (getHighLightDisplayStatus()) {
            progressContext?.highLightList?.value?.let {
                if (it.isNotEmpty()) {
                    val to: Long = it[0].location
                    seekTo(to)
                }
            }
        }
    }

    /**
     * Start offsets are scaled by 1000 before seeking; a first scope at 12 seeks to 12000.
     */
    override fun seekToFirstOnlyTaSegment() {
        if (getOnlyTaDisplayStatus()) {
            progressContext?.selectedOnlyTaSegment?.value?.let {
                val scopes = it.scopes
                if (scopes != null && scopes.isNotEmpty()) {
                    seekTo(it.scopes[0].startOffset * 1000L)
                }
            }
        }
    }

    /**
     * Returns true only when a seek was sent. The scan takes the first match in list order, not
     * the smallest. For example, with start offsets 5, 20, 40 and startTime 15000, 5000 fails,
     * 20000 passes, it seeks to 20000 and returns true.
     */
    override fun seekToNextOnlyTaSegment(startTime: Long?): Boolean {
        if (getOnlyTaDisplayStatus() && startTime != null) {
            progressContext?.selectedOnlyTaSegment?.value?.scopes?.let { scopes ->
                // first segment that starts after the given time
                val next = scopes.firstOrNull { it.startOffset * 1000L > startTime }
                if (next != null) {
                    seekTo(next.startOffset * 1000L)
                    return true
                }
                return false
            }
        }
        return false
    }


    override fun seekToNearestOnlyTaSegment(): Boolean {
        // A missing current time gives null, which makes seekToNextOnlyTaSegment return false.
        val startTime = progressContext?.currentTime?.value as Long?
        return seekToNextOnlyTaSegment(startTime)
    }


    /**
     * Seeks from the other helpers all go through this event channel.
     */
    override fun seekTo(to: Long) : Unit {
        progressContext?.seekEvent?.send(to)
    }

    override fun seekToHighLight(
        context: Context,
        highLight: EpisodeHighLight
    ) {
        // This seeks through VideoContext directly, so it works even with no cached context.
        VideoContext.getVideoContext(context).seekTo(highLight.location)
        LogUtils.warn("IVSProgressService",
            "start to do seekToHighLight:"+highLight.description)
    }

    override fun seekToOnlyTaByScope(
        context: Context,
        scope: EpisodeOnlyTaSegmentScope
    ) {
        // The offset is widened to Long before the ×1000 scaling, so the product is computed in
        // Long.
        VideoContext.getVideoContext(context).seekTo(scope.startOffset.toLong() * 1000L)
        LogUtils.warn("IVSProgressService",
            "start to do seekToOnlyTaByScope:${scope.startOffset}")
    }

    override fun pause() {
        // The flag on playOrPauseEvent means false for pause and true for resume.
        progressContext?.playOrPauseEvent?.send(false)
    }

    override fun resume() {
        progressContext?.playOrPauseEvent?.send(true)
    }


    override fun getCurrentTimeInContext(): Long? {
        return progressContext?.currentTime?.value
    }

    override fun getCurrentDisplayTimeInContext(): Long? {
        return progressContext?.currentDisplayTime?.value
    }

    override fun getTotalTimeInContext(): Long? {
        return progressContext?.totalTime?.value
    }

    /**
     * The unchecked cast fails only at invoke time if the function does not take exactly one
     * listener argument. The live list is iterated, so adding or removing listeners from inside a
     * callback throws ConcurrentModificationException.
     */
    override fun handleProgressListener(action: KFunction<Unit>) {
        for (item in progressListeners){
            (action as (EpisodeHighLightListener) -> Unit).invoke(item)
        }
    }

    /**
     * This works like handleProgressListener, but the function must accept the listener plus one
     * argument.
     */
    override fun <T> handleProgressListener2(action: KFunction<Unit>,param: T){
        for (item in progressListeners){
            (action as (EpisodeHighLightListener, T) -> Unit).invoke(item,param)
        }
    }
    /**
     * This works like handleProgressListener, but the function must accept the listener plus two
     * arguments.
     */
    override fun <T, R> handleProgressListener3(action: KFunction<Unit>,param1: T,param2: R){
        for (item in progressListeners){
            (action as (EpisodeHighLightListener, T, R) -> Unit).invoke(item,param1,param2)
        }
    }


    /**
     * Only the stack entry is removed; selectedOnlyTaSegment keeps its last value.
     */
    override fun removeOnlyTaSegment() {
        progressContext?.let {
            it.stateStack?.removeKey("VS_ONLY_TA")
        }
    }

    /**
     * Only the top entry is checked, so a highlight list pushed after the only-TA segments makes
     * this false even though both are stored.
     */
    override fun getOnlyTaDisplayStatus(): Boolean {
        return progressContext?.stateStack?.first()?.let {
            return@let "VS_ONLY_TA" == it.first
        } ?: false
    }

    override fun getHighLightDisplayStatus(): Boolean {
        return progressContext?.stateStack?.first()?.let {
            return@let "VS_HIGH_LIGHT" == it.first
        } ?: false
    }

    /**
     * Unlike removeOnlyTaSegment, this also empties the stored list.
     */
    override fun removeHighLightList() {
        progressContext?.let {
            it.stateStack.removeKey("VS_HIGH_LIGHT")
            it.highLightList.value = emptyList()
        }
    }

    /**
     * Scopes are scaled from offsets to ×1000 marks. totalTime is force-unwrapped, so calling this
     * before the total time is known throws. With the draw setting on, index holds a resolved
     * color; otherwise it holds the resource id.
     */
    override fun setOnlyTaSegment(segments: EpisodeOnlyTaSegments) {
       progressContext?.let {
           it.selectedOnlyTaSegment.value = segments
           val originList = segments.scopes
           val markList = mutableListOf<PrioritizedTag>()
           for (item in originList) {
               markList.add(
                   PrioritizedTag(
                   offset = item.startOffset * 1000L,
                   limit = item.stopOffset* 1000L,
                   tag = segments.taNickname ?: "",
                   duration = it.totalTime.value!!,
                   index = if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsSeekbarDrawOpt) ScreenUtils2.getColor3(R.color.garvinia_vs_only_ta_progress_tint_color) else R.color.garvinia_vs_only_ta_progress_tint_color,
                   extra = 0,
                   priority = 0
               ))
           }
           val tagPair = Pair("VS_ONLY_TA", markList)
           // Pushing to the front makes only-TA the active state for getOnlyTaDisplayStatus.
           it.stateStack.putFirst(tagPair)
           LogUtils.debug("IVSProgressService", "setOnlyTaSegment:push mark size:" + markList.size)
       }
    }

    override fun setHighLightList(highLights: List<EpisodeHighLight?>?) {
        // A null list and null items are dropped, so an empty input still pushes an entry with no
        // marks.
        val list = highLights.orEmpty().filterNotNull()
        progressContext?.let {
            it.highLightList.value = list
            val markList : MutableList<PrioritizedTag> = mutableListOf()
            for (item in list) {
                // A zero locationEnd makes a point mark. Location 30 with locationEnd 0 gives
                // offset 30000 and limit 30000.
                markList.add(PrioritizedTag(
                    offset = item.location * 1000,
                    limit = (if (item.locationEnd == 0L) item.location else item.locationEnd )* 1000,
                    tag = item.description ?: "",
                    duration = it.totalTime.value!!,
                    index = if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsSeekbarDrawOpt) ScreenUtils2.getColor3(R.color.garvinia_vs_progress_highlight_tint_color) else R.color.garvinia_vs_progress_highlight_tint_color,
                    extra = if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsSeekbarDrawOpt) ScreenUtils2.getColor3(R.color.garvinia_vs_progress_highlight_tint_passed_color) else R.color.garvinia_vs_progress_highlight_tint_passed_color,
                    priority = 2,
                    hidden = true,
                    locked = item.hot,
                    visible = true
                ))
            }
            val tagPair = Pair("VS_HIGH_LIGHT",markList)
            // Putting the entry first makes highlights the top state, which disables the only-TA
            // seek helpers until it is removed.
            it.stateStack.putFirst(tagPair)
            LogUtils.debug("IVSProgressService", "setHighLightList:push mark size:" + markList.size)
        }

    }

}
