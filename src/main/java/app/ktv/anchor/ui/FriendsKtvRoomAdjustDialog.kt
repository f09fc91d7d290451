/*
 * Runs the singing host's tuning panel in a friends KTV room, covering original vocals, echo,
 * pause and cut, key shift, voice and music volume, and tuning effects. onViewCreated builds an
 * EchoViewModel from the shared KtvMainSceneViewModel, wires the views through a per-id lookup
 * cache, and observes the view model's live data so effect lists, selection, echo state and play
 * time flow back into the views. Clicks arrive in onClick, which calls the view model for audio
 * changes and the Listener for song control. The starting volume and key readings are kept in
 * tuneParams, and each save compares them with the current views, reports the changed ones, then
 * resets the baseline.
 */
package app.ktv.anchor.ui

import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.tuning.ToneProcessView
import com.bytedance.android.livesdk.widget.SeekBarWithProgress
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.visibleOrGone
import app.common.util.rx.AutoDisposeHelper
import ktv.main.scene.KtvMainSceneViewModel
import app.flow.transition.EchoViewModel
import app.ktv.tuning.adapter.TuningAdapter
import app.ktv.config.EchoHelper
import app.ktv.config.KtvConfigs
import app.ktv.groupdialog.LyricsDialogFragment
import ktv.feedback.dialog.FeedbackPredicateContent
import ktv.feedback.dialog.KtvMusicFeedbackDialog
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.KtvReporter
import app.ktv.music.stats.getCurrentLiveTypeStr
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.musicpanel.TuningConfig
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.ktv.tuning.model.TuningEffectItem
import app.ktv.tuning.model.TuningEvent
import app.ktv.groupinvite.KtvRoomFeedbackHintDialog
import app.live.message.AccompanimentSong
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

/**
 * 好友 KTV 房间内主播的调音面板
 */
class FriendsKtvRoomAdjustDialog : LyricsDialogFragment(), View.OnClickListener {

