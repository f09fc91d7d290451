/*
 * A host-side karaoke tuning panel with singer and music volume bars, a pitch stepper, and
 * switches for the original track, echo monitoring and scoring. It can also show a horizontal list
 * of tuning effects. onInit looks up the switches, reads their first state from the two view
 * models and routes every click to onClick. onBind subscribes to the presenter's live data and
 * restores the bar and tone values; only when the config's tuningEnable flag is true does it also
 * build the effect list and load effects. Volume and key values are saved as a baseline after
 * binding, and reportVolumeChanges logs only the values that moved since that baseline, then saves
 * a new one.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.adjust

import android.content.Context
import android.media.AudioManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ToastUtils
import app.common.util.gone
import app.common.util.isAnchor
import app.common.util.visibleOrGone
import app.events.EventBus
import app.event3.findViewModel
import app.privinix.anchor.PriviNixAnchorViewModel
import app.privinix.anchor.KtvModeChecker
import app.ktv.config.EchoHelper
import app.ktv.config.KtvConfigs
import app.ktv.config.getColdStartSongSource
import app.ktv.conflict.KtvComponent
import app.ktv.conflict.KtvFeatures
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.ktv.music.stats.getPageTypeStr
import app.ktv.music.stats.isCurrentAnchorLinking
import app.ktv.musicpanel.KtvEchoPresenter
import app.ktv.musicpanel.TuningAdapter
import app.ktv.musicpanel.TuningConfig
import app.ktv.placeholder.EmptyHolder
import app.ktv.tuning.model.TuningEffectItem
import app.live.room.InteractionViewModel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.tuning.ToneProcessView
import com.bytedance.android.livesdk.widget.SeekBarWithProgress
import com.meituan.robust.ChangeQuickRedirect
import privinix.anchor.adjust.listeners.CurrentSongObserver
import privinix.anchor.adjust.listeners.FlagObserver
import privinix.anchor.adjust.listeners.PitchSeekListener
import privinix.anchor.adjust.listeners.PlaylistObserver
import privinix.anchor.adjust.listeners.RefreshConsumer
import privinix.anchor.adjust.listeners.SongAvailabilityObserver
import privinix.anchor.adjust.listeners.VolumeSeekListener

/**
 * The anchor view model supplies playlist, readiness and score looping, and the presenter supplies
 * audio state and effects; the widget is itself the click listener for every control and
 * dispatches by view id.
 */
