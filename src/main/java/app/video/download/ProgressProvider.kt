/*
 * Implements ProgressRepository by forwarding ordinary local and server progress reads and writes
 * to ProgressCache, while keeping a separate per-episode first-show record as JSON strings in a
 * map held by LivePluginProperties. Saving a first-show record reads that map, merges the new
 * value into the episode's entry, prunes entries older than the configured cache time, then writes
 * the map back. The toLong override reads the current playback time from the player service for a
 * DataCenter.
 */
package app.video.download

import app.playback.progress.api.ProgressRepository
import app.core.ServiceLocator
import app.prefs.LivePluginProperties
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.model.FirstShowLocalProgress
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.Gson
import io.reactivex.Observable
import vs.cache.progress.ProgressCache

class ProgressProvider : ProgressRepository {
    override fun getLocalPlayProgress(episodeId: Long): Long = ProgressCache.getProgress(episodeId)

    override fun getServerPlayProgress(episodeId: Long): Observable<Long>? = ProgressCache.getWatchedDuration(episodeId)

    override fun saveProgressToLocal(episodeId: Long, progress: Long) {
        ProgressCache.saveProgress(episodeId, progress)
    }

    override fun saveFirstShowProgressToLocal(episodeId: Long, progress: Long, mainSlot: Boolean) {
        val localCacheMap = LivePluginProperties.vsFirstShowHistoryCache.value
        var firstShowLocalProgress: FirstShowLocalProgress? = null
        try {
            // Gson returns null for a missing key, which leads to the final else branch; malformed
            // JSON instead yields an all-zero record through the catch.
            firstShowLocalProgress = Gson().fromJson(localCacheMap[episodeId.toString()], FirstShowLocalProgress::class.java)
        } catch (err: Exception) {
            firstShowLocalProgress = FirstShowLocalProgress(0, false, 0L)
        }
        // A negative progress only updates the main-slot flag and keeps the stored duration and
        // timestamp, e.g. progress -1 over a stored duration of 5000 keeps 5000.
        if (firstShowLocalProgress != null && progress < 0) {
            localCacheMap[episodeId.toString()] = Gson().toJson(
                FirstShowLocalProgress(
                    firstShowLocalProgress.duration,
                    mainSlot,
                    firstShowLocalProgress.ts
                )
            )
        } else if (firstShowLocalProgress != null) {
            // A non-negative progress replaces the duration and refreshes the timestamp but keeps
            // the stored clickLatest flag, so mainSlot is not used here.
            localCacheMap[episodeId.toString()] = Gson().toJson(
                FirstShowLocalProgress(
                    progress,
                    firstShowLocalProgress.clickLatest,
                    System.currentTimeMillis()
                )
            )
        } else {
            localCacheMap[episodeId.toString()] = Gson().toJson(
                FirstShowLocalProgress(progress, mainSlot, System.currentTimeMillis())
            )
        }
        localCacheMap.iterator().apply {
            while (hasNext()) {
                val item = next()
                var itemProgress: FirstShowLocalProgress? = null
                try {
                    itemProgress = Gson().fromJson(item.value, FirstShowLocalProgress::class.java)
                } catch (err: Exception) {
                    itemProgress = FirstShowLocalProgress(0, false, 0L)
                }
                // Entries whose ts is older than vsFirstShowHistoryCacheTime are removed through
                // the iterator. An unparseable entry gets ts 0 and so is dropped. An entry just
                // saved through the negative-progress branch keeps its old ts, so it can be
                // removed here too.
                if (System.currentTimeMillis() - itemProgress!!.ts
                    > LivePluginProperties.vsFirstShowHistoryCacheTime.value.toLong()
                ) {
                    remove()
                }
            }
        }
        // Writes the changed map back to the property so the update is stored.
        localCacheMap.let { LivePluginProperties.vsFirstShowHistoryCache.setValue(it) }
    }

    override fun saveProgressToServer(episodeId: Long, progress: Long) {
        ProgressCache.reportProgress(episodeId, progress, null, null)
    }

    /**
     * Casts any to DataCenter, so a non-DataCenter argument throws ClassCastException; the result
     * is null when the service, the context or its current time is absent.
     */
    override fun toLong(any: Any): Long? = (
            ServiceLocator.getService<IVSPlayerService?>(IVSPlayerService::class.java)?.
            provideVSProgressService(any as DataCenter))
        ?.provideContext(any as DataCenter)?.currentTime?.value as Long?



}
