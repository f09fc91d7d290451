package app.atmosphere.segments

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 动画片段按需加载器
 *
 * 在计算线程上逐个解析待处理的区间，直到已解析的片段达到 4 个
 */
class SegmentLoader(
    val context: Context,
    val startMs: Long,
    pendingIntervals: MutableList<IntervalInfo?>?
) {

    /**
     * Handle of the background parse job; a new job starts only when this is null or already
     * disposed, and it is disposed once playback passes the end of the last parsed segment.
     */
    var subscription: Disposable? = null
    /**
     * Parsed segments in time order, read and changed under synchronized(this); they start empty
     * only when there are pending intervals, otherwise null, and then a started job adds nothing.
     */
    var segments: MutableList<Segment>? =
        if (pendingIntervals != null && pendingIntervals.isNotEmpty()) {
            ArrayList()
        } else {
            null
        }
    /**
     * Queue of intervals still to parse, consumed from its head by the worker under the same lock
     * as segments.
     */
    var pendingIntervals = pendingIntervals

    /**
     * The success message is ignored, since the job is run only to fill segments.
     */
    object DiscardConsumer : Consumer<String?> {
        override fun accept(t: String?) {
        }
    }

    companion object {
        /**
         * Passed to every PatchProxy.proxy call below; whenever a call reports isSupported, the
         * surrounding code returns or skips that interval instead of doing its own work.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Called with the playback position: first drops everything when the position has reached the
     * last segment's end, then starts a worker if intervals remain and no job is running.
     */
    fun requestSegments(currentMs: Long) {
        if (PatchProxy.proxy(arrayOf(currentMs), this, changeQuickRedirect, false, 77782).isSupported) {
            return
        }
        if (!PatchProxy.proxy(arrayOf(currentMs), this, changeQuickRedirect, false, 77781).isSupported) {
            val segments = this.segments
            // With no parsed segments, or a null list, the end falls back to Int.MAX_VALUE, so the
            // clear below cannot fire; e.g. last endMs 12000 and currentMs 12000 clears.
            val finalEndMs = synchronized(this) { segments?.lastOrNull()?.endMs } ?: Int.MAX_VALUE.toLong()
            if (currentMs >= finalEndMs) {
                // Clearing and disposing under the lock the worker takes when adding means a
                // cancelled job, which rechecks isDisposed inside that lock, cannot add a segment
                // after the clear.
                synchronized(this) {
                    val segments2 = this.segments
                    segments2?.clear()
                    val subscription = this.subscription
                    if (subscription != null) {
                        subscription.dispose()
                    }
                }
            }
        }
        val pendingIntervals = this.pendingIntervals
        // Continues when the queue is null or non-empty; with a null queue the worker loop exits
        // at once.
        if (pendingIntervals == null || !synchronized(this) { pendingIntervals.isEmpty() }) {
            val segments3 = this.segments
            // A null list counts as size 0; the worker loop itself stops adding once four segments
            // are held.
            if (synchronized(this) { segments3?.size ?: 0 } <= 4) {
                val subscription2 = this.subscription
                if (subscription2 == null || subscription2.isDisposed) {
                    this.subscription = Single.create(SingleOnSubscribe<String?> sub@{ emitter ->
                        if (PatchProxy.proxy(arrayOf(emitter), this, changeQuickRedirect, false, 77776).isSupported) {
                            return@sub
                        }
                        val segments4 = this.segments
                        if (segments4 != null) {
                            // Size at job start, so the success message reports only the segments
                            // added by this run.
                            val parsedSize = segments4.size
                            while (true) {
                                val pendingIntervals2 = this.pendingIntervals
                                if (emitter.isDisposed || pendingIntervals2 == null || !(!pendingIntervals2.isEmpty()) || segments4.size >= 4) {
                                    break
                                }
                                var currentInterval: IntervalInfo? = null
                                val pendingIntervals3 = this.pendingIntervals
                                if (pendingIntervals3 != null) {
                                    // The interval leaves the queue before any check, so one that
                                    // is skipped below is dropped, not retried.
                                    currentInterval = synchronized(this@SegmentLoader) { pendingIntervals3.removeAt(0) }
                                }
                                val currentInterval2 = currentInterval ?: continue
                                // Intervals that start before currentMs are discarded without
                                // parsing.
                                if (currentInterval2.intervalStartMs >= currentMs) {
                                    if (PatchProxy.proxy(
                                            arrayOf(this, currentInterval2),
                                            null, changeQuickRedirect,
                                            true,
                                            77780
                                        ).isSupported
                                    ) {
                                        continue
                                    }
                                    if (PatchProxy.proxy(
                                            arrayOf(currentInterval2),
                                            this, changeQuickRedirect,
                                            false,
                                            77778
                                        ).isSupported
                                    ) {
                                        continue
                                    }
                                    val durationMs = currentInterval2.intervalDurationMs

                                    val parsedCompositions = ArrayList<LottieComposition>()
                                    currentInterval2.resources?.forEach {
                                        // Loads synchronously on this computation thread; a
                                        // resource whose result value is null is skipped.
                                        val composition = LottieCompositionFactory.fromUrlSync(context, it).value
                                        if (composition != null) {
                                            // 单个动画已足够覆盖整个区间时，丢弃之前解析的动画
                                            if (composition.duration >= durationMs) {
                                                parsedCompositions.clear()
                                                parsedCompositions.add(composition)
                                                // return@forEach only moves on to the next resource,
                                                // so resources after this one are still loaded and
                                                // appended.
                                                return@forEach
                                            }
                                            parsedCompositions.add(composition)
                                        }
                                    }
                                    val compositions = if (parsedCompositions.isNotEmpty()) parsedCompositions else null

                                    if (compositions != null) {
                                        // Length in ms of one pass through all loaded
                                        // compositions, each duration truncated to Int.
                                        val oneLoopTimes = compositions.sumBy { it.duration.toInt() }
                                        val scale: Float
                                        val times: Int
                                        // One pass already fills the interval: it plays once,
                                        // compressed; e.g. 6000ms over a 4000ms interval gives
                                        // scale 1.5.
                                        if (oneLoopTimes >= durationMs) {
                                            scale = oneLoopTimes.toFloat() / durationMs
                                            times = 1
                                        } else {
                                            // 按四舍五入计算整组动画需要播放的次数
                                            val total = durationMs.toInt()
                                            // E.g. interval 10000, pass 3000: div 3, remainder
                                            // 1000 < 1500, times 3, scale 0.9 (stretched);
                                            // interval 11000: remainder 2000 ≥ 1500, times 4,
                                            // scale about 1.09.
                                            var div = total / oneLoopTimes
                                            if (total % oneLoopTimes >= oneLoopTimes / 2f) {
                                                div++
                                            }
                                            times = div
                                            scale = (oneLoopTimes * times).toFloat() / durationMs
                                        }
                                        // Adds times-1 more passes, each reloading every resource
                                        // URL rather than only those kept above; times 1 adds
                                        // none.
                                        for (t in times - 1 downTo 1) {
                                            currentInterval2.resources?.forEach {
                                                val composition = LottieCompositionFactory.fromUrlSync(context, it).value
                                                if (composition != null) {
                                                    compositions.add(composition)
                                                }
                                            }
                                        }

                                        if (!PatchProxy.proxy(
                                                        arrayOf(currentInterval2, compositions, scale),
                                                        this, changeQuickRedirect,
                                                        false,
                                                        77779
                                                ).isSupported) {
                                            // Segment starts are kept on 10ms steps, beginning at
                                            // the rounded interval start.
                                            var currentStartMs = this@SegmentLoader.roundTo10Ms(currentInterval2.intervalStartMs)
                                            val totalCount = compositions.size
                                            compositions.forEachIndexed { index, composition ->
                                                var currentDuration = this@SegmentLoader.roundTo10Ms((composition.duration / scale).toLong())
                                                if (index == totalCount - 1) {
                                                    // The last slot instead runs to the rounded interval
                                                    // end, so rounding errors in earlier slots do not
                                                    // push the interval past its end.
                                                    currentDuration = this@SegmentLoader.roundTo10Ms(currentInterval2.intervalStartMs + currentInterval2.intervalDurationMs) - currentStartMs
                                                }
                                                // 除终章的最后一段外，每段多播放 1000ms 与下一段重叠
                                                if (currentInterval2.stage != 6 || index != totalCount - 1) {
                                                    currentDuration += 1_000
                                                }
                                                // The second argument marks the first segment of the
                                                // interval.
                                                val segment = Segment(currentInterval2.stage,
                                                        index == 0,
                                                        composition,
                                                        currentStartMs,
                                                        currentDuration)
                                                val segments5 = this@SegmentLoader.segments
                                                if (segments5 != null) {
                                                    synchronized(this@SegmentLoader) {
                                                        // A job disposed meanwhile adds nothing, matching
                                                        // the clear in requestSegments.
                                                        if (!emitter.isDisposed) {
                                                            segments5.add(segment)
                                                        }
                                                    }
                                                }
                                                // The 1000ms overlap is taken back out, so the next
                                                // segment starts that much before this one ends;
                                                // e.g. start 0, slot 3000+1000 gives next start
                                                // 3000.
                                                currentStartMs += currentDuration - 1000
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when the loop stops: disposed, queue empty or null, or four
                            // segments held.
                            emitter.onSuccess("parsed size = " + (segments4.size - parsedSize))
                            return@sub
                        }
                    }).subscribeOn(Schedulers.computation()).subscribe(DiscardConsumer)
                }
                return
            }
        }
    }

    /**
     * 四舍五入到 10ms
     */
    fun roundTo10Ms(ms: Long): Long {
        // E.g. 1234 gives remainder 4 and returns 1230; 1235 returns 1245-5 = 1240; negative
        // values give a negative remainder, so -7 returns 0.
        val remainder = ms.toInt() % 10
        return (if (remainder >= 5) ms + 10 else ms) - remainder
    }
}
