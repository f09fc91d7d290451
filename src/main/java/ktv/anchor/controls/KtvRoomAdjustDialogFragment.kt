/*
 * Builds the KTV tuning panel shown as a dialog fragment: volume and pitch controls,
 * original-vocal and echo switches, a horizontal list of tuning effects, play time, and the cut
 * and pause buttons. When the view is created, handleData builds a KtvEchoPresenter and keeps it
 * in musicPanel, initViews wires the widgets to it, and LiveData observers on the presenter keep
 * the views current. Clicks are sent to the presenter or to the host's Listener, and most are
 * logged through KtvLogger. The volumeItems map holds start and end values for each control, so
 * that on dismiss only values that changed are reported. When style is 1, the playback controls
 * are hidden and a selected-song widget and a controller-bar widget are loaded instead.
 */
package ktv.anchor.controls

import android.content.DialogInterface
import android.media.AudioManager
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.tuning.KtvComponentMusicControllerBottomBarWidget
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.selected.KtvRoomSelectedWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.WidgetManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.android.synthetic.main.ttlive_dialog_ktv_room_adjust_music.*
import app.event3.findViewModel
import app.live.flag.FrameSaver
import app.common.util.ScreenUtils2
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.gone
import app.common.util.isAnchor
import app.common.util.rx.AutoDisposeHelper
import app.common.util.visibleOrGone
import app.ktv.conflict.KtvComponent
import app.ktv.groupdialog.LyricsDialogFragment
import ktv.feedback.dialog.FeedbackPredicateContent
import ktv.feedback.dialog.KtvMusicFeedbackDialog
import app.ktv.music.stats.KtvLogger
import app.core.ServiceLocator
import com.bytedance.android.livehostapi.foundation.IHostContext
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.ktv.musicpanel.KtvEchoPresenter
import app.ktv.musicpanel.MusicPanel
import app.ktv.musicpanel.TuningAdapter
import app.ktv.musicpanel.TuningConfig
import app.ktv.config.EchoHelper
import app.ktv.config.KtvConfigs
import app.ktv.config.getColdStartSongSource
import app.ktv.tuning.model.TuningEffectItem
import app.ktv.tuning.model.TuningEvent
import app.ktv.groupinvite.KtvRoomFeedbackHintDialog
import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.ktv.challenge.view.KtvRoomPresenter
import androidx.lifecycle.Observer
import app.ktv.challenge3.KtvChallengeViewModel2
import app.live.room.LiveRoomViewModel
import app.ui.util.DebouncedClickListener
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class KtvRoomAdjustDialogFragment : LyricsDialogFragment(), View.OnClickListener {
    /**
     * Callbacks to the host. This fragment only asks for play-state changes and dismissal through
     * them and does not change playback itself.
     */
    interface Listener {
        /**
         * Called from the pause and resume buttons with the negation of musicPanel.isMicOpen.
         */
        fun onPlayStateChanged(play: Boolean)

        fun onDismissRequested()

        /**
         * Called by the go-to-songs button, by a cut when the selected list holds exactly one
         * song, and when the feedback dialog closes with an empty list.
         */
        fun onSelectedSongsEmpty()
    }

    /**
     * Holds one baseline per logged control, keyed by the type string. restoreVolumes sets
     * startValue and endValue to the current widget value, and reportAndSaveVolumes reports a
     * control only when the two differ.
     */
    private val volumeItems = mapOf(
        "singer_volume" to TuningConfig("singer_volume"),
        "song_volume" to TuningConfig("song_volume"),
        "key" to TuningConfig("key")
    )

    var listener: Listener? = null
    /**
     * Set by handleData. While it is null, onClick returns early and every observer hookup is
     * skipped.
     */
    internal var musicPanel: KtvEchoPresenter? = null
    private var tuningEffectAdapter: TuningAdapter? = null
    /**
     * Makes the first TuningTimeEvent the only one that sets the origin switch's checked state and
     * alpha for this instance.
     */
    private var originalInitialized = false

    /**
     * Read from the "arg_style" argument in onCreate and 0 when there are no arguments. The value
     * 1 selects the component layout in initViews.
     */
    private var style = 0
    private var dataCenter: DataCenter? = null
    /**
     * Only its presence is checked. handleData builds the presenter only when this and dataCenter
     * are both non-null.
     */
    private var roomProvider: FrameSaver? = null

    /**
     * Both view models are passed to the widgets loaded in component style, so they must be
     * assigned before the view is created.
     */
    var selectedSongViewModel: KtvRoomDialogViewModel? = null
    var musicControllerViewModel: MusicPanel? = null

    override fun getLayoutRes(): Int {
        return R.layout.garvinia_dialog_ktv_room_adjust_music
    }

    override fun getFragmentTag(): String {
        return "KtvRoomAdjustDialogFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every method here first calls PatchProxy.proxy with its own id. When the result reports
        // isSupported, the method returns at once, or returns proxy.result, and its body is
        // skipped.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 78381).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        style = arguments?.getInt("arg_style") ?: 0
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (PatchProxy.proxy(arrayOf(dialog), this, changeQuickRedirect, false, 78397).isSupported) {
            return
        }
        // Reporting runs before super so the seek bars and tone_process still hold the values the
        // user left.
        reportAndSaveVolumes()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 78409).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // The order matters: handleData creates musicPanel and tuningEffectAdapter, which
        // initViews reads when it binds the seek bars and sets the list adapter. rebindData then
        // relies on both being in place.
        registerEvents()
        handleData()
        initViews(view)
        rebindData()
    }

    private fun registerEvents() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78392).isSupported) {
            return
        }
        // Bound to the fragment through AutoDisposeHelper, so each echo state check refreshes the
        // echo switch only while this fragment is alive.
        KtvComponent.getInstance()?.echoStateCheckEvent2?.onEvent()?.`as`(AutoDisposeHelper.bind<Any>(this))
            ?.subscribe { refreshEchoControls() }
    }

    private fun initViews(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 78388).isSupported) {
            return
        }
        // Component style (style 1) picks a different content height, hides the playback controls
        // and loads the two widgets at the end of this method.
        val bContact = style == 1

        val contentLayoutHeight = if (bContact) ScreenUtils2.getDimensionInt(R.dimen.garvinia_ktv_adjust_dialog_component) else ScreenUtils2.getDimensionInt(R.dimen.garvinia_ktv_adjust_dialog_default)
        view.findViewById<View>(R.id.content)?.let {
            it.layoutParams?.let { params ->
                params.height = contentLayoutHeight
                it.layoutParams = params
            }
        }

        origin_switch.setOnClickListener(this)
        echo_switch.setOnClickListener(this)
        refreshEchoControls()

        // pause / resume clicks are throttled to one per 3 seconds
        val pauseClickListener = DebouncedClickListener({ onClick(it) }, 3000L)
        pause_restart_img?.setOnClickListener(pauseClickListener)
        pause_restart_tv.setOnClickListener(pauseClickListener)
        cut_music_tv.setOnClickListener(this)
        cut_song_img.setOnClickListener(this)
        go_ktv_dialog.setOnClickListener(this)
        ic_decrease.setOnClickListener(this)
        ic_increase.setOnClickListener(this)

        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78400).isSupported) {
            voice_volume_seek_bar.setOnSeekBarChangeListener(ProgressSeekListener(this))
            music_volume_seek_bar.setOnSeekBarChangeListener(VolumeSeekListener(this))
            voice_volume_seek_bar.setProgress(musicPanel?.musicVolume?.toInt() ?: 0)
            music_volume_seek_bar.setProgress(musicPanel?.micVolume?.toInt() ?: 0)
        }
        // Sets tone_process's starting offset from the presenter's delay, or 0 when there is no
        // presenter.
        tone_process.setToneOffset(musicPanel?.delay ?: 0)
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78410).isSupported) {
            // Ends with musicPanel.onEnabledChanged(isWiredHeadsetOn), which seeds the presenter
            // with the headset state at open time.
            val audioService = context?.getSystemService("audio") as AudioManager
            tuning_effect_list.visibility = View.VISIBLE
            tuning_effect_list.layoutManager = SSLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            tuning_effect_list.setItemViewCacheSize(8)
            tuning_effect_list.adapter = tuningEffectAdapter
            // touchListener blocks item touches while effects are unavailable and shows a toast
            // with the reason.
            tuning_effect_list.addOnItemTouchListener(touchListener)
            musicPanel?.effectList?.observe(this) { onEffectListChanged(it) }
            musicPanel?.currentEffect?.observe(this) { onEffectChanged(it) }
            musicPanel?.accompanimentMuted?.observe(this) { refreshCurrentEffectItem() }
            musicPanel?.onEnabledChanged(audioService.isWiredHeadsetOn)
        }
        // Runs after the seek bars and tone_process are set, so the baseline equals the values
        // shown when the dialog opens. Without it, the first report would compare against zero.
        restoreVolumes()
        refreshPauseRestartButton()
        refreshPlayTime()

        if (bContact) {
            // hide the playback controls in component style
            divider_2?.visibility = View.GONE
            cur_play_time?.visibility = View.GONE
            go_ktv_dialog?.visibility = View.GONE
            cut_song_img?.visibility = View.GONE
            cut_music_tv?.visibility = View.GONE
            pause_restart_img?.visibility = View.GONE
            pause_restart_tv?.visibility = View.GONE

            val selectedSongWidget = KtvRoomSelectedWidget(selectedSongViewModel)
            // The widget reports whether its list should show, and the container's visibility
            // follows it.
            selectedSongWidget.onListVisibilityChanged = { visible -> setSelectedSongListVisible(visible) }
            val manager = WidgetManager.of(this, view)
            // Both widgets share this fragment's dataCenter through the WidgetManager.
            manager.dataCenter = dataCenter
            manager.load(R.id.ktv_selected_song_list_container, selectedSongWidget)

            // The controller's callbacks (BottomBarListener) show the selected list or close this dialog.
            manager.load(R.id.ktv_music_controller_container, KtvComponentMusicControllerBottomBarWidget(musicControllerViewModel, BottomBarListener(this), 2))
        }
    }

    private fun rebindData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78387).isSupported) {
            return
        }
        KtvLogger.instance.reportPrivinixTuneShow(getLiveTypeStr(this.dataCenter), getLinkTypeStr(this.dataCenter))
        musicPanel?.showBalanceReminder()
        refreshPlayTime()
        // Effect work runs only when the KTV config has tuningEnable set to true. A missing config
        // counts as disabled.
        if (KtvConfigs.getKtvConfig()?.tuningEnable == true) {
            refreshCurrentEffectItem()
            musicPanel?.applyNextEffect()

            if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78407).isSupported) {
                // Scrolls to the current effect only when it is set and the adapter holds it.
                // indexOfItem yields a negative value, or null mapped to -1, when it does not.
                currentEffect?.let {
                    val scrollIndex = tuningEffectAdapter?.indexOfItem(it) ?: -1
                    if (scrollIndex >= 0) {
                        tuning_effect_list.smoothScrollToPosition(scrollIndex)
                    }
                }
            }
        }
    }

    fun reportSongEvent(presenter: KtvEchoPresenter, event: String) {
        if (PatchProxy.proxy(arrayOf<Any>(presenter, event), this, changeQuickRedirect, false, 78412).isSupported) {
            return
        }
        // Nothing is logged when effectSupport is null.
        presenter.effectSupport?.run {
            val songName = music.mTitle
            val source = music.addSongSource
            // The song source falls back to fromRequestType when addSongSource is null or empty.
            val songSource = if (source.isNullOrEmpty()) this.fromRequestType else source
            // The extra map is sent only when a cold-start source exists, as {"song_type":
            // source}. Otherwise null is passed.
            val hitStateMap = getColdStartSongSource(music).let {
                if (it.isEmpty()) null else hashMapOf("song_type" to it)
            }
            KtvLogger.instance.reportAnchorPrivinixButtonClick(
                event,
                getLiveTypeStr(presenter.dataCenter),
                KtvLogger.userType,
                presenter.dataCenter.get("log_enter_live_source", ""),
                "tone_tuning",
                songName,
                music.id,
                presenter.room.getRequestId(),
                songSource,
                ServiceLocator.getService(IHostContext::class.java).getVersionName(),
                music.mAuthor,
                hitStateMap
            )
        }
    }

    /**
     * Captures the current widget values as end values, logs each control whose value changed, and
     * then resets the baselines so a second call reports nothing.
     */
    fun reportAndSaveVolumes() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78411).isSupported) {
            return
        }

        // record the current values as end values
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78398).isSupported) {
            volumeItems["singer_volume"]?.let {
                it.endValue = voice_volume_seek_bar?.progress ?: 0
            }
            volumeItems["song_volume"]?.let {
                it.endValue = music_volume_seek_bar?.progress ?: 0
            }
            volumeItems["key"]?.let {
                it.endValue = tone_process?.nominalTone ?: 0
            }
        }
        // The room, owner id and room id default to 0 when the room view model or its current room
        // is missing.
        val room = (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.currentRoom?.value
        val ownerId = room?.ownerUserId ?: 0L
        val roomId = room?.id ?: 0L
        val liveTypeStr = getLiveTypeStr(this.dataCenter)
        val linkTypeStr = getLinkTypeStr(this.dataCenter)
        val songId = KtvComponent.getInstance()?.ktvCoreController?.value?.musicPanel?.music?.id ?: 0L
        // A null micMuted value counts as capture enabled. Only an explicit true disables it.
        val isAudioCaptureEnable = musicPanel?.micMuted?.value != true
        val isAnchor = dataCenter.isAnchor()
        for (item in volumeItems.values) {
            // Example: if the singer volume was 40 when the dialog opened and 65 now, one entry
            // ("singer_volume", 40, 65) is sent, and unchanged controls send nothing.
            if (item.startValue == item.endValue) {
                continue
            }
            KtvLogger.instance.reportPrivinixTuneValue(
                ownerId,
                roomId,
                liveTypeStr,
                linkTypeStr,
                isAnchor,
                KtvLogger.userType,
                songId,
                isAudioCaptureEnable,
                item.type,
                item.startValue,
                item.endValue
            )
        }
        // Because of this reset, the go-to-songs button can call this method and then dismiss, and
        // onDismiss's second call finds every start equal to its end.
        restoreVolumes()
    }

    /**
     * Sets startValue and endValue of each control to the value on screen, or 0 when the widget or
     * its value is absent.
     */
    fun restoreVolumes() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78413).isSupported) {
            return
        }
        // reset the baseline to the current values, avoid of duplicate reporting
        volumeItems["singer_volume"]?.run {
            (voice_volume_seek_bar?.progress ?: 0).let {
                startValue = it
                endValue = it
            }
        }
        volumeItems["song_volume"]?.run {
            (music_volume_seek_bar?.progress ?: 0).let {
                startValue = it
                endValue = it
            }
        }
        volumeItems["key"]?.run {
            tone_process?.nominalTone.let {
                val value = it ?: 0
                startValue = value
                endValue = value
            }
        }
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 78406).isSupported) {
            return
        }
        // Without a presenter, no click has any effect.
        val pannel = musicPanel ?: return
        when (v?.id) {
            R.id.go_ktv_dialog -> {
                reportAndSaveVolumes()
                KtvLogger.instance.reportTuneGoSongClick("tone_tuning")
                // dismiss leads to onDismiss, but the volumes were already reported just above, so
                // nothing is sent twice.
                dismiss()
                listener?.onSelectedSongsEmpty()
            }
            R.id.ic_decrease -> {
                // The pitch changes only when tone_process reports that the step was taken.
                if (tone_process.decreaseTone()) {
                    pannel.decreasePitch()
                }
            }
            R.id.ic_increase -> {
                if (tone_process.increaseTone()) {
                    pannel.increasePitch()
                }
            }
            R.id.cut_song_img,
            R.id.cut_music_tv -> {
                // Uses the playback position in ms. A missing presenter counts as 0, which falls
                // in the feedback branch below.
                val nowMs = musicPanel?.presenter?.getCurrentPosition() ?: 0L
                // a song cut within its first 30 seconds opens the song feedback dialog
                if (0L > nowMs || 30000L < nowMs) {
                    // A size of 1 means the song being cut is the last one selected, so the host
                    // is also told the list will be empty.
                    val size = KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value?.size ?: 0
                    listener?.onDismissRequested()
                    if (size == 1) {
                        listener?.onSelectedSongsEmpty()
                    }
                } else {
                    KtvComponent.getInstance()?.ktvCoreController?.value?.musicPanel?.let { panel ->
                        dismiss()
                        // The feedback dialog's dismiss listener checks the list again when that
                        // dialog closes and reports emptiness only if no song remains.
                        KtvRoomFeedbackHintDialog.newInstance(
                            FeedbackPredicateContent(panel.music.mTitle, panel.music.mAuthor),
                            KtvMusicFeedbackDialog.FeedbackScene.PRIVINIX_SONG_INFO,
                            dismissListener = object : DialogInterface.OnDismissListener {

                                var changeQuickRedirect: ChangeQuickRedirect? = null

                                override fun onDismiss(dialog: DialogInterface?) {
                                    if (PatchProxy.proxy(arrayOf(dialog), this, changeQuickRedirect, false, 78375).isSupported) {
                                        return
                                    }
                                    val size = KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value?.size ?: 0
                                    if (size == 0) {
                                        listener?.onSelectedSongsEmpty()
                                    }
                                }
                            }
                        ).showInFragmentManager(context)
                    }
                    listener?.onDismissRequested()
                    dismiss()
                }
                // Logged in both branches, after the dialog handling.
                reportSongEvent(pannel, "cut")
            }
            R.id.pause_restart_img,
            R.id.pause_restart_tv -> {
                // The event is logged before the challenge check, so it is also logged when the
                // toast blocks the change.
                reportSongEvent(pannel, if (pannel.isMicOpen) "resume" else "pause")
                if (KtvChallengeViewModel2.isChallengeOngoing()) {
                    ToastUtils.showResToast(R.string.garvinia_ktv_challenge_pause_music_forbidden)
                    return
                }
                // Asks the host for the opposite of the current mic state, for example false when
                // isMicOpen is true.
                listener?.onPlayStateChanged(pannel.isMicOpen.not())
            }
            R.id.origin_switch -> {
                // When one of the two tracks is missing, the switch stays unchanged and a toast
                // names the track that cannot be switched to, based on the current mode.
                if (!pannel.isAllSupported) {
                    ToastUtils.showResToast(if (pannel.isOriginalMode) R.string.garvinia_ktv_no_accompany else R.string.garvinia_ktv_no_origin)
                } else {
                    // The event name reflects the state before the toggle. resetOriginEnable then
                    // flips isOriginalMode.
                    reportSongEvent(pannel, if (pannel.isOriginalMode) "original_vocal_close" else "original_vocal_open")
                    origin_switch.toggle()
                    musicPanel?.let { it.resetOriginEnable(!it.isOriginalMode) }
                }
            }
            R.id.echo_switch -> {
                // When this check returns false, the switch stays as it is and the no-wired toast
                // is shown.
                val productType = EchoHelper.isBluetoothAudioActive(pannel.enabled.value, context)
                if (!productType) {
                    ToastUtils.showResToast(R.string.garvinia_ktv_tuning_effect_disable_no_wired)
                } else {
                    // echo_switch.isChecked still holds the old state here, so its negation is the
                    // state being turned on. The toggle comes last.
                    pannel.setEchoMode(!echo_switch.isChecked)
                    pannel.setMonitor(!echo_switch.isChecked)
                    reportSongEvent(pannel, if (!echo_switch.isChecked) "earphone_open" else "earphone_close")
                    echo_switch.toggle()
                }
            }
        }
    }

    fun refreshCurrentEffectItem() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78389).isSupported) {
            return
        }
        // Continues only when isEffectAvailable is exactly false. true or a null presenter return
        // here.
        if (musicPanel?.isEffectAvailable != false) {
            return
        }
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78405).isSupported) {
            return
        }
        // Redraws the current effect's row as not selected. This works only if that row's view
        // holder is attached, because findViewHolderForAdapterPosition returns null otherwise.
        currentEffect?.let { effect ->
            val pos = tuningEffectAdapter?.indexOfItem(effect) ?: -1
            if (pos >= 0) {
                (tuning_effect_list
                    .findViewHolderForAdapterPosition(pos) as? TuningAdapter.TuningViewHolder)?.updateSelection(false)
            }
        }
    }

    fun refreshEffectItem(item: TuningEffectItem?) {
        if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 78402).isSupported) {
            return
        }
        if (item == null) {
            return
        }
        val scrollPos = tuningEffectAdapter?.indexOfItem(item) ?: -1
        if (scrollPos >= 0) {
            // Scrolls only to enabled items, but redraws the row in either case.
            if (item.enabled) {
                tuning_effect_list.smoothScrollToPosition(scrollPos)
            }
            // Rebinds just this one row, leaving the other view holders alone.
            tuningEffectAdapter?.notifyItemRangeChanged(scrollPos, 1)
        }
    }

    fun refreshEchoControls() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78393).isSupported) {
            return
        }
        // When the global echo switch is off, both controls stay hidden whatever the presenter
        // state.
        if (!EchoHelper.isEchoSwitchOn()) {
            echo_switch.gone()
            echo_title.gone()
            return
        }
        // The controls are visible only when the presenter reports isEchoReady. A null presenter
        // hides them.
        val echoNotOpen = musicPanel?.isEchoReady ?: false
        echo_switch.visibleOrGone(echoNotOpen)
        echo_title.visibleOrGone(echoNotOpen)
        // Dims the switch to half opacity when EchoHelper.isBluetoothAudioActive returns false.
        // onEchoStateChanged applies the same rule.
        echo_switch.alpha = if (EchoHelper.isBluetoothAudioActive(musicPanel?.enabled?.value, context)) 1F else 0.5F
    }

    fun refreshPauseRestartButton() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78416).isSupported) {
            return
        }
        // The label and icon follow isMicOpen. A null presenter takes the else branch.
        if (musicPanel?.isMicOpen == true) {
            pause_restart_tv.text = ScreenUtils2.getString(R.string.garvinia_ktv_sing_start)
            pause_restart_img.setBackground(ResUtil.getDrawable(R.drawable.garvinia_ktv_music_controller_pause))
        } else {
            pause_restart_tv.text = ScreenUtils2.getString(R.string.garvinia_ktv_sing_pause)
            pause_restart_img.setBackground(ResUtil.getDrawable(R.drawable.garvinia_ktv_music_controller_start))
        }
    }

    fun refreshPlayTime() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78414).isSupported) {
            return
        }

        val curMils = musicPanel?.presenter?.getCurrentPosition() ?: 0L
        val totalMils = musicPanel?.presenter?.getTotalDuration() ?: 0L
        // The UTC zone makes a millisecond count format as elapsed time. For example, 95000 ms
        // shows as "01:35".
        val formatMMSS = SimpleDateFormat("mm:ss", Locale.US)
        formatMMSS.timeZone = TimeZone.getTimeZone("UTC")
        val timeStr = ScreenUtils2.getFormattedString(
            R.string.garvinia_ktv_song_progress_format,
            formatMMSS.format(curMils),
            formatMMSS.format(totalMils)
        )
        val ssb = SpannableString(timeStr)
        val splitIndex = timeStr.indexOf("/")
        // Colors everything before the first '/' in translucent white (alpha 0x99). That is the
        // current-position part of the progress string.
        ssb.setSpan(
            ForegroundColorSpan(0x99FFFFFF.toInt()),
            0,
            splitIndex,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        cur_play_time.text = ssb
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78415).isSupported) {
            return
        }
        super.onDestroyView()
    }

    private fun handleData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78408).isSupported) {
            return
        }

        val roomProvider = this.roomProvider
        val dataCenter = this.dataCenter
        // Without both values, no presenter is built here, and musicPanel keeps any value it
        // already has.
        if (roomProvider != null && dataCenter != null) {
            // Falls back to an empty Room when no current room is available.
            val presenter = KtvEchoPresenter(
                dataCenter,
                LiveRoomViewModel.getOrCreate()?.currentRoom?.value ?: Room()
            )
            // Publishes the new presenter on the shared component so other code can reach this
            // tuning session.
            KtvComponent.getInstance()?.tuningPresenter?.value = presenter
            musicPanel = presenter
            presenter.updateEchoState(
                false,
                KtvConfigs.getKtvConfig()?.tuningEnable == true
            )
            // Effects are subscribed and reloaded only when tuning is enabled in the config.
            if (KtvConfigs.getKtvConfig()?.tuningEnable == true) {
                musicPanel?.subscribeEffects()
                musicPanel?.reloadEffects()
            }
        }
        musicPanel?.enabled?.observe(this) { onEchoStateChanged(it) }
        musicPanel?.echoSource?.observe(this) { refreshEchoControls() }
        // effectState drives two observers: one for the pause button and one for the play time and
        // origin switch.
        musicPanel?.effectState?.observe(this) { refreshPauseRestartButton() }
        musicPanel?.effectState?.observe(this) { onTuningEvent(it) }

        // A close-interaction request dismisses the panel, and widget visibility changes refresh
        // the pause button.
        KtvComponent.getInstance()?.let { component ->
            component.requestCloseInteract2.onEvent().`as`(AutoDisposeHelper.bind(this))
                ?.subscribe { dismiss() }
            (component.ktvRoomWidgetViewModel2.value as? KtvRoomPresenter)?.observeVisibility(this, Observer { refreshPauseRestartButton() })
        }
        // The adapter is created only when there is a presenter. initViews attaches it to the
        // list, or null when there is none.
        musicPanel?.let {
            tuningEffectAdapter = TuningAdapter(it)
        }
    }

    fun onEchoStateChanged(enable: Boolean?) {
        if (PatchProxy.proxy(arrayOf(enable), this, changeQuickRedirect, false, 78390).isSupported) {
            return
        }
        // Does nothing until the presenter reports isEchoReady.
        if (musicPanel?.isEchoReady == true) {
            echo_switch?.alpha = if (EchoHelper.isBluetoothAudioActive(enable, context)) 1F else 0.5F

            // When enabled, echo mode follows the presenter's isAutoTuning. When disabled or null,
            // echo mode is turned off.
            if (enable == true) {
                musicPanel?.let { it.setEchoMode(it.isAutoTuning) }
            } else {
                musicPanel?.setEchoMode(false)
            }
        }
    }

    fun onEffectChanged(item: TuningEffectItem?) {
        if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 78382).isSupported) {
            return
        }
        item ?: return
        // The old row is redrawn before currentEffect moves to the new item, so both rows show the
        // new selection.
        refreshEffectItem(currentEffect) // old
        refreshEffectItem(item) // new
        currentEffect = item
    }

    internal fun onTuningEvent(event: TuningEvent?) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 78399).isSupported) {
            return
        }

        when (event) {
            is TuningEvent.TuningTimeEvent -> {
                refreshPlayTime()
                // Play time updates on every time event. The origin switch is set only once, from
                // the first one.
                if (originalInitialized) {
                    return
                }
                origin_switch?.let { originSwitch ->
                    originSwitch.isChecked = musicPanel?.isOriginalMode ?: false
                }
                // The switch is dimmed when one of the tracks is missing. Clicks on it then show a
                // toast instead of toggling.
                origin_switch?.alpha = if (musicPanel?.isAllSupported == true) 1F else 0.5F
                originalInitialized = true
            }
            is TuningEvent.TuningIdleEvent,
            is TuningEvent.TuningEventWithParams -> {
                refreshPlayTime()
            }
            else -> {
            }
        }
    }

    fun onEffectListChanged(value: List<TuningEffectItem>?) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 78386).isSupported) {
            return
        }
        value ?: return
        // A null list is ignored. Otherwise the adapter receives the new items.
        tuningEffectAdapter?.setItems(
            value
        )
    }

    /** The controller bar changed or left the song: this panel closes (as the go-to-songs button does). */
    fun updateMusicPanel() {
        // dismiss still reaches onDismiss, which reports any changed volumes.
        dismiss()
    }

    /**
     * Called by the selected-song widget loaded in component style.
     */
    fun setSelectedSongListVisible(show: Boolean) {
        if (PatchProxy.proxy(arrayOf(show), this, changeQuickRedirect, false, 78404).isSupported) {
            return
        }
        ktv_selected_song_list_container?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * The effect last delivered by currentEffect. onEffectChanged uses it to redraw the previous
     * row.
     */
    private var currentEffect: TuningEffectItem? = null

    /**
     * Blocks the whole effect list while effects are unavailable, and explains why on ACTION_UP.
     */
    private val touchListener: RecyclerView.OnItemTouchListener =
        object : RecyclerView.OnItemTouchListener {

            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onInterceptTouchEvent(view: RecyclerView, event: MotionEvent): Boolean {
                val proxy = PatchProxy.proxy(
                    arrayOf(
                        view,
                        event
                    ), this, changeQuickRedirect, false, 78377
                )
                // Returning true when isEffectAvailable is false keeps the gesture from the items
                // and routes it to onTouchEvent below.
                return if (proxy.isSupported) (proxy.result as Boolean) else musicPanel?.isEffectAvailable == false
            }

            override fun onTouchEvent(view: RecyclerView, event: MotionEvent) {
                if (PatchProxy.proxy(
                        arrayOf(
                            view,
                            event
                        ), this, changeQuickRedirect, false, 78376
                    ).isSupported
                ) {
                    return
                }
                // Toasts once per gesture, on release. The no-wired message shows when enabled is
                // not true, otherwise the KTV-mode message.
                if (event.action == MotionEvent.ACTION_UP && musicPanel?.isEffectAvailable == false) {
                    if (musicPanel?.enabled?.value != true) {
                        ToastUtils.showResToast(R.string.garvinia_ktv_tuning_effect_disable_no_wired)
                    } else {
                        ToastUtils.showResToast(R.string.garvinia_ktv_tuning_effect_disable_in_ktv_mode)
                    }
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Builds the fragment with its host dependencies. Only style goes into the arguments
         * Bundle, while dataCenter, listener and roomProvider are plain fields set on this
         * instance.
         */
        fun newInstance(
            dataCenter: DataCenter,
            l: Listener,
            roomProvider: FrameSaver?,
            style: Int
        ): KtvRoomAdjustDialogFragment {
            val proxy = PatchProxy.proxy(
                arrayOf(
                    dataCenter,
                    l,
                    roomProvider,
                    style
                ), this, changeQuickRedirect, false, 78350
            )
            if (proxy.isSupported) {
                return proxy.result as KtvRoomAdjustDialogFragment
            }
            val fragment = KtvRoomAdjustDialogFragment()
            fragment.dataCenter = dataCenter
            fragment.listener = l
            fragment.roomProvider = roomProvider
            // onCreate reads "arg_style" back and falls back to 0 when the key is absent.
            val data = Bundle(
            ).let {
                it.putInt("arg_style", style)
                it
            }
            fragment.arguments = data
            return fragment
        }
    }
}
