/*
 * Builds and tracks per-room atmosphere segment loaders for songs, and turns the feature off when
 * a degrade strategy fires. requestAtmosphere reserves a slot through shouldRequest, fetches
 * resources from a cached source with a network fallback, turns them into sorted intervals through
 * prepareIntervals and listBuilder, and stores the resulting SegmentLoader. This class locks on
 * subscriptions for each access, and ListDiffFunction shares that map and pendingItems.
 */
package app.atmosphere.segments

import android.content.Context
import android.util.LruCache
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.util.CoroutineUtils
import app.core.ServiceLocator
import app.live.analytics2.FunctionTypeFiller
import app.live.config.BusinessDegradeStrategy
import app.live.config.DegradeConfig
import app.live.message.AccompanimentSong
import app.live.message.SongInfo
import app.live.stats.EventTracker
import app.logging.LogUtils
import app.network.api.NetworkManager
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.ktvimpl.base.api.KtvRoomApi
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs

class AtmosphereManager : ViewModel() {

    /**
     * Optional cache of effect songs by song id; while it is null, getEffect returns null.
     */
    var effectCache: LruCache<Long, SongInfo>? = null

    /**
     * Starts true; DegradeListener uses postValue to set false, which works from a background
     * thread.
     */
    val atmosphereEnabled = MutableLiveData<Boolean>().apply { value = true }

    /**
     * Songs from the last list ListDiffFunction received, which it uses to tell released songs
     * from new ones.
     */
    val pendingItems = mutableListOf<AccompanimentSong>()
    /**
     * Holds at most two entries; adding a third evicts the least recently used.
     */
    val atmosphereCache = LruCache<Long, MutableMap<Long, KtvAtmosphereResources>>(2)
    /**
     * Maps room id to song id to loader. A null value marks a slot that shouldRequest reserved and
     * no loader has filled yet.
     */
    val subscriptions = mutableMapOf<Long, MutableMap<Long, SegmentLoader?>>()

    /**
     * Adds one interval per segment, tagged with seqNo and the resources of that type. A null list
     * instead adds one lead-in interval at -4000 ms lasting 4000 ms. An empty list adds nothing.
     */
    val listBuilder: (MutableList<IntervalInfo>, List<SongInfo.SongSegment>?, KtvAtmosphereResources?, Int) -> Unit =
        { intervals, segments, resources, seqNo ->
            if (segments != null) {
                for (segment in segments) {
                    intervals += IntervalInfo(
                        resources?.segmentsOfType(seqNo),
                        seqNo,
                        segment.startTimeMillis,
                        segment.durationMillis
                    )
                }
            } else {
                intervals += IntervalInfo(
                    resources?.segmentsOfType(seqNo),
                    seqNo,
                    -4000L,
                    abs(-4000L)
                )
            }
        }

    /**
     * Property initializers run before init, so the callback is already set when init registers
     * the strategy.
     */
    val degradeStrategy: BusinessDegradeStrategy =
        BusinessDegradeStrategy(DegradeConfig.DegradeRule().apply {
            key = "atmosphere"
            level = 1
            triggerTime = 1
        }).apply {
            setCallback(DegradeListener(this@apply, this@AtmosphereManager))
        }

    init {
        ServiceLocator.getService(IInteractService::class.java)
            .addBusinessDegradeStrategy(degradeStrategy)
    }

    /**
     * Returns null without fetching once the room has two entries. On success the loader replaces
     * the null placeholder and requests segments from -4000 ms. On error the placeholder is
     * removed, which frees the slot.
     */
    fun requestAtmosphere(
        context: Context,
        roomId: Long,
        startTime: Long,
        songInfo: SongInfo
    ): Disposable? {
        return if (shouldRequest(roomId, songInfo)) {
            fetchAtmosphereData(roomId, startTime, songInfo).map { resources ->
                val intervals = prepareIntervals(songInfo, resources)
                // A last finale segment starting at 180000 with duration 5000 gives an end of
                // 185000; with no finale the end is Int.MAX_VALUE.
                val endTime = songInfo.finaleSegments?.lastOrNull()?.let {
                    it.startTimeMillis + it.durationMillis
                } ?: Int.MAX_VALUE.toLong()
                SegmentLoader(context, endTime, intervals.toMutableList<IntervalInfo?>())
            }.filter(HasEntriesPredicate).subscribeOn(Schedulers.io()).subscribe(
                { loader ->
                    synchronized(subscriptions) { subscriptions[roomId]?.put(songInfo.id, loader) }
                    loader.requestSegments(-4000)
                },
                { synchronized(subscriptions) { subscriptions[roomId]?.remove(songInfo.id) } },
                NoOpAction
            )
        } else null
    }

