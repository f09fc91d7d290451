/*
 * Shows the quality a live room is playing on a toolbar entry and opens an action sheet for
 * choosing another one. onLoad copies the room, may swap in the chosen camera's stream, picks the
 * label view, subscribes to data center keys and StreamInfo events, then builds the sheet. The
 * sheet's items read currentResolution, so the label is worked out before the sheet is built.
 * onChanged keeps the label and the sheet's selection in step with switch results, cast-screen
 * changes and quality degradation. onUnload removes what onLoad registered.
 */
package app.live.interact.popup

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.common.util.isPortrait
import app.common.util.rx.RxUtils
import app.core.ServiceLocator
import app.events.EventBus
import app.live.actionsheet.ActionSheet
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.castscreen.CastScreenViewModel
import app.live.events.StreamInfo
import app.live.feature.LiveFeatureFlags
import app.live.resolution.AudienceResolution
import app.live.room.VsPlayerContext
import app.live.vsplayer.util.ClarityReporter
import app.player.api.PlayerManager
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.StreamUrl
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import appnav.GsonHelper

/**
 * 画质切换入口
 *
 */
class VideoQualityWidget(
    private val context: Context,
    val dataCenter: DataCenter,
) : ToolbarManager3.ToolbarListener, Observer<KVData> {

    /**
     * Set once in onLoad, when the video is vertical or the pad layout is on. It picks the label
     * view and the cutAtSpace flag, and it decides whether cast-screen switches are observed.
     */
    private var isCastMode = false

    private lateinit var rootView: View
    private var qualityEventDisposable: Disposable? = null
    /**
     * The room from the data center, left unchanged; room is a Gson deep copy that updateStreamUrl
     * may change.
     */
    private lateinit var originRoom: Room
    private lateinit var room: Room
    /**
     * Display label of the quality in use, matched exactly against the sheet item texts.
     */
    var currentResolution: String? = null
    private var resolutionTextView: TextView? = null
    private var resolutionSheet: ActionSheet? = null

    /**
     * Item waiting for a switch result; both the success and the fail branch of onChanged clear
     * it.
     */
    var selectedItem: ActionSheet.Item? = null

    private var disposables = CompositeDisposable()

    override fun onLoad(view: View, dataCenter: DataCenter) {
        // A disposed CompositeDisposable also disposes anything added to it later, so each load
        // starts with a fresh one after onUnload.
        disposables = CompositeDisposable()
        val dataRoom: Room? = dataCenter["data_room"]
        if (dataRoom == null) return

        originRoom = dataRoom
        // The JSON round trip gives room its own objects, so writing a camera's stream into it
        // does not change the room held in the data center.
        room = GsonHelper.gson.fromJson(GsonHelper.gson.toJson(originRoom), Room::class.java)
        // Only VS live rooms switch to the stream of the selected camera; others keep the room's
        // own stream.
        VsPlayerContext.findByCenter(dataCenter)?.let { context ->
            if (!context.isVSLive.value) {
                return@let
            }
            context.cameraId.value.let { cameraId ->
                return@let updateStreamUrl(cameraId)
            }
        }
        // Must be set before addListeners, which reads it to decide whether to observe the
        // cast-screen key.
        isCastMode = VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true
                || LiveFeatureFlags.isPadLayoutEnabled()

        resolutionTextView = if (isCastMode) {
            view.findViewById<TextView>(R.id.name)
        } else {
            view.findViewById<TextView>(R.id.tv_content)
        }

        addListeners()
        rootView = view
        if (resolutionTextView != null) {
            if (room.hasMultiQuality()) {
                // Drops an earlier subscription so a repeated onLoad does not handle each
                // StreamInfo twice.
                if (qualityEventDisposable?.let { !it.isDisposed } == true) {
                    qualityEventDisposable?.dispose()
                }
                qualityEventDisposable = EventBus.getInstance()
                    .observeMain(StreamInfo::class.java)
                    .subscribe(Consumer { event: StreamInfo -> onEvent(event) })
                currentResolution = currentResolutionLabel()
                resolutionTextView?.apply {
                    visibility = View.VISIBLE
                    text = if (isCastMode) {
                        ClarityReporter.cutAtSpace(currentResolution ?: "", true)
                    } else {
                        ClarityReporter.cutAtSpace(currentResolution ?: "", false)
                    }
                }
                // The false flag marks the toolbar label being shown; onClick reports true when
                // the sheet opens.
                ClarityReporter.reportClarityShow(false, currentResolution, dataCenter)
            } else {
                view.visibility = View.GONE
            }
        } else {
            view.visibility = View.GONE
        }

        // Built even when the entry is hidden; its items take their selection from
        // currentResolution as it stands now.
        resolutionSheet = ActionSheet().apply {
            this.dataCenter = this@VideoQualityWidget.dataCenter
            cancelableOutside = isPortrait(this@VideoQualityWidget.dataCenter)
            items = this@VideoQualityWidget.items.toMutableList()
            itemClickListener = ResolutionSelectListener2(this@VideoQualityWidget)
        }

        // Applies the current cast-screen state at once; the subscription below follows later
        // changes.
        CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value?.let { isCastMode ->
            if (isCastMode) ToolbarManager2.getInstance().show(ToolbarButton.VS_VIDEO_QUALITY.extended())
        }
        CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.asObservable()
            ?.subscribe(QualityToolbarConsumer.instance)
            ?.also { RxUtils.addTo(it, disposables) }
    }

    /**
     * Clears every item, then selects only the first one whose text equals the label; an empty
     * label leaves the selection as it was.
     */
    private fun markSelectedResolution(currentResolution: String?) {
        if (TextUtils.isEmpty(currentResolution)) {
            return
        }
        resolutionSheet?.let { actionSheet ->
            ClarityReporter.clearItemSelection(actionSheet)
            for (item in actionSheet.items) {
                if (TextUtils.equals(item.text, currentResolution)) {
                    item.selected = true
                    break
                }
            }
        }
    }

    /**
     * Non-positive ids are ignored. If no camera matches, room still gets the original stream and
     * style; with null cameraInfos nothing changes.
     */
    private fun updateStreamUrl(cameraId: Long) {
        if (cameraId <= 0) {
            return
        }
        var streamUrl: StreamUrl? = originRoom.streamUrl
        var style: Int? = originRoom.episodeExtra?.style
        if (originRoom.episodeExtra?.cameraInfos?.isEmpty() == true) {
            return
        }
        originRoom.episodeExtra?.cameraInfos?.let { cameraInfos ->
            for (info in cameraInfos) {
                if (info.cameraId == cameraId) {
                    streamUrl = info.streamUrl
                    style = info.style
                    break
                }
            }
            streamUrl?.let {
                room.streamUrl = it
                room.episodeExtra?.style = style!!
            }
        }
    }

    /** Whether the room's stream offers more than one quality to choose from. */
    private fun Room.hasMultiQuality(): Boolean {
        return if (isMultiPullDataValid()) {
            streamUrl.qualityList.size > 1
        } else {
            streamUrl.qualities.size > 1
        }
    }

    /** Label of the quality the player is playing, else of the stream's default quality. */
    private fun currentResolutionLabel(): String? {
        // Looks in qualityList whichever data format is valid, matching sdkKey against the
        // resolution the current player client reports.
        val name = room.streamUrl?.qualityList?.firstOrNull {
            TextUtils.equals(it.sdkKey, PlayerManager.getCurrentClient()?.getCurrentResolution())
        }?.name
        if (!TextUtils.isEmpty(name)) {
            return AudienceResolution.getResolutionLabel(true, name)
        }
        // With no player match, falls back to the default quality of whichever format
        // hasMultiQuality also uses.
        return if (room.isMultiPullDataValid()) {
            AudienceResolution.getResolutionLabel(true, room.streamUrl?.multiStreamDefaultQualityName ?: "")
        } else {
            AudienceResolution.getResolutionLabel(true, room.streamUrl?.defaultQuality ?: "")
        }
    }

    /**
     * One shared instance shows the extended quality button while cast-screen mode is true and
     * hides it otherwise.
     */
    class QualityToolbarConsumer : Consumer<Boolean> {
        override fun accept(isCastMode: Boolean) {
            if (isCastMode) ToolbarManager2.getInstance().show(ToolbarButton.VS_VIDEO_QUALITY.extended())
            else ToolbarManager2.getInstance().hide(ToolbarButton.VS_VIDEO_QUALITY.extended())
        }

        companion object {
            val instance: QualityToolbarConsumer = QualityToolbarConsumer()
        }
    }

    override fun onChanged(kvData: KVData?) {
        if (kvData == null || TextUtils.isEmpty(kvData.key)) {
            return
        }
        when (kvData.key) {
            "cmd_switch_resolution_success" -> {
                // On success the pending item's text becomes the label and that item becomes the
                // only selected one.
                selectedItem?.let { item ->
                    item.text?.let { text ->
                        currentResolution = text
                        resolutionTextView?.let {
                            it.text = if (isCastMode) ClarityReporter.cutAtSpace(text, true)
                            else ClarityReporter.cutAtSpace(text, false)
                        }
                    }
                    ClarityReporter.clearItemSelection(resolutionSheet)
                    item.selected = true
                }
                selectedItem = null
            }

            "cmd_switch_resolution_fail" -> {
                // On failure the label and the selection stay as they were.
                selectedItem = null
            }

            "data_switch_resolution_by_cast_screen" -> {
                // Acts only in cast mode and only when the label really changes, so repeated
                // values do nothing.
                val resolution = kvData.data as String?
                if (!TextUtils.equals(resolution, currentResolution) && isCastMode) {
                    currentResolution = resolution
                    resolutionTextView?.let {
                        it.text = ClarityReporter.cutAtSpace(resolution ?: "", true)
                    }
                    markSelectedResolution(currentResolution)
                }
            }

            "data_video_resolution_degrade" -> {
                val newQuality = kvData.data as String?
                if (newQuality.isNullOrEmpty()) {
                    return
                }
                // The label is derived from the degraded quality name. Outside cast mode, or when
                // the label is empty, the raw quality name is shown instead.
                currentResolution = AudienceResolution.getResolutionLabel(true, newQuality)
                resolutionTextView?.let {
                    it.text = if (isCastMode && !TextUtils.isEmpty(currentResolution)) ClarityReporter.cutAtSpace(currentResolution ?: "", true)
                    else newQuality
                }

                markSelectedResolution(currentResolution)
            }
        }

    }

    override fun onClick(view: View) {
        if (resolutionSheet == null) {
            return
        }

        (ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter))?.setWidgetsVisible(false)

        // The context must be a FragmentActivity; any other context makes this cast throw.
        resolutionSheet?.showSafely((context as FragmentActivity).supportFragmentManager, "ActionSheet")

        ClarityReporter.reportClarityClick(false, currentResolution, dataCenter)
        ClarityReporter.reportClarityShow(true, currentResolution, dataCenter)
    }

    private val items: List<ActionSheet.Item>
        get() {
            // Uses the same data format choice as hasMultiQuality, so the item count matches that
            // check.
            val names: List<String?> = if (room.isMultiPullDataValid()) {
                room.streamUrl.qualityList.map { it.name }
            } else {
                room.streamUrl.qualities.toList()
            }

            // Builds items in reverse order. For names [a, b, c] the items come out as c, b, a
            // with types 2, 1, 0, so each type still points at its source index.
            return (names.size - 1).downTo(0).map { index ->
                val name = names[index]
                val item = ActionSheet.Item()

                // A name with no label gives an item with no text that can never be selected, but
                // it keeps its type.
                AudienceResolution.getResolutionLabel(true, name)?.let {
                    item.text = it
                    val currentText = currentResolution ?: ""
                    // Matching is by exact label, and with no current resolution no item starts
                    // out selected.
                    if (currentText.isNotEmpty() && TextUtils.equals(it, currentText)) {
                        item.selected = true
                    }
                }
                item.type = index
                item
            }
        }

    /**
     * Changes the text only when the root view is itself a TextView. It shows the quality name, or
     * the URL when the event has no quality.
     */
    fun onEvent(event: StreamInfo) {
        (rootView as? TextView)?.let {
            val quality = event.quality
            it.text = if (quality != null) quality.name else event.url
        }
    }

    /**
     * These overrides only call the listener's default behaviour.
     */
    override fun onCommand(event: ToolbarEvent) = super.onCommand(event)

    override fun shouldShow() = super.shouldShow()

    override fun getDotInfo() = super.getDotInfo()

    /**
     * Removes the observers that addListeners added and ends both sets of Rx subscriptions.
     */
    override fun onUnload(view: View, dataCenter: DataCenter) {
        dataCenter.removeObserver(this)
        disposables.dispose()
        if (qualityEventDisposable?.let { !it.isDisposed } == true) {
            qualityEventDisposable?.dispose()
        }
    }

    private fun addListeners() {
        // All keys report to onChanged. The cast-screen key is observed only in cast mode, which
        // matches the check inside its branch.
        dataCenter.observe("cmd_switch_resolution_fail", this)
        dataCenter.observe("cmd_switch_resolution_success", this)
        dataCenter.observe("data_video_resolution_degrade", this)
        if (isCastMode) {
            dataCenter.observe("data_switch_resolution_by_cast_screen", this)
        }
    }
}
