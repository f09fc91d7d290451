/*
 * Schedules song downloads across three groups of five track downloaders. Two shared groups serve
 * ordinary requests, which queue in runningPanels when both are busy; a separate primary group
 * serves main-group requests, which queue in pendingPanels. For each song, startDownload resolves
 * local paths for lyric, full track, accompaniment and midi, then merges one observable per track
 * so progress, the first error or completion reach the caller's listener on the main thread.
 * Completion or failure calls dispatchNext, which starts the next queued request for the same kind
 * of group.
 */
package app.ktv.download

import android.annotation.SuppressLint
import android.text.TextUtils
import app.ktv.config.KtvApiReporter
import app.live.message.AccompanimentSong
import app.logging.LogUtils
import com.bytedance.common.utility.Lists
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

object MusicDownloadManager {
    /**
     * Ordinary requests waiting for an idle group in downloaderList, taken from the head by
     * dispatchNext.
     */
    private val runningPanels = mutableListOf<Pair<AccompanimentSong, TrackDownloader.DownloadListener2>>()
    private val downloaderList = mutableListOf<DownloaderGroup>()
    /**
     * Used only when useMainGroup is true; requests that find it busy wait in pendingPanels.
     */
    private val primaryDownloader = createDownloader()
    private val pendingPanels = mutableListOf<Pair<AccompanimentSong, TrackDownloader.DownloadListener2>>()
    /**
     * Matches case-insensitively, so a message containing networkexception in any letter case
     * returns true.
     */
    val networkErrorChecker: (String) -> Boolean = NetworkErrorMatcher

    /**
     * Runs after the property initializers above, so downloaderList already exists when the two
     * groups are added.
     */
    init {
        var i = 0
        while (i < 2) {
            downloaderList.add(createDownloader())
            i++
        }
    }

    /**
     * Each group holds one TrackDownloader per resource kind; startDownload uses only the first
     * four.
     */
    private fun createDownloader(): DownloaderGroup {
        return DownloaderGroup(
            TrackDownloader(LyricsResourceProvider()),
            TrackDownloader(FullTrackPathResolver()),
            TrackDownloader(AccompanimentPathResolver()),
            TrackDownloader(MidiResourceProvider()),
            TrackDownloader(VideoResourceProvider())
        )
    }