class PriviNixAdjustMusicWidget(
    internal val anchorViewModel: PriviNixAnchorViewModel,
    internal val viewModel: KtvEchoPresenter
) : LiveRecyclableWidget(), View.OnClickListener {

    /**
     * Called after the back control has reported volume changes; when null, a back tap only
     * reports.
     */
    var backListener: BackListener? = null
    var leftBackView: View? = null
    var originSwitch: LiveSwitchButton? = null
    var echoTitle: TextView? = null
    var echoSwitch: LiveSwitchButton? = null
    var scoreTitle: TextView? = null
    var scoreSwitch: LiveSwitchButton? = null
    /**
     * Only read by this class: when false, tapping the score switch shows a toast and changes
     * nothing.
     */
    var scoreEnabled = false

    /**
     * Lazy lookups resolve on first access, so they are only used from onBind onward, after the
     * layout exists.
     */
    private val singerVolumeBar: SeekBarWithProgress by lazy { findViewById<SeekBarWithProgress>(R.id.voice_volume_seek_bar) }
    private val musicVolumeBar: SeekBarWithProgress by lazy { findViewById<SeekBarWithProgress>(R.id.music_volume_seek_bar) }
    private val tuningEffectList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.tuning_effect_list) }
    /**
     * Built with the presenter, so effect state lives in the presenter, not in the adapter.
     */
    internal val tuningAdapter: TuningAdapter by lazy { TuningAdapter(viewModel) }

    private val decreaseIcon by lazy { findViewById<View>(R.id.ic_decrease) }
    private val increaseIcon by lazy { findViewById<View>(R.id.ic_increase) }
    private val toneProcess by lazy { findViewById<ToneProcessView>(R.id.tone_process) }

    /**
     * One entry per tracked control, keyed by report type; startValue is the baseline from the
     * last sync and endValue the current value. Example: singer bar at 40 on bind, dragged to 65,
     * back tapped gives one singer_volume event 40→65, then both values become 65.
     */
    private val volumeItems: Map<String, TuningConfig> = mapOf(
        "singer_volume" to TuningConfig("singer_volume"),
        "song_volume" to TuningConfig("song_volume"),
        "key" to TuningConfig("key")
    )

    /**
     * Read by clearSelection and refreshPanel to unhighlight the chosen effect or scroll back to
     * it.
     */
    var selectedItem: TuningEffectItem? = null

    override fun getLayoutId(): Int {
        return R.layout.garvinia_ktv_adjust_music_widget
    }

    override fun onInit(dataArgs: Array<out Any>) {
        // Refresh events are handled on the main thread and disposed with the widget's lifecycle.
        EventBus.getInstance().observeMain(EmptyHolder::class.java).`as`(autoDispose()).subscribe(RefreshConsumer(
            this
        )
        )
        anchorViewModel.observePlaylist(this, SongAvailabilityObserver(this))

        leftBackView = findViewById<View>(R.id.left_back)
        originSwitch = findViewById<LiveSwitchButton>(R.id.origin_switch)
        originSwitch?.setOnClickListener(this)
        originSwitch?.isChecked = viewModel.isOriginalMode
        // When not every mode is supported the switch is half transparent but still clickable;
        // toggleOriginalMode then shows a toast instead of switching.
        originSwitch?.alpha = if (viewModel.isAllSupported) 1f else 0.5f

        echoTitle = findViewById<TextView>(R.id.echo_title)
        echoSwitch = findViewById<LiveSwitchButton>(R.id.echo_switch)
        echoSwitch?.setOnClickListener(this)
        // Must run after the echo title and switch lookups, because it sets their visibility.
        updateSwitchVisibility()

        scoreTitle = findViewById<TextView>(R.id.score_title)
        scoreSwitch = findViewById<LiveSwitchButton>(R.id.score_switch)
        scoreSwitch?.setOnClickListener(this)
        // The score row appears only when all four checks pass, and its checked state then mirrors
        // isLoading; otherwise both views are removed from layout.
        if (isCurrentAnchorLinking()
            && KtvModeChecker.canShowKtvPanel(dataCenter)
            && anchorViewModel.isReady().not()
            && anchorViewModel.isAvailable()
        ) {
            scoreSwitch?.visibility=View.VISIBLE
            scoreTitle?.visibility=View.VISIBLE
            scoreSwitch?.isChecked = anchorViewModel.isLoading()

        } else {
            scoreSwitch?.visibility=View.GONE
            scoreTitle?.visibility=View.GONE

        }
        leftBackView?.setOnClickListener(this)
        decreaseIcon?.setOnClickListener(this)
        increaseIcon?.setOnClickListener(this)


        // With a null presenter no callback is set; otherwise presenter pitch updates move the
        // tone display, truncated to Int.
        viewModel.presenter?.pitchListener = { toneOffset ->
            toneProcess?.setToneOffset(toneOffset.toInt())
        }
    }

    override fun onBind(dataArgs: Array<out Any>) {
        // Each change of the enabled flag first drops a stale effect highlight when tuning is on,
        // then re-derives the echo state.
        viewModel.enabled.observe(
            this,
            object : Observer<Boolean> {

                override fun onChanged(value: Boolean?) {
                    if (KtvConfigs.getKtvConfig()?.tuningEnable == true) {
                        clearSelection()
                    }
                    applyAccompanyState(value)
                }
            }
        )

        viewModel.micMuted.observe(
            this,
            object : Observer<Boolean> {
                // A mute change re-derives echo state from the current enabled value; the mute
                // flag itself is not passed.
                override fun onChanged(value: Boolean?) {
                    applyAccompanyState(viewModel.enabled.value)

                }
            }
        )

        viewModel.echoSource?.observe(
            this,
            object : Observer<Boolean> {

                override fun onChanged(value: Boolean?) {
                    // A null value unchecks the switch, same as false.
                    echoSwitch?.isChecked = (value == true)

                }
            }
        )
        initListeners()

        // Stored volumes are truncated to Int for the bars.
        singerVolumeBar.setProgress(viewModel.micVolume.toInt())
        musicVolumeBar.setProgress(viewModel.musicVolume.toInt())
        toneProcess?.setToneOffset(viewModel.delay)

        // With tuning off the list is hidden, and none of the effect observers, the subscription
        // or the reload are set up.
        if (KtvConfigs.getKtvConfig()?.tuningEnable == true) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val listView = tuningEffectList
            listView.visibility = View.VISIBLE
            tuningEffectList.layoutManager = SSLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Keeps up to eight off-screen item views before they go to the shared pool.
            tuningEffectList.setItemViewCacheSize(8)
            tuningEffectList.adapter = tuningAdapter
            // The listener swallows list touches while effects are unavailable; see touchListener.
            tuningEffectList.addOnItemTouchListener(touchListener)
            viewModel.accompanimentMuted.observe(this, FlagObserver(this))
            viewModel.effectList.observe(this, PlaylistObserver(this))
            viewModel.currentEffect.observe(this, CurrentSongObserver(this))
            // Tells the presenter whether a wired headset is plugged in at bind time.
            viewModel.onEnabledChanged(audioManager.isWiredHeadsetOn)
        } else {
            tuningEffectList.visibility = View.GONE
        }

        // The baseline is taken after the bars and tone are restored, so later reports count only
        // user changes.
        syncVolumeState()

        if (KtvConfigs.getKtvConfig()?.tuningEnable == true) {
            viewModel.subscribeEffects()
            viewModel.reloadEffects()
        }

        // A missing KTV component counts as not being in BGM mode.
        viewModel.updateEchoState(KtvComponent.getInstance()?.isKtvModeInBgm?.value == true, KtvConfigs.getKtvConfig()?.tuningEnable == true)
    }

    override fun onReleaseData() {
        // Pending changes are logged on release only if the panel is visible.
        if (containerView.visibility == View.VISIBLE) {
            // 将所有参数合并统计
            reportVolumeChanges()
        }
    }

    /**
     * If echo is not ready the row is hidden. Otherwise the switch is dimmed unless EchoHelper
     * reports active audio, and echo mode follows isAutoTuning only when value is true and
     * effectSupport exists. Example: value true, effectSupport set, isAutoTuning false gives echo
     * off; value null gives echo off.
     */
    private fun applyAccompanyState(value: Boolean?) {
        if (viewModel.isEchoReady.not()) {
            echoTitle?.gone()
            echoSwitch?.gone()
        } else {
            echoSwitch?.alpha = if (EchoHelper.isBluetoothAudioActive(value, context)) 1f else 0.5f
            val hasTone = viewModel.effectSupport != null
            if (value != true || !hasTone) {
                viewModel.setEchoMode(false)
            } else {
                viewModel.setEchoMode(viewModel.isAutoTuning)
            }
        }
    }

    private fun initListeners() {
        singerVolumeBar.setOnSeekBarChangeListener(VolumeSeekListener(this))
        musicVolumeBar.setOnSeekBarChangeListener(PitchSeekListener(this))
    }

    /**
     * Start and end are set equal, so no item counts as changed until its control moves again.
     */
    private fun syncVolumeState() {
        volumeItems["singer_volume"]?.startValue = singerVolumeBar.progress
        volumeItems["singer_volume"]?.endValue = singerVolumeBar.progress
        volumeItems["song_volume"]?.startValue = musicVolumeBar.progress
        volumeItems["song_volume"]?.endValue = musicVolumeBar.progress
        // The key is the tone view's nominal tone, truncated to Int.
        val f = toneProcess.nominalTone.toInt()
        volumeItems["key"]?.startValue = f
        volumeItems["key"]?.endValue = f
    }

    /**
     * Captures current values, gathers room, song and page context, logs one event per item whose
     * start differs from its end, then re-bases so a repeat call logs nothing new.
     */
    fun reportVolumeChanges() {
        volumeItems["singer_volume"]?.endValue = singerVolumeBar.progress
        volumeItems["song_volume"]?.endValue = musicVolumeBar.progress
        volumeItems["key"]?.endValue = toneProcess.nominalTone.toInt()

        val roomViewModel = findViewModel<InteractionViewModel>()
        val room = roomViewModel?.currentRoom?.value
        // Without a current room, both ids fall back to 0.
        val anchorId = room?.ownerUserId ?: 0L
        val roomId = room?.id ?: 0L
        val linkType = getLiveTypeStr(dataCenter)
        val pageType = getPageTypeStr(dataCenter)
        val songId = KtvComponent.getInstance()?.ktvCoreController?.value?.musicPanel?.songDetail?.id ?: 0L
        val loudnessOpen = KtvFeatures.getLoudnessConfig().enableAutotune
        val showOthers = dataCenter.isAnchor()

        volumeItems.forEach { (_, item) ->
            if (item.startValue != item.endValue) {
                KtvLogger.instance.reportPrivinixTuneValue(
                    anchorId, roomId, linkType, pageType, showOthers,
                    viewModel.roomId, songId, loudnessOpen, item.type, item.startValue, item.endValue
                )
            }
        }

        // A new baseline, so each change is reported once.
        syncVolumeState()
    }

    /**
     * Acts only while effects are unavailable, and only on an on-screen holder:
     * findViewHolderForAdapterPosition returns null for items not laid out, and then nothing is
     * updated.
     */
    fun clearSelection() {
        if (viewModel.isEffectAvailable.not()) {
            selectedItem?.let {
                val position = tuningAdapter.indexOfItem(it)
                (tuningEffectList.findViewHolderForAdapterPosition(position) as? TuningAdapter.TuningViewHolder)?.updateSelection(
                    false
                )
            }
        }
    }

    /**
     * Logs a panel show and asks for the balance reminder. With tuning on it clears the highlight,
     * applies the next effect and scrolls to the selected item. It then syncs the original switch,
     * setting checked only when it differs.
     */
    fun refreshPanel() {
        KtvLogger.instance.reportPrivinixTuneShow(getLiveTypeStr(dataCenter), getLinkTypeStr(dataCenter))
        viewModel.showBalanceReminder()

        if (KtvConfigs.getKtvConfig()?.tuningEnable == true) {
            clearSelection()
            viewModel.applyNextEffect()
            selectedItem?.let {
                val position = tuningAdapter.indexOfItem(it)
                if (position >= 0) tuningEffectList.smoothScrollToPosition(position)
            }
        }

        originSwitch?.alpha = if (viewModel.isAllSupported) 1f else 0.5f
        if (originSwitch?.isChecked != viewModel.isOriginalMode) {
            originSwitch?.isChecked = viewModel.isOriginalMode
        }
    }

    /**
     * A null item or one not found in the adapter is ignored; only enabled items are scrolled to,
     * but the single row is always rebound.
     */
    fun refreshItem(item: TuningEffectItem?) {
        item ?: return
        val position = tuningAdapter.indexOfItem(item)
        if (position >= 0) {
            if (item.enabled) {
                tuningEffectList.smoothScrollToPosition(position)
            }
            tuningAdapter.notifyItemRangeChanged(position, 1)
        }
    }

    /**
     * 更新EchoRow是否展示。
     */
    fun updateSwitchVisibility() {
        // An active echo switch in EchoHelper hides the row outright; otherwise the row shows only
        // when the presenter's echo is ready, dimmed unless audio is active.
        if (EchoHelper.isEchoSwitchOn()) {
            echoTitle?.gone()
            echoSwitch?.gone()
        } else {
            val echoReady = viewModel.isEchoReady
            echoTitle?.visibleOrGone(echoReady)
            echoSwitch?.visibleOrGone(echoReady)
            echoSwitch?.alpha =
                if (EchoHelper.isBluetoothAudioActive(viewModel.enabled.value, context)) 1f else 0.5f
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_back -> {
                // Reports before calling the listener, so changes are logged even if the listener
                // closes the panel.
                reportVolumeChanges()
                KtvLogger.instance.reportTuneGoSongClick("tone_tuning")
                backListener?.onBack()
            }

            // The presenter's pitch moves only when the tone view accepted the step, so display
            // and audio stay matched at the range ends.
            R.id.ic_decrease -> if (toneProcess?.decreaseTone() == true) {
                viewModel.decreasePitch()
            }

            R.id.ic_increase -> if (toneProcess?.increaseTone() == true) {
                viewModel.increasePitch()
            }

            R.id.origin_switch -> toggleOriginalMode()
            R.id.echo_switch -> {
                // Without active audio a toast is shown and the method returns with no state
                // change and no report.
                if (EchoHelper.isBluetoothAudioActive(viewModel.enabled.value, context).not()) {
                    ToastUtils.showResToast(R.string.garvinia_ktv_tuning_effect_disable_no_wired)

                    return
                }
                val toneToneReportType: String?
                if (echoSwitch?.isChecked == true) {
                    viewModel.setEchoMode(false)
                    viewModel.setMonitor(false)

                    toneToneReportType = "earphone_close"
                } else {
                    viewModel.setEchoMode(true)
                    viewModel.setMonitor(true)

                    toneToneReportType = "earphone_open"
                }
                reportToneClick(viewModel, toneToneReportType)
            }
            R.id.score_switch -> {
                scoreSwitch?.let {
                    // The report type comes from the state before the flip. The switch is then
                    // inverted, a matching toast shown and looping set to the new value.
                    if (scoreEnabled) {
                        val toneToneReportType= if(it.isChecked){
                            "close"
                        }else{
                            "open"
                        }
                        reportToneClick(viewModel, toneToneReportType)
                        val scoreOpen=!it.isChecked
                        it.isChecked=scoreOpen
                        if (scoreOpen)
                            ToastUtils.showResToast(R.string.garvinia_ktv_score_open)
                        else
                            ToastUtils.showResToast(R.string.garvinia_ktv_score_hide)
                        anchorViewModel.setLooping(scoreOpen)

                    } else {
                        ToastUtils.showResToast(R.string.garvinia_ktv_score_disable)
                    }
                }
            }
        }
    }

    private fun toggleOriginalMode() {
        // The switch is flipped first, then the presenter gets the inverse of its current mode;
        // when unsupported, the toast is chosen by the current mode.
        if (viewModel.isAllSupported) {
            originSwitch?.toggle()
            viewModel.resetOriginEnable(!viewModel.isOriginalMode)
        } else {
            ToastUtils.showResToast(if (viewModel.isOriginalMode) R.string.garvinia_ktv_no_accompany else R.string.garvinia_ktv_no_origin)
        }
    }

    fun reportToneClick(viewModel: KtvEchoPresenter, clickType: String) {
        // Nothing is logged without effectSupport. The song source uses addSongSource when
        // non-empty, else fromRequestType, and song_type is null when the cold-start source is
        // empty.
        val listener = viewModel.effectSupport ?: return
        val songName = listener.songDetail.title
        val songId = listener.songDetail.id
        val songSource = listener.songDetail.addSongSource?.takeIf { it.isNotEmpty() }
            ?: listener.fromRequestType
        val songType = getColdStartSongSource(listener.songDetail).takeIf { it.isNotEmpty() }?.let {
            hashMapOf("song_type" to it)
        }
        KtvLogger.instance.reportAnchorPrivinixButtonClick(
            clickType,
            viewModel.roomOwnerId,
            viewModel.hostUserId,
            viewModel.roomId,
            "tone_tuning",
            songName,
            songId,
            viewModel.role,
            songSource,
            listener.getSongIdsString(),
            listener.songDetail.author,
            songType,
            anchorViewModel.getSongTitle()
        )
    }

    // Blocks touches on the effect list while effects are unavailable and explains why on release.
    private val touchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Returning true while effects are unavailable routes the rest of the gesture to
            // onTouchEvent instead of the item views.
            return viewModel.isEffectAvailable.not()
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            // A toast only on ACTION_UP gives one per tap; the message depends on whether enabled
            // is exactly true.
            if (e.action == MotionEvent.ACTION_UP) {
                if (viewModel.isEffectAvailable.not()) {
                    if (viewModel.enabled.value != true) {
                        ToastUtils.showResToast(R.string.garvinia_ktv_tuning_effect_disable_no_wired)
                    } else {
                        ToastUtils.showResToast(R.string.garvinia_ktv_tuning_effect_disable_in_ktv_mode)
                    }
                }
            }
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Notified when the back control is tapped, after the volume report.
     */
    interface BackListener {
        fun onBack()
    }
}
