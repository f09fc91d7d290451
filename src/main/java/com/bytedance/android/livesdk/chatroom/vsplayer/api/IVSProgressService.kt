/*
 * Contract for driving VS episode playback progress: playing, pausing and seeking, including to
 * highlights and only-Ta segments. It also exposes time values, listener registration and the
 * thumb progress view. Gesture callbacks report when a progress drag starts, tracks and ends.
 */
package com.bytedance.android.livesdk.chatroom.vsplayer.api

import android.content.Context

import androidx.annotation.Keep

import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeHighLight
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeOnlyTaSegmentScope
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeOnlyTaSegments
import com.bytedance.ies.sdk.widgets.DataCenter

import app.toolbar.registry.ProgressServiceContext
import app.widget.host.EpisodeHighLightListener

import kotlin.reflect.KFunction

@Keep
interface IVSProgressService {
    /**
     * Listeners are removed by passing the same EpisodeHighLightListener instance to
     * removeProgressChangeListener, so callers must keep that reference.
     */
    fun addProgressChangeListener(listener: EpisodeHighLightListener)
    /**
     * All three time getters return nullable Long, so callers must handle the case with no value.
     */
    fun getCurrentTimeInContext(): Long?
    fun getTotalTimeInContext(): Long?
    fun getCurrentDisplayTimeInContext(): Long?
    fun isScheduleCloseDialogShowing(): Boolean
    /**
     * May return null, so callers must check before using the context.
     */
    fun provideContext(dataCenter: DataCenter): ProgressServiceContext?
    fun handleProgressListener(function: KFunction<Unit>)
    fun<T> handleProgressListener2(function: KFunction<Unit>, t: T):Unit
    fun<T, R> handleProgressListener3(function: KFunction<Unit>, t: T, r: R):Unit
    fun getHighLightDisplayStatus(): Boolean
    fun hideThumbProcessView()
    fun onProgressGestureEndTouch(): Unit
    fun onProgressGestureStartTouch(): Unit
    fun onProgressGestureTracking(first: Long, second: Long): Unit
    fun pause()
    fun removeHighLightList()
    fun removeOnlyTaSegment()
    fun removeProgressChangeListener(listener: EpisodeHighLightListener)
    fun resume()
    fun seekTo(position: Long)
    fun seekToFirstHighLight()
    fun seekToFirstOnlyTaSegment(): Unit
    fun seekToHighLight(context: Context, highLight: EpisodeHighLight)
    fun seekToNearestOnlyTaSegment(): Boolean
    /**
     * fromTime may be null; the Boolean result reports the outcome to the caller.
     */
    fun seekToNextOnlyTaSegment(fromTime: Long?): Boolean
    fun seekToOnlyTaByScope(context: Context, scope: EpisodeOnlyTaSegmentScope): Unit
    fun seekToRandomHighLight()
    fun setAtLatest(atLatest: Boolean)
    /**
     * Both the list and its elements may be null.
     */
    fun setHighLightList(highLights: List<EpisodeHighLight?>?)
    fun setOnlyTaSegment(segments: EpisodeOnlyTaSegments)
    fun getOnlyTaDisplayStatus(): Boolean
    fun setThumbProcessViewEnable(enable: Boolean)
    fun showThumbProcessViewDelay(delay: Long)
}