    fun startPanelDownload(
        panel: AccompanimentSong,
        listener: TrackDownloader.DownloadListener2,
        useMainGroup: Boolean = false
    ) {
        // An ordinary request first pulls the song off the primary path. If the primary group
        // holds it, queued copies are dropped, the primary work is cancelled and the next pending
        // song is tried; otherwise any pending copy is removed.
        if (!useMainGroup) {
            KtvApiReporter.reportDownloadPath("enter", panel)
            if (primaryDownloader.contains(panel.songDetail.id)) {
                pendingPanels.removeAll(QueuedPanelMatcher(panel))
                primaryDownloader.cancelAll()
                startNextPending()
            } else if (pendingPanels.any { it.first.songDetail.id == panel.songDetail.id }) {
                pendingPanels.removeAll(PendingPanelMatcher(panel))
            }
            // The first idle group in list order takes the request; with both busy, the request is
            // queued, not dropped.
            val iterator = downloaderList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.isIdle) {
                    startDownload(item, panel, listener)
                    return
                }
            }
            KtvApiReporter.reportDownloadPath("operation_exist", panel)
            runningPanels.add(Pair(panel, listener))
        } else if (primaryDownloader.isIdle) {
            startDownload(primaryDownloader, panel, listener, true)
            if (pendingPanels.any { it.first.songDetail.id == panel.songDetail.id }) {
                pendingPanels.removeAll(ActivePanelMatcher(panel))
            }
        } else if (pendingPanels.none { it.first.songDetail.id == panel.songDetail.id }) {
            pendingPanels.add(Pair(panel, listener))
        }
    }

    /**
     * A group counts only while its lyric or full-track downloader is downloading. Example: one
     * group on a lyric download plus three queued requests gives 1 + 3 = 4. The primary group and
     * pendingPanels are not counted.
     */
    fun getTaskCount(): Int {
        var count = 0
        val iterator = downloaderList.iterator()
        while (iterator.hasNext()) {
            val downloader = iterator.next()
            if (downloader.lrcDownloader.downloading || downloader.fullTrackDownloader.downloading) {
                count++
            }
        }
        return count + runningPanels.size
    }

    @SuppressLint("CheckResult")
    private fun startDownload(
        downloaderGroup: DownloaderGroup,
        panel: AccompanimentSong,
        listener: TrackDownloader.DownloadListener2,
        isMainGroup: Boolean = false
    ) {
        var shouldDownloadFullTrack = false
        var shouldDownloadMidi = false
        var shouldDownloadLyric = false
        var shouldDownloadAccompaniment = false
        val startTimeMs = System.currentTimeMillis()
        val musicDetail = panel.songDetail
        // Only songType 0 is processed; other values leave the method without further action.
        if (musicDetail.songType == 0) {
            val lrcDownloader = downloaderGroup.lrcDownloader
            val fullTrackDownloader = downloaderGroup.fullTrackDownloader
            val accompanimentTrackDownloader = downloaderGroup.accompanimentTrackDownloader
            val midiDownloader = downloaderGroup.midiDownloader
            try {
                // Each branch stores the downloader's local file path on the panel and marks the
                // track for download; a missing URL stores an empty string instead.
                if (!Lists.isEmpty(musicDetail.lyricUrlList)) {
                    panel.songName = lrcDownloader.getTrackFilePath(panel.songDetail)
                    shouldDownloadLyric = true
                } else {
                    shouldDownloadLyric = false
                    panel.songName = ""
                }
                if (!TextUtils.isEmpty(musicDetail.fullTrack?.url)) {
                    panel.originUrl = fullTrackDownloader.getTrackFilePath(panel.songDetail)
                    shouldDownloadFullTrack = true
                } else {
                    shouldDownloadFullTrack = false
                    panel.originUrl = ""
                }
                if (!TextUtils.isEmpty(musicDetail.accompanimentTrack?.url)) {
                    panel.accompanimentUrl = accompanimentTrackDownloader.getTrackFilePath(panel.songDetail)
                    shouldDownloadAccompaniment = true
                } else {
                    shouldDownloadAccompaniment = false
                    panel.accompanimentUrl = ""
                }
                if (!TextUtils.isEmpty(musicDetail.midiUrl)) {
                    panel.lyricUrl = midiDownloader.getTrackFilePath(panel.songDetail)
                    shouldDownloadMidi = true
                } else {
                    shouldDownloadMidi = false
                    panel.lyricUrl = ""
                }
            } catch (e: Exception) {
                // flags resolved before the failure keep their values
                e.printStackTrace()
            }
            // At least one audio track is required; lyric and midi alone are not enough.
            if (shouldDownloadFullTrack || shouldDownloadAccompaniment) {
                // The second argument is the type index used for progressRecorder and the
                // per-track listener: 0 lyric, 1 full track, 2 accompaniment, 3 midi.
                val lyricObservable = createDownloadObservable(shouldDownloadLyric, 0, lrcDownloader, panel, isMainGroup)
                val fullTrackObservable = createDownloadObservable(shouldDownloadFullTrack, 1, fullTrackDownloader, panel, isMainGroup)
                val accompanimentObservable = createDownloadObservable(shouldDownloadAccompaniment, 2, accompanimentTrackDownloader, panel, isMainGroup)
                val midiObservable = createDownloadObservable(shouldDownloadMidi, 3, midiDownloader, panel, isMainGroup)
                LogUtils.info(
                    "garvinia_ktv",
                    "${"MusicPanel："}${musicDetail.title}, ${"handleDownload,wifiOnly$isMainGroup"}"
                )
                // merge relays each track's progress, fails as soon as any track fails, and
                // completes only after all four complete.
                Observable.merge(lyricObservable, fullTrackObservable, accompanimentObservable, midiObservable)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ProgressConsumer(listener, panel),
                        ErrorConsumer(listener, panel, isMainGroup, startTimeMs),
                        CompleteAction(listener, panel, isMainGroup, startTimeMs)
                    )
            } else {
                // Unlike ErrorConsumer, this path reports even for the main group, and it still
                // calls dispatchNext so the queue keeps moving.
                listener.onError(panel, 1, "full track and accompaniment track are both empty")
                KtvApiReporter.reportDownloadSong(panel, startTimeMs, 1, "full track and accompaniment track are both empty")
                dispatchNext(isMainGroup)
            }
        }
    }

    private fun createDownloadObservable(
        shouldDownload: Boolean,
        typeIndex: Int,
        downloader: TrackDownloader,
        panel: AccompanimentSong,
        isPrimary: Boolean
    ): Observable<Int> {
        return Observable.create(DownloadOnSubscribe(shouldDownload, isPrimary, downloader, panel, typeIndex))
    }

    private fun primaryDownloadListener(
        emitter: ObservableEmitter<Int>,
        typeIndex: Int,
        isMainGroup: Boolean
    ): TrackDownloader.DownloadListener2 {
        return KtvLoadListener(isMainGroup, typeIndex, emitter)
    }

    /**
     * Affects only the two shared groups and their queue; primary work is cleared by clearPending.
     */
    fun cancelAll() {
        val iterator = downloaderList.iterator()
        while (iterator.hasNext()) {
            iterator.next().cancelAll()
        }
        runningPanels.clear()
    }

    fun clearPending() {
        primaryDownloader.cancelAll()
        pendingPanels.clear()
    }

    /**
     * If the primary group is still busy, startPanelDownload appends the popped entry again, so it
     * moves to the back of the queue.
     */
    private fun startNextPending() {
        if (pendingPanels.isEmpty()) return
        val next = pendingPanels[0]
        pendingPanels.removeAt(0)
        startPanelDownload(next.first, next.second, true)
    }

    // Starts the next queued panel of the group that just finished.
    private fun dispatchNext(isPrimary: Boolean) {
        // When isPrimary is false and runningPanels is empty, nothing happens.
        if (isPrimary) {
            startNextPending()
        } else if (runningPanels.isNotEmpty()) {
            val task = runningPanels[0]
            runningPanels.removeAt(0)
            startPanelDownload(task.first, task.second, false)
        }
    }

    private object NetworkErrorMatcher : (String) -> Boolean {
        override fun invoke(input: String): Boolean {
            return input.contains("NetworkException", true)
        }
    }

    /**
     * The three matchers compare song ids only, so every queued entry for the song is removed
     * whatever its listener.
     */
    private class QueuedPanelMatcher(private val panel: AccompanimentSong) : (Pair<AccompanimentSong, TrackDownloader.DownloadListener2>) -> Boolean {
        override fun invoke(entry: Pair<AccompanimentSong, TrackDownloader.DownloadListener2>): Boolean =
            entry.first.songDetail.id == panel.songDetail.id
    }

    private class PendingPanelMatcher(private val panel: AccompanimentSong) : (Pair<AccompanimentSong, TrackDownloader.DownloadListener2>) -> Boolean {
        override fun invoke(entry: Pair<AccompanimentSong, TrackDownloader.DownloadListener2>): Boolean =
            entry.first.songDetail.id == panel.songDetail.id
    }

    private class ActivePanelMatcher(private val panel: AccompanimentSong) : (Pair<AccompanimentSong, TrackDownloader.DownloadListener2>) -> Boolean {
        override fun invoke(entry: Pair<AccompanimentSong, TrackDownloader.DownloadListener2>): Boolean =
            entry.first.songDetail.id == panel.songDetail.id
    }

    private class ProgressConsumer(
        private val listener: TrackDownloader.DownloadListener2,
        private val panel: AccompanimentSong
    ) : Consumer<Int> {
        override fun accept(progress: Int) {
            listener.onProgress(panel, progress)
        }
    }

    private class ErrorConsumer(
        private val listener: TrackDownloader.DownloadListener2,
        private val panel: AccompanimentSong,
        private val isMainGroup: Boolean,
        private val startedAtMs: Long
    ) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            val msg = error.message
            // Error code 1 is also used for the empty-track case; a null message becomes an empty
            // string.
            listener.onError(panel, 1, msg ?: "")
            // Only ordinary downloads are reported, with status 1 for failure.
            if (!isMainGroup) {
                KtvApiReporter.reportDownloadSong(panel, startedAtMs, 1, error.message ?: "")
            }
            dispatchNext(isMainGroup)
            val logMsg = "download Fail:${error.message ?: ""}"
            LogUtils.info("garvinia_ktv", "${"MusicPanel："}${panel.songDetail?.title}, $logMsg")
        }
    }

    private class CompleteAction(
        private val listener: TrackDownloader.DownloadListener2,
        private val panel: AccompanimentSong,
        private val isMainGroup: Boolean,
        private val startedAtMs: Long
    ) : Action {
        override fun run() {
            listener.onSuccess(panel)
            val reason = "download success"
            // Status 0 marks success; main-group successes are not reported.
            if (!isMainGroup) {
                KtvApiReporter.reportDownloadSong(panel, startedAtMs, 0, reason)
            }
            dispatchNext(isMainGroup)
            LogUtils.info("garvinia_ktv", "${"MusicPanel："}${panel.songDetail?.title}, $reason")
        }
    }

    private class DownloadOnSubscribe(
        private val shouldDownload: Boolean,
        private val isMainGroup: Boolean,
        private val downloader: TrackDownloader,
        private val panel: AccompanimentSong,
        private val typeIndex: Int
    ) : ObservableOnSubscribe<Int> {
        override fun subscribe(emitter: ObservableEmitter<Int>) {
            // A skipped track completes at once but still records 25 for its type index; across
            // four indexes, 25 each adds up to 100.
            if (shouldDownload) {
                // downloads outside the main group get one retry
                val retryCount = if (isMainGroup) 0 else 1
                val listener = primaryDownloadListener(emitter, typeIndex, isMainGroup)
                // The listener from primaryDownloadListener forwards this track's results into the
                // emitter.
                downloader.startDownload(panel, listener, retryCount)
            } else {
                panel.progressRecorder.put(typeIndex, 25)
                emitter.onComplete()
            }
        }
    }
}