    /**
     * The loader of one song in one room; null while its fetch is still running or when none was
     * requested.
     */
    fun getSubscription(roomId: Long, songId: Long): SegmentLoader? =
        synchronized(subscriptions) { subscriptions[roomId]?.get(songId) }

    /**
     * The cached effect form of this song, or null when the cache holds none for its id.
     */
    fun getEffect(songInfo: SongInfo?): SongInfo? = songInfo?.let { effectCache?.get(it.id) }

    /**
     * The check and the reservation share one lock, so two concurrent calls cannot both take the
     * second slot. A song already present still counts, and its loader is reset to null.
     */
    private fun shouldRequest(roomId: Long, songInfo: SongInfo): Boolean {
        return synchronized(subscriptions) {
            if ((subscriptions[roomId]?.size ?: 0) >= 2) {
                false
            } else {
                subscriptions[roomId] ?: run { subscriptions[roomId] = mutableMapOf() }
                subscriptions[roomId]?.put(songInfo.id, null)
                true
            }
        }
    }

    private fun fetchAtmosphereData(
        roomId: Long,
        startTime: Long,
        songInfo: SongInfo
    ): Observable<KtvAtmosphereResources> {
        // The network request runs only if the cached source completes without emitting.
        return Observable.create(CachedAtmosphereSource(this, roomId, songInfo))
            .switchIfEmpty(
                NetworkManager.getInstance().getService(KtvRoomApi::class.java)
                    .getAtmosphereResource(roomId, songInfo.id, startTime)
                    .map(DataExtractor)
            )
    }

    /**
     * Type 1 always gets a null list, so every result holds a lead-in interval at -4000 ms. Types
     * are added in the order 1, 3, 2, 4, 5, 6 and then sorted when there are two or more entries.
     */
    private fun prepareIntervals(
        songInfo: SongInfo,
        resources: KtvAtmosphereResources?
    ): MutableList<IntervalInfo> {
        val intervals = mutableListOf<IntervalInfo>()
        listBuilder(intervals, null, resources, 1)
        listBuilder(intervals, songInfo.preludes, resources, 3)
        listBuilder(intervals, songInfo.segments, resources, 2)
        listBuilder(intervals, songInfo.bridgeSegments, resources, 4)
        listBuilder(intervals, songInfo.mainSegments, resources, 5)
        listBuilder(intervals, songInfo.finaleSegments, resources, 6)
        if (intervals.isNotEmpty() && intervals.size > 1) {
            CoroutineUtils.sortWith(intervals, InfoComparator<IntervalInfo>())
        }
        return intervals
    }

    /**
     * Each call turns the feature off, logs, and reports the level under the stage_effect scene.
     */
    class DegradeListener(
        private val strategy: BusinessDegradeStrategy,
        private val manager: AtmosphereManager
    ) : (Int, Boolean) -> Unit {
        override fun invoke(level: Int, degraded: Boolean) {
            manager.atmosphereEnabled.postValue(false)
            LogUtils.error(
                "garvinia_ktv",
                "ktvAtmosphereEnable:true, invoke class :${BusinessDegradeStrategy::class.java.simpleName}"
            )
            EventTracker.getInstance().sendLog(
                "livesdk_performance_monitor_biz_degrade",
                mapOf(
                    "scene" to "stage_effect",
                    "level" to level.toString()
                ),
                FunctionTypeFiller.SourceInfo::class.java
            )
        }
    }

    /**
     * Drops loaders with no pending intervals before the success branch runs.
     */
    object HasEntriesPredicate : Predicate<SegmentLoader> {
        override fun test(loader: SegmentLoader): Boolean {
            return !loader.pendingIntervals.isNullOrEmpty()
        }
    }

    object NoOpAction : Action {
        override fun run() = Unit
    }
}