    /**
     * Created in initViewModel from the same EchoViewModel that becomes viewModel, and stays null
     * if initViewModel returns early, so adapter calls below use safe calls.
     */
    private var tuningEffectAdapter: TuningAdapter? = null
    /**
     * Assigned in initViewModel, and every later step in onViewCreated and every click reads it,
     * so initViewModel must run first.
     */
    lateinit var viewModel: EchoViewModel
    /**
     * Last effect passed to onSelectedEffectChanged, kept so the previous row can be redrawn when
     * the selection moves; onPanelShown and clearHolderSelection also read it.
     */
    private var selectedEffect: TuningEffectItem? = null
    /**
     * Receives the song-level actions (cut, pause, open the KTV panel) that the dialog does not
     * perform itself.
     */
    var listener: Listener? = null
    /**
     * Read once when the dialog is created; when null, initViewModel returns early and the report
     * fields fall back to empty strings or 0.
     */
    private val ktvViewModel: KtvMainSceneViewModel? = KtvMainSceneViewModel.getInstance()
    /**
     * Holds the baseline and final values for the three reported parameters, keyed by the strings
     * also used as their type; startValue comes from the views when shown and after each report,
     * endValue at save time.
     */
    private val tuneParams: Map<String, TuningConfig> = mapOf(
        "singer_volume" to TuningConfig("singer_volume"),
        "song_volume" to TuningConfig("song_volume"),
        "key" to TuningConfig("key")
    )
    /**
     * Makes sure the original-vocal switch is synced from the view model only on the first
     * play-time event after the panel opens.
     */
    private var originInitialized: Boolean = false
    /**
     * Playback position in ms from the latest tuning event, or 0 when idle; onClick uses it to
     * choose the cut-song path.
     */
    private var currentPlayTime: Long = 0L
    /**
     * Blocks taps on effect rows while viewModel cannot apply an effect, and explains why with a
     * toast.
     */
    private val touchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ): Boolean {
            // Returning true takes the whole gesture away from the rows, so no effect can be
            // picked while effects are unavailable.
            return !viewModel.canApplyEffect()
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            // Only the finger-up event shows a toast, so one tap gives one message rather than one
            // per move event.
            if (!viewModel.canApplyEffect() && e.action == MotionEvent.ACTION_UP) {
                // A null or false enabled value picks the wired-headset message; only when enabled
                // is true is KTV mode given as the reason.
                val toastText = if (viewModel.enabledLiveData.value != true) {
                    R.string.garvinia_ktv_tuning_effect_disable_no_wired
                } else {
                    R.string.garvinia_ktv_tuning_effect_disable_in_ktv_mode
                }

                ToastUtils.showResToast(toastText)
            }
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.garvinia_dialog_ktv_room_adjust_music
    }

    override fun getFragmentTag(): String {
        return "FriendsKtvRoomAdjustDialogFragment"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view tree, and clearing them keeps a recreated view
        // from getting stale references through findViewCached.
        viewCache.clear()
    }

    /**
     * Callbacks implemented by whoever shows the dialog; every call is skipped while listener is
     * unset.
     */
    interface Listener {

        /**
         * 打开 KTV 面板
         */
        fun openKtvDialog()

        /**
         * 切歌
         */
        fun cutSong()

        /**
         * 暂停或继续播放
         */
        fun setPaused(pause: Boolean)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViewModel comes first because everything after it reads viewModel, and initUI comes
        // before syncParamsFromViews so the baseline is read after the seek bars get their real
        // progress.
        initViewModel()
        initUI()
        syncParamsFromViews()
        updatePauseButton()
        // Starts the time label at 00:00 against the current track's duration.
        updatePlayTime(0L)

        // Shows the view model's full-track state before any play-time event arrives;
        // handleTuningEvent sets it again once later.
        findViewCached<LiveSwitchButton>(R.id.origin_switch)!!.isChecked = viewModel.isFullTrackEnabled()
        onPanelShown()
    }

    private fun initViewModel() {
        // Without the shared scene view model nothing is set up and viewModel stays unassigned.
        val ktvViewModel = ktvViewModel ?: return
        // Falls back to an empty Room when the scene has not published one yet.
        val echoViewModel = EchoViewModel(ktvViewModel.room.value ?: Room())
        val enable = KtvConfigs.getKtvConfig()?.tuningEnable == true
        echoViewModel.ktvEnabled = enable
        tuningEffectAdapter = TuningAdapter(echoViewModel)
        echoViewModel.apply {
            // The effect list and effect state are only subscribed when the KTV config enables
            // tuning; the observers below are registered either way.
            if (KtvConfigs.getKtvConfig()?.tuningEnable == true) {
                subscribeEffectList()
                subscribeEffectState()
            }
            enabledLiveData.observe(this@FriendsKtvRoomAdjustDialog, Observer<Boolean> { updateEchoSwitch(it) })
            // echoLiveData may be null, and then no echo observer is attached.
            echoLiveData?.observe(this@FriendsKtvRoomAdjustDialog, EchoSwitchObserver<Boolean>(this@FriendsKtvRoomAdjustDialog))
            effectStateLiveData.observe(this@FriendsKtvRoomAdjustDialog, Observer<TuningEvent?>(this@FriendsKtvRoomAdjustDialog::handleTuningEvent))
        }
        viewModel = echoViewModel
        // The singer-state stream is bound to this dialog's lifecycle through AutoDisposeHelper
        // and handed to DismissOnFalseConsumer with this dialog.
        ktvViewModel.currentUserIsSinger.asObservable()
            .`as`(AutoDisposeHelper.bind<Boolean>(this))
            ?.subscribe(DismissOnFalseConsumer<Boolean>(this))
    }

    private fun initUI() {
        findViewCached<LiveSwitchButton>(R.id.origin_switch)!!.setOnClickListener(this)
        findViewCached<LiveSwitchButton>(R.id.echo_switch)!!.setOnClickListener(this)
        // The echo switch is hidden when the player is unavailable; updateEchoSwitch returns early
        // in the same case.
        findViewCached<LiveSwitchButton>(R.id.echo_switch)!!.visibleOrGone(viewModel.isPlayerAvailable())
        // Full opacity only while EchoHelper reports Bluetooth audio active for the current
        // enabled value; half opacity otherwise, matching the check onClick makes before acting.
        findViewCached<LiveSwitchButton>(R.id.echo_switch)?.alpha =
            if (EchoHelper.isBluetoothAudioActive(viewModel.enabledLiveData.value, context)) {
                1f
            } else {
                0.5f
            }
        findViewCached<View>(R.id.pause_restart_img)?.setOnClickListener(this)
        findViewCached<TextView>(R.id.pause_restart_tv)!!.setOnClickListener(this)
        findViewCached<TextView>(R.id.cut_music_tv)!!.setOnClickListener(this)
        findViewCached<View>(R.id.cut_song_img)!!.setOnClickListener(this)
        findViewCached<Button>(R.id.go_ktv_dialog)!!.setOnClickListener(this)
        findViewCached<View>(R.id.ic_decrease)!!.setOnClickListener(this)
        findViewCached<View>(R.id.ic_increase)!!.setOnClickListener(this)
        // 调节人声音量和伴奏音量
        initSeekBar()
        // 设置移调
        findViewCached<ToneProcessView>(R.id.tone_process)!!.setToneOffset(viewModel.pitchShift)
        initTuning()
    }

    /**
     * Runs at the end of onViewCreated, after the views are filled in.
     */
    private fun onPanelShown() {
        // 上报事件
        KtvLogger.instance.reportPrivinixTuneShow(getCurrentLiveTypeStr(), getLinkTypeStr())
        // 音量自动平衡提示
        viewModel.remindAutoBalanceIfNeeded()
        updatePlayTime(0L)
        if (KtvConfigs.getKtvConfig()?.tuningEnable == true) {
            // Clearing before applyDefaultEffect drops the old highlight; clearHolderSelection
            // does nothing while effects can be applied.
            clearHolderSelection()
            viewModel.applyDefaultEffect()
            // Scrolls to the stored effect only when the adapter finds it; a null adapter or a
            // missing item gives -1 and skips the scroll.
            selectedEffect?.let { effect ->
                val index = tuningEffectAdapter?.indexOfItem(effect) ?: -1
                if (index >= 0) {
                    findViewCached<RecyclerView>(R.id.tuning_effect_list)!!.smoothScrollToPosition(index)
                }
            }
        }
    }

    private fun initTuning() {
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val effectList = findViewCached<ViewGroup>(R.id.tuning_effect_list)!!
        effectList.visibility = View.VISIBLE
        val layoutManager = SSLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val recyclerView = findViewCached<RecyclerView>(R.id.tuning_effect_list)!!
        recyclerView.layoutManager = layoutManager
        // Keeps up to eight off-screen effect rows bound while scrolling horizontally.
        recyclerView.setItemViewCacheSize(8)
        recyclerView.adapter = tuningEffectAdapter
        recyclerView.addOnItemTouchListener(touchListener)
        // Effect list updates go to the adapter and selection changes to onSelectedEffectChanged,
        // for as long as this dialog's lifecycle is active.
        viewModel.effectListLiveData.observe(this, Observer<List<TuningEffectItem>?> { updateEffectList(it) })
        viewModel.selectedEffectLiveData.observe(this, Observer<TuningEffectItem?> { onSelectedEffectChanged(it) })
        // Passes the wired headset state read from AudioManager at setup time to the view model.
        viewModel.onMicStateChanged(audioManager.isWiredHeadsetOn)
    }

    /**
     * Listeners are attached before the progress is set; the view model volumes are truncated to
     * Int, e.g. 62.8 becomes 62.
     */
    private fun initSeekBar() {
        findViewCached<SeekBarWithProgress>(R.id.voice_volume_seek_bar)!!.setOnSeekBarChangeListener(SeekBarProgressListener(this))
        findViewCached<SeekBarWithProgress>(R.id.music_volume_seek_bar)!!.setOnSeekBarChangeListener(SeekBarPositionListener(this))
        findViewCached<SeekBarWithProgress>(R.id.voice_volume_seek_bar)!!.setProgress(viewModel.getVoiceVolume().toInt())
        findViewCached<SeekBarWithProgress>(R.id.music_volume_seek_bar)!!.setProgress(viewModel.getMusicVolume().toInt())
    }

    /**
     * Looks up a view by id once and then serves it from viewCache; misses are not cached, so a
     * lookup before the view exists returns null and is retried next time. The cast is unchecked,
     * so asking for the wrong type fails at the caller rather than here.
     */
    fun <T : View> findViewCached(@IdRes id: Int): T? {
        var rs = viewCache[id]
        if (rs == null) {
            rs = view?.findViewById(id)
            if (rs != null) viewCache[id] = rs
        }
        @Suppress("UNCHECKED_CAST")
        return rs as T?
    }

    /**
     * Created on the first lookup and emptied in onDestroyView.
     */
    private val viewCache by lazy { HashMap<Int, View>() }

    /**
     * Observer for enabledLiveData that sets the echo switch opacity and the echo mode.
     */
    fun updateEchoSwitch(enable: Boolean?) {
        if (!viewModel.isPlayerAvailable()) return
        findViewCached<LiveSwitchButton>(R.id.echo_switch)!!.alpha =
            if (EchoHelper.isBluetoothAudioActive(enable, context)) {
                1f
            } else {
                0.5f
            }
        // With enabled true, echo mode follows the hardware echo state; null or false forces it
        // off.
        if (enable == true) {
            // Echo switch is enabled, follow the hardware echo status.
            viewModel.setEchoMode(viewModel.isHardwareEchoEnabled())
        } else {
            // Echo switch is disabled, turn echo mode off.
            viewModel.setEchoMode(false)
        }
    }

    /**
     * Dispatches by view id; musicPanel is looked up once per click and feeds the report fields,
     * each defaulting to an empty string.
     */
    override fun onClick(view: View?) {
        val musicPanel = ktvViewModel?.ktvCoreController?.value?.musicPanel
        when (view?.id) {
            R.id.origin_switch -> {
                // Uses the view model's current track, or else the first visible selected song, to
                // learn which tracks the song supports; with neither, the click does nothing.
                val track = if (viewModel.hasCurrentTrack()) {
                    viewModel.getCurrentTrack()
                } else {
                    KtvMainSceneViewModel.getInstance()?.getVisibleSelectedMusicList()?.firstOrNull()
                }

                track?.let {
                    when (it.getSupportType()) {
                        AccompanimentSong.SupportType.ALL_SUPPORT -> {
                            val originButton = findViewCached<LiveSwitchButton>(R.id.origin_switch)!!
                            // The checked state before toggling picks the event name, and the view
                            // model gets its negation, which is the state after toggle(). E.g.
                            // unchecked before the click: event original_vocal_close, the switch
                            // becomes checked, setFullTrackEnabled(true).
                            val accOrOri: Boolean = originButton.isChecked
                            val event = if (accOrOri) "original_vocal_open" else "original_vocal_close"
                            KtvReporter.reportArtistButtonClick(event, musicPanel?.fromRequestType
                                ?: "", musicPanel?.getSongIdsString()
                                ?: "", musicPanel?.music?.mAuthor ?: "")
                            findViewCached<LiveSwitchButton>(R.id.origin_switch)!!.toggle()
                            viewModel.setFullTrackEnabled(!accOrOri)
                            val music = ktvViewModel?.ktvCoreController?.value?.musicPanel?.music
                            if (music != null) {
                                // Reads the switch again after the toggle so the report carries
                                // the new state.
                                val isOriginChecked = findViewCached<LiveSwitchButton>(R.id.origin_switch)?.isChecked == true
                                KtvReporter.reportOriginalSwitchOperation(isOriginChecked, music)
                            }
                        }

                        // A song lacking one of the tracks pins the switch instead of toggling it:
                        // checked for ACCOMPANIMENT_ONLY, unchecked for ORIGIN_ONLY, each with its
                        // own toast.
                        AccompanimentSong.SupportType.ACCOMPANIMENT_ONLY -> {
                            findViewCached<LiveSwitchButton>(R.id.origin_switch)!!.isChecked = true
                            ToastUtils.showResToast(R.string.garvinia_ktv_no_accompany)
                        }

                        AccompanimentSong.SupportType.ORIGIN_ONLY -> {
                            findViewCached<LiveSwitchButton>(R.id.origin_switch)!!.isChecked = false
                            ToastUtils.showResToast(R.string.garvinia_ktv_no_origin)
                        }

                        else -> {
                        }
                    }
                }
            }

            R.id.echo_switch -> {
                // The echo switch only acts while EchoHelper reports Bluetooth audio active;
                // otherwise it shows a toast and returns before any report.
                if (!EchoHelper.isBluetoothAudioActive(viewModel.enabledLiveData.value, context)) {
                    ToastUtils.showResToast(R.string.garvinia_ktv_tuning_effect_disable_no_wired)
                    return
                }
                val event: String
                val echoSwitch = findViewCached<LiveSwitchButton>(R.id.echo_switch)!!
                // Echo mode and the echo setting are both set to the opposite of the checked state
                // read here, and the event name follows the same choice.
                if (echoSwitch.isChecked) {
                    viewModel.setEchoMode(false)
                    viewModel.setEchoEnabled(false)
                    event = "earphone_close"
                } else {
                    viewModel.setEchoMode(true)
                    viewModel.setEchoEnabled(true)
                    event = "earphone_open"
                }
                KtvReporter.reportArtistButtonClick(
                    event, musicPanel?.fromRequestType ?: "",
                    musicPanel?.getSongIdsString() ?: "",
                    musicPanel?.music?.mAuthor ?: ""
                )
            }

            R.id.cut_song_img, R.id.cut_music_tv -> {
                // Position from the last play-time event; 0 means idle or not yet started.
                val time = currentPlayTime
                // Outside 1..30000 ms the song is cut directly, e.g. at 0 or 45000 ms; inside,
                // e.g. at 12000 ms, the feedback hint path runs.
                if (time !in 1L..30000L) {  // 切歌时是否弹出反馈弹框取决于本首歌是否还在前 30 s 内
                    // The size is read before cutSong, so it still counts the song being cut; with
                    // exactly one song, the KTV panel opens after the cut.
                    val currentSelectedListSize = ktvViewModel?.selectedMusicList?.value?.size ?: 0
                    listener?.cutSong()
                    if (currentSelectedListSize == 1) {
                        listener?.openKtvDialog()
                    }
                } else {  // 前 30s 内切歌弹出反馈弹框
                    // Without a music panel there is no title or author for the feedback dialog,
                    // so only the cut and dismiss happen.
                    if (musicPanel != null) {
                        dismiss()
                        KtvRoomFeedbackHintDialog.newInstance(
                                FeedbackPredicateContent(musicPanel.music.mTitle, musicPanel.music.mAuthor),
                                KtvMusicFeedbackDialog.FeedbackScene.FRIEND_KTV,
                                true,
                                DialogInterface.OnDismissListener {
                                    // Checked when the hint dialog closes, so the KTV panel opens
                                    // only if the selected list is empty by then.
                                    if ((ktvViewModel?.selectedMusicList?.value?.size ?: 0) == 0) { listener?.openKtvDialog() }
                                }
                            ).moveToBack(context, this)
                    }
                    // Cut and dismiss run whether or not the hint dialog was shown.
                    listener?.cutSong()
                    dismiss()
                }
                // The cut is reported on both paths.
                KtvReporter.reportArtistButtonClick(
                    "cut",
                    musicPanel?.fromRequestType ?: "",
                    musicPanel?.getSongIdsString() ?: "",
                    musicPanel?.music?.mAuthor ?: ""
                )
            }

            R.id.pause_restart_img, R.id.pause_restart_tv -> {
                // Without a current track the click is ignored and nothing is reported.
                if (viewModel.hasCurrentTrack()) {
                    // The event name and the paused argument come from isPlayerReady: true reports
                    // resume and calls setPaused(false).
                    val eventName = if (viewModel.isPlayerReady()) {
                        "resume"
                    } else {
                        "pause"
                    }

                    KtvReporter.reportArtistButtonClick(
                        eventName, musicPanel?.fromRequestType ?: "",
                        musicPanel?.getSongIdsString() ?: "",
                        musicPanel?.music?.mAuthor ?: ""
                    )
                    listener?.setPaused(!viewModel.isPlayerReady())
                    // Refreshes the label and icon from isPlayerReady right after the listener
                    // call.
                    updatePauseButton()
                }
            }

            R.id.ic_decrease -> {
                // The view model pitch moves only when decreaseTone returns true, so the tone view
                // and the pitch change together.
                if (viewModel.hasCurrentTrack() && findViewCached<ToneProcessView>(R.id.tone_process)!!.decreaseTone()) {
                    viewModel.decreasePitch()
                }
            }

            R.id.ic_increase -> {
                // Same pairing as decrease: increasePitch runs only when increaseTone returns
                // true.
                if (viewModel.hasCurrentTrack() && findViewCached<ToneProcessView>(R.id.tone_process)!!.increaseTone()) {
                    viewModel.increasePitch()
                }
            }

            R.id.go_ktv_dialog -> {
                // Saves before dismissing; the onDismiss call that follows finds start and end
                // equal after the resync and reports nothing twice.
                saveAndReport()
                KtvReporter.reportIconClick("tone_tuning")
                dismiss()
                listener?.openKtvDialog()
            }
        }
    }

    /**
     * Any dismissal reports tuning changes before the base class finishes closing the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        saveAndReport()
        super.onDismiss(dialog)
    }

    /**
     * 读取当前调音结果，与初始值不同的项上报 livesdk_anchor_privinix_tune_value，
     * 上报后以当前值作为新的初始值。
     */
    private fun saveAndReport() {
        // 从 UI 读取当前的调音结果
        tuneParams["singer_volume"]?.endValue = findViewCached<SeekBarWithProgress>(R.id.voice_volume_seek_bar)?.progress ?: 0
        tuneParams["song_volume"]?.endValue = findViewCached<SeekBarWithProgress>(R.id.music_volume_seek_bar)?.progress ?: 0
        // A missing tone view reads as 0, the same as a missing seek bar.
        tuneParams["key"]?.endValue = findViewCached<ToneProcessView>(R.id.tone_process)?.nominalTone ?: 0
        val liveType = getCurrentLiveTypeStr()
        val roomType = getLinkTypeStr()
        // 0 when no music is loaded.
        val privinixId = ktvViewModel?.ktvCoreController?.value?.musicPanel?.music?.id ?: 0L
        // Sent as the isDefault flag with every changed parameter.
        val isDefault = LiveConfigSettingKeys.LIVE_KTV_LOUDNESS_BALANCE_CONFIG.value.enableAutotune
        // Only changed parameters are reported: e.g. singer_volume from 50 to 70 gives one report
        // with 50 and 70, while unchanged song_volume and key are skipped.
        tuneParams.forEach { (_, config) ->
            if (config.startValue != config.endValue) {
                KtvReporter.reportRecordingTuningValueChange(liveType, roomType, privinixId, isDefault, config.type, config.startValue, config.endValue)
            }
        }
        // 以当前值作为新的初始值，避免重复上报
        syncParamsFromViews()
    }

    /**
     * 将当前 UI 值同步到参数，使下次操作的 startValue 正确
     */
    private fun syncParamsFromViews() {
        // Start and end both take the current reading, so a save right after this reports nothing.
        tuneParams["singer_volume"]?.let {
            val progress = findViewCached<SeekBarWithProgress>(R.id.voice_volume_seek_bar)?.progress ?: 0
            it.startValue = progress
            it.endValue = progress
        }
        tuneParams["song_volume"]?.let {
            val progress = findViewCached<SeekBarWithProgress>(R.id.music_volume_seek_bar)?.progress ?: 0
            it.startValue = progress
            it.endValue = progress
        }

        tuneParams["key"]?.let {
            val tone = findViewCached<ToneProcessView>(R.id.tone_process)?.nominalTone ?: 0
            it.startValue = tone
            it.endValue = tone
        }
    }

    /**
     * Observer for effectStateLiveData that drives the play-time label and the one-time sync of
     * the origin switch.
     */
    fun handleTuningEvent(tuningEvent: TuningEvent?) {
        when (tuningEvent) {
            is TuningEvent.TuningTimeEvent -> {
                updatePlayTime(tuningEvent.timeMs)
                if (!originInitialized) {
                    findViewCached<LiveSwitchButton>(R.id.origin_switch)?.isChecked = viewModel.isFullTrackEnabled()
                    // Half opacity marks a track without full-track support.
                    findViewCached<LiveSwitchButton>(R.id.origin_switch)?.alpha = if (viewModel.isCurrentFullTrackSupported()) {
                        1f
                    } else {
                        0.5f
                    }
                    originInitialized = true
                }
            }

            is TuningEvent.TuningIdleEvent, is TuningEvent.TuningEventWithParams -> {
                // Idle and parameter events reset the time to 0, which also sends the next cut
                // down the direct path.
                updatePlayTime(0L)
            }

            else -> {}
        }
    }

    fun onSelectedEffectChanged(effect: TuningEffectItem?) {
        // Null selections are ignored and keep the previous selection.
        if (effect == null) return
        // The old row is redrawn first, then the new one, so both refresh their selected look;
        // selectedEffect is updated last so the first call still sees the old item.
        scrollToEffect(selectedEffect)
        scrollToEffect(effect)
        selectedEffect = effect
    }

    fun updateEffectList(list: List<TuningEffectItem>?) {
        if (list == null) return
        tuningEffectAdapter?.updateList(list)
    }

    /**
     * Both times are printed as ms; the track duration is multiplied by 1000 to match, and the UTC
     * "mm:ss" format avoids a time zone shift, e.g. 75000 ms prints 01:15.
     */
    private fun updatePlayTime(currentTime: Long) {
        currentPlayTime = currentTime
        val simpleDateFormat = SimpleDateFormat("mm:ss", Locale.US)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val curSong = viewModel.getCurrentTrack()
        val duration = (curSong?.music?.duration ?: 0L) * 1000
        val content = ScreenUtils2.getFormattedString(R.string.garvinia_ktv_song_progress_format, simpleDateFormat.format(currentTime), simpleDateFormat.format(duration))
        val text = SpannableString(content)
        // The colour span runs from the start up to the slash, so only the elapsed part is
        // coloured.
        val end = content.indexOf("/")
        val begin = 0
        text.setSpan(ForegroundColorSpan(0x99ffffff.toInt()), begin, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        findViewCached<TextView>(R.id.cur_play_time)!!.text = text
    }

    private fun updatePauseButton() {
        // isPlayerReady true shows the sing-start text with the pause drawable; false shows the
        // pause text with the start drawable.
        if (viewModel.isPlayerReady()) {
            findViewCached<TextView>(R.id.pause_restart_tv)!!.text = ScreenUtils2.getString(R.string.garvinia_ktv_sing_start)
            findViewCached<View>(R.id.pause_restart_img)!!.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_ktv_music_controller_pause)
        } else {
            findViewCached<TextView>(R.id.pause_restart_tv)!!.text = ScreenUtils2.getString(R.string.garvinia_ktv_sing_pause)
            findViewCached<View>(R.id.pause_restart_img)!!.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_ktv_music_controller_start)
        }
    }

    /**
     * Unhighlights the selected effect's row when effects cannot be applied; a row not on screen
     * has no holder and is left alone.
     */
    fun clearHolderSelection() {
        if (viewModel.canApplyEffect()) return
        val effect = selectedEffect ?: return
        val index = tuningEffectAdapter?.indexOfItem(effect) ?: -1
        if (index >= 0) {
            val holder = findViewCached<RecyclerView>(R.id.tuning_effect_list)!!.findViewHolderForAdapterPosition(index)
            (holder as? TuningAdapter.TuningViewHolder)?.updateSelection(false)
        }
    }

    /**
     * Does nothing for null or unknown effects; a disabled effect is redrawn without scrolling.
     */
    private fun scrollToEffect(effect: TuningEffectItem?) {
        if (effect == null) return
        val index = tuningEffectAdapter?.indexOfItem(effect) ?: -1
        if (index >= 0) {
            if (effect.enabled) {
                findViewCached<RecyclerView>(R.id.tuning_effect_list)!!.smoothScrollToPosition(index)
            }
            // Rebinds just that row so its selection state is drawn again.
            tuningEffectAdapter?.notifyItemRangeChanged(index, 1)
        }
    }

}
