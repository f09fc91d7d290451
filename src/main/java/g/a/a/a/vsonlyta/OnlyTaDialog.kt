/*
 * A dialog fragment that lists an episode's per-role segments, headed by a whole-episode entry,
 * and applies the picked entry to playback. The create factory sets orientation, episode info and
 * data center before the dialog is shown. onCreateView inflates a portrait or landscape layout
 * into rootView, which every lazy view lookup reads, so touching one of those views before
 * inflation would cache null for good. onViewCreated gets the progress context from the data
 * center, builds the list, preselects the whole-episode entry and wires an adapter. The adapter's
 * listener sets or clears the segment, seeks, shows a timed tip, logs a click event and dismisses.
 */
package g.a.a.a.vsonlyta

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ResUtil
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.dialog.AdaptiveDialogFragment
import app.live.feature.LiveFeatureFlags
import app.live.stats.EventTracker
import app.ui.util.ScreenUtil
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeOnlyTaInfo
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeOnlyTaSegments
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class OnlyTaDialog : AdaptiveDialogFragment() {
    var episodeInfo: EpisodeOnlyTaInfo? = null
    var dataCenter: DataCenter? = null
    var isPortrait: Boolean = true
    private var rootView: View? = null

    private val closeButton: View? by lazy { rootView?.findViewById<View>(R.id.onlyta_close) }

    val recyclerView: RecyclerView? by lazy { rootView?.findViewById<RecyclerView>(R.id.rv_only_ta) }

    private val outsideArea: View? by lazy { rootView?.findViewById<View>(R.id.only_ta_outside) }

    val areaView: View? by lazy { rootView?.findViewById<View>(R.id.onlyta_area) }

    private val segments: MutableList<EpisodeOnlyTaSegments> = ArrayList()
    private val disposables = CompositeDisposable()

    /**
     * Builds the event parameters for a segment. The id is empty when the segment is null or its
     * taId is -1 or lower, as on the whole-episode entry. The name starts from fullText and is
     * replaced by the nickname whenever that is non-null. Example: taId 12 with nickname "A" gives
     * {"12", "A"}.
     */
    private fun buildTrackParams(segment: EpisodeOnlyTaSegments?): Map<String, String> {
        val segmentTaId = segment?.taId
        val taId = if (segmentTaId != null && segmentTaId > -1L) segmentTaId.toString() else ""
        var taName = ""
        val fullText = episodeInfo?.fullText
        if (fullText != null) {
            taName = fullText
        }
        val nickname = segment?.taNickname
        if (nickname != null) {
            taName = nickname
        }
        return mapOf(Pair("vs_only_watch_therole", taId), Pair("vs_only_watch_therole_name", taName))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is picked once, at inflation, so isPortrait must be set before the view is
        // created.
        rootView = inflater.inflate(
            if (isPortrait) R.layout.garvinia_dialog_vs_onlyta_segements else R.layout.garvinia_dialog_vs_onlyta_segements_landscape,
            container,
            false
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val center = dataCenter
        // This stays null when there is no data center or the services return null. In that case
        // the adapter, the close handlers and the show event below are all skipped.
        val progressContext = if (center != null) {
            ServiceLocator.getService(IVSPlayerService::class.java).provideVSProgressService(center)?.provideContext(center)
        } else {
            null
        }
        LiveFeatureFlags.ensureInit()
        if (!LiveFeatureFlags.isPhoneLayoutEnabled()) {
            // Used when the phone layout flag is off. Example: a 2000px screen, an 80px status bar
            // and 42dp = 126px at density 3 give 1794px, which the 550dp = 1650px cap lowers to
            // 1650. The width is fixed at 375dp.
            val height = (ScreenUtil.getSystemScreenHeight() - ScreenUtil.getStatusBarHeight() - ResUtil.dpToPxInt(42.0f))
                .coerceAtMost(ResUtil.dpToPxInt(550.0f))
            rootView?.layoutParams = ConstraintLayout.LayoutParams(ResUtil.dpToPxInt(375.0f), height)
            val areaParams = areaView?.layoutParams as? ConstraintLayout.LayoutParams
            if (areaParams != null) {
                areaParams.width = ResUtil.dpToPxInt(375.0f)
                areaParams.height = height
                // 0 is ConstraintLayout's parent id, so this pins the area to the parent's bottom.
                areaParams.bottomToBottom = 0
            }
            areaView?.background = ResUtil.getDrawable(R.drawable.garvinia_vs_cast_screen_dialog_background)
        }
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // This must run before the preselection check and the adapter, because both read segments.
        initSegments()
        if (progressContext != null) {
            // When nothing is selected yet, the whole-episode entry is chosen. segments is
            // non-empty only when episodeInfo exists, and initSegments then always puts that entry
            // first.
            if (progressContext.selectedOnlyTaSegment.value?.taId == null && segments.isNotEmpty()) {
                val fullEpisode = segments.firstOrNull { it.taId == -1L }
                if (fullEpisode != null) {
                    progressContext.selectedOnlyTaSegment.value = fullEpisode
                }
            }
            val adapter = OnlyTaSegmentsAdapter(isPortrait, segments, progressContext)
            // center!! cannot fail here, because progressContext is non-null only when center was
            // non-null.
            adapter.listener = { selected ->
                progressContext.selectedOnlyTaSegment.value = selected
                val progressService = ServiceLocator.getService(IVSPlayerService::class.java).provideVSProgressService(center!!)
                if (selected.taId != -1L) {
                    progressService?.setOnlyTaSegment(selected)
                    // When the current time lies in none of the role's scopes, playback seeks to
                    // the nearest segment, and falls back to the first one if that returns false.
                    // With a null service the comparison is false, so no seek happens.
                    if (findScopeIndex(progressService, selected) == null &&
                        progressService?.seekToNearestOnlyTaSegment() == false
                    ) {
                        progressService.seekToFirstOnlyTaSegment()
                    }
                    val toast = ResUtil.getString(R.string.garvinia_vs_only_ta_toast_1) + selected.taNickname
                    val playerService = ServiceLocator.getService(IVSPlayerService::class.java)
                    if (playerService != null) {
                        val tipService = playerService.provideVSPlayerTipService(center!!)
                        if (tipService != null) {
                            tipService.showTipText("only_ta_selected", toast, true)
                            // The tip is hidden by key after 3000 ms. The timer is held in
                            // disposables.
                            disposables.add(
                                Observable.timer(3000L, TimeUnit.MILLISECONDS)
                                    .compose(RxTransformers.applySchedulers<Long>())
                                    .subscribe { tipService.hideTip("only_ta_selected") }
                            )
                        }
                    }
                    dataCenter?.let {
                        EventTracker.of(it).track("just_watch_therole_option_click", buildTrackParams(selected))
                    }
                } else {
                    // The whole-episode entry clears any role restriction and logs the click with
                    // an empty id and name.
                    progressService?.removeOnlyTaSegment()
                    dataCenter?.let {
                        EventTracker.of(it).track(
                            "just_watch_therole_option_click",
                            mapOf(Pair("vs_only_watch_therole", ""), Pair("vs_only_watch_therole_name", ""))
                        )
                    }
                }
                dismiss()
            }
            recyclerView?.adapter = adapter
            recyclerView?.invalidate()
            closeButton?.setOnClickListener { dismiss() }
            outsideArea?.setOnClickListener { dismiss() }
            dataCenter?.let {
                // The show event reports the current selection. After preselection this is usually
                // the whole-episode entry, which gives an empty id and the fullText name.
                EventTracker.of(it).track("just_watch_therole_option_show", buildTrackParams(progressContext.selectedOnlyTaSegment.value))
            }
        }
    }

    private fun initSegments() {
        // Clearing first keeps repeated calls from duplicating entries. With no episodeInfo the
        // list stays empty.
        segments.clear()
        episodeInfo?.let {
            segments.addAll(it.segments)
            // The entry with taId -1 stands for the whole episode and goes first
            val fullSegment = EpisodeOnlyTaSegments()
            fullSegment.taId = -1L
            // The entry takes its nickname and avatar from the episode's fullText and fullAvatar,
            // so the adapter can draw it like any role.
            fullSegment.taNickname = it.fullText
            fullSegment.avatar = it.fullAvatar
            segments.add(0, fullSegment)
        }
    }

    // Index of the scope that contains the current play time, or null
    private fun findScopeIndex(progressService: IVSProgressService?, segment: EpisodeOnlyTaSegments): Int? {
        if (progressService != null) {
            val currentTime = progressService.getCurrentTimeInContext()
            val size = segment.scopes.size
            for (index in 0 until size) {
                val scope = segment.scopes[index]
                // Offsets are scaled by 1000 to compare with getCurrentTimeInContext. The range
                // includes both ends: a 10 to 20 scope covers 10000 to 20000, so 20000 matches.
                // The first matching index wins, and a null current time never matches.
                val range = LongRange(scope.startOffset * 1000L, scope.stopOffset * 1000L)
                if (currentTime != null && range.contains(currentTime)) {
                    return index
                }
            }
        }
        return null
    }

    companion object {
        /**
         * The dialog keeps the orientation, the episode's only-ta info and the data center it is
         * shown for; the context is not kept.
         */
        @JvmStatic
        fun create(context: Context?, isPortrait: Boolean, episodeInfo: EpisodeOnlyTaInfo?, dataCenter: DataCenter?): OnlyTaDialog {
            val dialog = OnlyTaDialog()
            dialog.isPortrait = isPortrait
            dialog.episodeInfo = episodeInfo
            dialog.dataCenter = dataCenter
            return dialog
        }
    }
}
