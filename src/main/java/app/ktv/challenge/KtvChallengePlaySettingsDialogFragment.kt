/*
 * Shows a settings dialog where the host picks a challenge duration from a four-column grid and a
 * target score from a picker. It then sends an open, settings-change or close order through
 * KtvComponent's challengeOpenOrder2. Optional preset values come from the arguments. onCreate
 * decides openStatus, builds a KtvChallengeViewModel, observes challengeLiveData and starts
 * loadChallengeOptions. Each emission of that data calls refreshViews, which settles
 * selectedDuration and selectedScore through fallback chains and sets up the grid, the score label
 * and the confirm button. Grid taps update the selection, and the confirm button either asks
 * before opening or, in open mode, sends only a changed configuration.
 */
package app.ktv.challenge

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.ktv.challenge3.KtvChallengeViewModel
import app.ktv.challenge3.KtvVideoChallengeViewModel
import app.ktv.conflict.KtvComponent
import app.ktv.conflict.RoomViewModelFactory
import app.ktv.groupdialog.LyricsDialogFragment
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getCurrentLiveTypeStr
import app.ktv.music.stats.getFunctionTypeStr
import app.ktv.state.AutoTurnStatus
import app.ktv.state.SwitchState
import live.base.robust.LinkInRoomDataHolder
import app.live.model3.LiveMode
import app.live.room.LiveRoomViewModel
import app.live.ui2.CommonDialog
import app.logging.LogUtils
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView
import com.bytedance.android.livesdk.ktvimpl.R
import picker.PickerOptions
import picker.PickerView

class KtvChallengePlaySettingsDialogFragment : LyricsDialogFragment(),
    View.OnClickListener,
    KtvChallengeTimeAdapter.OnItemClickListener {

    /**
     * Created in onCreate and scoped to this fragment; every read below is null-safe, so a missing
     * view model leaves the defaults in place.
     */
    internal var mViewModel: KtvChallengeViewModel? = null
    /**
     * Replaced with a new instance on every refreshViews call and handed to the grid again.
     */
    private var adapter: KtvChallengeTimeAdapter? = null

    /**
     * Preset values read from the arguments; null means none was given, and a stored 0 is also
     * turned into null in onCreate.
     */
    private var duration: Long? = null
    private var targetScore: Long? = null

    /**
     * The values an order will carry. They start from the presets or the fallbacks in refreshViews
     * and then follow the user's picks.
     */
    private var selectedDuration: Long? = null
    /**
     * Internal, so it is visible across the module rather than only inside this class.
     */
    internal var selectedScore: Long? = null

    /**
     * Rebuilt each time the score container is tapped, so its options always match the current
     * optionGroups.
     */
    private var yinlangPickerDialog: PickerView? = null

    /**
     * Fixed once in onCreate. When true, the confirm button sends a settings change and the stop
     * icon is shown; when false, the button opens a challenge after a confirmation dialog.
     */
    private var openStatus: Boolean = false
    /**
     * Set by showWithSource and passed on as recommendLiveWord, but only in the open order.
     */
    private var source: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        arguments?.let {
            // Bundle.getLong returns 0 for a missing key, so an absent key and an explicit 0 both
            // become null here.
            duration = if (it.getLong(KEY_DURATION) == 0L) {
                null
            } else {
                it.getLong(KEY_DURATION)
            }
            targetScore = if (it.getLong(KEY_TARGET_SCORE) == 0L) {
                null
            } else {
                it.getLong(KEY_TARGET_SCORE)
            }
        }

        val challengeViewModel2 = KtvComponent.getInstance()?.challengeViewModel2?.value
        // The live challenge state wins. If there is no shared challenge view model, the dialog
        // counts as open only when both presets were given; for example, newInstance(60, 100)
        // gives true and newInstance(null, 100) gives false.
        openStatus = challengeViewModel2?.isChallengeOpen() ?: (duration != null && targetScore != null)

        // A room-bound factory is built only when a current room value exists; otherwise
        // roomVmFactory stays null when the provider is asked.
        val defaultLookup = LiveRoomViewModel.getOrCreate()
        var roomVmFactory: RoomViewModelFactory? = null
        defaultLookup?.let {
            val mCurrentRoom = defaultLookup.currentRoom
            mCurrentRoom?.let {
                val mRoomValue = mCurrentRoom.value
                mRoomValue?.let {
                    roomVmFactory = RoomViewModelFactory(mRoomValue)
                }
            }

        }
        mViewModel = ViewModelProviders.of(this, roomVmFactory)
            .get(KtvChallengeViewModel::class.java)
        // Each emission rebuilds the whole panel and hides the loading spinner. A successful load
        // is handled only through this observer, not through the callback below.
        mViewModel?.challengeLiveData?.observe(this, Observer {
            refreshViews()
            requireView().findViewById<LinearLayout>(R.id.loading_container).visibility =
                View.INVISIBLE
            requireView().findViewById<DoubleColorBallAnimationView>(R.id.m_loading_view).visibility =
                View.INVISIBLE
        })
        // Only the failure path acts. It returns early when the view is already gone, since
        // requireView would throw, and otherwise swaps the spinner for the reload button.
        mViewModel?.loadChallengeOptions(object : KtvChallengeViewModel.Callback2 {
            override fun onSuccess() {

            }

            override fun onFailure() {
                if (view == null) return
                requireView().findViewById<LinearLayout>(R.id.loading_container).visibility =
                    View.INVISIBLE
                requireView().findViewById<DoubleColorBallAnimationView>(R.id.m_loading_view).visibility =
                    View.INVISIBLE
                requireView().findViewById<LinearLayout>(R.id.reloading_btn_container).visibility =
                    View.VISIBLE
                requireView().findViewById<Button>(R.id.reloading_btn).visibility = View.VISIBLE
            }

        })
    }

    /**
     * Registers this fragment as the click handler for the score container, rules icon, stop icon,
     * confirm button and reload button; onClick tells them apart by id.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.setting_yinlang_container)
            .setOnClickListener(this)
        view.findViewById<ImageView>(R.id.iv_play_rule).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.stop_challenge).setOnClickListener(this)
        view.findViewById<Button>(R.id.challenge_confirm_btn).setOnClickListener(this)
        view.findViewById<Button>(R.id.reloading_btn).setOnClickListener(this)
        // Cached panel data lets the panel fill in at once. Without it, the spinner stays visible
        // until challengeLiveData emits or the load fails.
        val panelData = KtvComponent.getInstance()?.ktvChallengeSettingPanelData2?.value
        if (panelData != null) {
            refreshViews()
        } else {
            requireView().findViewById<LinearLayout>(R.id.loading_container).visibility =
                View.VISIBLE
            requireView().findViewById<DoubleColorBallAnimationView>(R.id.m_loading_view).visibility =
                View.VISIBLE
        }
    }


    /**
     * True only when both presets exist and both selections still equal them. With either preset
     * missing it is always false, so open-mode confirm always sends. Example: presets 60/100 with
     * selections 60/100 give true; selecting 90 gives false.
     */
    internal fun isUnchanged(): Boolean {
        return duration != null && targetScore != null && selectedDuration == duration && selectedScore == targetScore
    }

    /**
     * The enabled argument counts only in open mode; before a challenge is open the button is
     * always enabled. The background drawable follows the final state.
     */
    internal fun setConfirmButtonEnabled(confirm: Button, enabled: Boolean) {
        val isEnabled = if (openStatus) {
            enabled
        } else {
            true
        }
        confirm.isEnabled = isEnabled
        confirm.setBackgroundResource(
            if (isEnabled) {
                R.drawable.garvinia_ktv_challenge_confirm_btn_bg
            } else {
                R.drawable.garvinia_ktv_challenge_confirm_btn_grey_bg
            }
        )
    }


    /**
     * Must run while the view exists, because every step uses requireView. It is called from the
     * options observer, from onViewCreated when panel data is cached, and through
     * refreshAfterLoad.
     */
    private fun refreshViews() {

        //如果没有指定时长，先取已保存的时长设置，仍然没有就选择服务器配置的第一个时长。
        val initialDuration = duration
            ?: mViewModel?.getPlayTimeSetting()
            ?: mViewModel?.playTimes?.firstOrNull()

        // Goes through selectDuration so the chosen value is logged.
        selectDuration(initialDuration)
        LogUtils.info(TAG, "select duration $selectedDuration")

        //如果没有指定音浪值，先取 ViewModel 的音浪设置，仍然没有就选择服务器配置的第一个选项。
        selectedScore = targetScore
            ?: mViewModel?.getCoinSetting()
            ?: mViewModel?.optionIds?.firstOrNull()

        // The adapter shows the playTimeTexts labels and reports taps back to onItemClick;
        // notifyDataSetChanged makes it draw the new items.
        adapter = KtvChallengeTimeAdapter(this).apply {
            items = mViewModel?.playTimeTexts
            notifyDataSetChanged()
        }

        //传入的时长不在选项中
        val selectIndex = if (mViewModel?.indexOfPlayTime(duration) == -1) {
            //先选中已保存的时长设置对应的选项
            mViewModel?.findPlayTimeSettingIndex()?.takeIf {
                it != -1
            } ?: run {
                if (mViewModel?.findSelectedOptionIndex() == -1) {
                    //都没有就选择第一个选项
                    0
                } else {
                    mViewModel?.indexOfDefaultPlayTime()
                }
            }

        } else {
            //通过时长来判断选中的指定的时长
            mViewModel?.indexOfPlayTime(duration)
        }
        // This index drives the highlight; selectedDuration was set from the fallback chain
        // above and, without a given duration or saved setting, is made to follow the highlight.
        adapter?.selectedPosition = selectIndex ?: -1
        if (duration == null && mViewModel?.getPlayTimeSetting() == null) {
            // getOrNull means an index past the end of playTimes leaves the earlier fallback value
            // in selectedDuration.
            selectIndex?.let { mViewModel?.playTimes?.getOrNull(it) }?.let { selectDuration(it) }
        }

        // The grid has four columns, and its layout manager and adapter are replaced on each
        // refresh.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.single_play_time_container)
        val layoutManager = GridLayoutManager(recyclerView.context, 4)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // The decoration is added only once, so repeated refreshes keep the same spacing.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(GridSpaceItemDecoration(4, 15))
        }


        // The label follows its own chain. A preset score among the options shows that option's
        // name. A preset outside them gets a custom label. With no preset, the saved setting's
        // label is shown when its index is found; otherwise the name of getCoinSetting is shown,
        // or the first option's name when findSelectedOptionIndex is -1.
        requireView().findViewById<TextView>(R.id.tv_target_yinlang_number).text =
            // 传入的音浪值不在服务器配置的选项中
            if (mViewModel?.indexOfOptionId(targetScore) == -1) {
                val customScore = targetScore
                if (customScore != null) {
                    //传入了自定义的音浪值
                    mViewModel?.formatCustomCoinLabel(customScore)
                } else if (mViewModel?.findCoinSettingIndex() == -1) {
                    if (mViewModel?.findSelectedOptionIndex() == -1) {
                        //选择第一项
                        mViewModel?.formatOptionName(mViewModel?.optionIds?.firstOrNull())
                    } else {
                        mViewModel?.formatOptionName(mViewModel?.getCoinSetting())
                    }
                } else {
                    //已保存的音浪设置
                    mViewModel?.getCoinSettingLabel()
                }

            } else {
                //传入的音浪值是服务器配置的选项
                mViewModel?.formatOptionName(targetScore)
            }

        // In open mode the confirm button starts disabled and is enabled only by a grid tap that
        // differs from the presets. The stop icon is shown only in this mode.
        if (openStatus) {
            setConfirmButtonEnabled(requireView().findViewById<Button>(R.id.challenge_confirm_btn), false)
            requireView().findViewById<Button>(R.id.challenge_confirm_btn).text =
                ScreenUtils2.getString(R.string.garvinia_ktv_challenge_confirm_btn)
            requireView().findViewById<ImageView>(R.id.stop_challenge).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Button>(R.id.challenge_confirm_btn).text =
                ScreenUtils2.getString(R.string.garvinia_ktv_challenge_open_play)
        }

    }

    /**
     * The one place selectedDuration is written, so every change is logged.
     */
    private fun selectDuration(time: Long?) {
        selectedDuration = time
        LogUtils.info(TAG, "durationSelected:$time")
    }

    /**
     * Shows the dialog first, then stores the source for a later open order. The page-show event
     * is logged only when a current room value exists.
     */
    fun showWithSource(context: Context?, src: String?) {
        super.showInFragmentManager(context)
        source = src;
        LiveRoomViewModel.getOrCreate()?.also { liveRoomViewModel ->
            liveRoomViewModel.currentRoom?.value?.also { room ->
                KtvLogger.logChallengeSettingsPageShow(
                    getCurrentLiveTypeStr(),
                    room.ownerUserId,
                    room.roomId,
                    getFunctionTypeStr(),
                    src
                )
            }
        }
    }

    /**
     * The layout must contain every id looked up here, or requireView().findViewById returns null
     * and the calls on it fail.
     */
    override fun getLayoutRes(): Int {
        return R.layout.garvinia_dialog_ktv_challenge_setting_dialog
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every branch except the rules icon uses requireView or shows dialogs, so a click is expected
     * only while the view is attached.
     */
    override fun onClick(v: View?) {
        val appContext = context?.applicationContext
        when (v?.id) {
            // Hides the reload button, shows the spinner and retries the load. Failure is handled
            // the same way as in onCreate, and success again goes through the observer.
            R.id.reloading_btn -> {
                requireView().findViewById<LinearLayout>(R.id.reloading_btn_container).visibility =
                    View.INVISIBLE
                requireView().findViewById<Button>(R.id.reloading_btn).visibility = View.INVISIBLE
                requireView().findViewById<LinearLayout>(R.id.loading_container).visibility =
                    View.VISIBLE
                requireView().findViewById<DoubleColorBallAnimationView>(R.id.m_loading_view).visibility =
                    View.VISIBLE
                mViewModel?.loadChallengeOptions(object : KtvChallengeViewModel.Callback2 {
                    override fun onSuccess() {

                    }

                    override fun onFailure() {
                        if (view == null) return
                        requireView().findViewById<LinearLayout>(R.id.loading_container).visibility =
                            View.INVISIBLE
                        requireView().findViewById<DoubleColorBallAnimationView>(R.id.m_loading_view).visibility =
                            View.INVISIBLE
                        requireView().findViewById<LinearLayout>(R.id.reloading_btn_container).visibility =
                            View.VISIBLE
                        requireView().findViewById<Button>(R.id.reloading_btn).visibility =
                            View.VISIBLE
                    }

                })
            }
            R.id.iv_play_rule -> {
                // The rules dialog opens only while the fragment has a context.
                context?.let {
                    val rulesDialog = RulesDialog(it)
                    rulesDialog.show()
                }
            }
            // Asks before stopping. The title and message change when KtvComponent.isInteractPIK
            // is true. Button 1 only dismisses the prompt; button 0 sends the close order.
            R.id.stop_challenge -> {
                val builder: CommonDialog.Builder = CommonDialog.Builder(context, 0)
                builder.params.type = 7
                val dialogBuilder: CommonDialog.Builder = builder
                    .setTitle(
                        if (KtvComponent.isInteractPIK) {
                            R.string.garvinia_ktv_challenge_close_play_title_from_interact
                        } else {
                            R.string.garvinia_ktv_challenge_close_play_title
                        }
                    )
                    .setMessage(
                        if (KtvComponent.isInteractPIK) {
                            R.string.garvinia_ktv_challenge_close_play_tips_from_interact
                        } else {
                            R.string.garvinia_ktv_challenge_close_play_tips
                        }
                    )
                    .setButton(
                        1,
                        R.string.garvinia_ktv_challenge_cancel_confirm,
                        CloseCancelListener
                    )
                    .setButton(
                        0,
                        R.string.garvinia_ktv_sing_along_with_off_china,
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            // The close order is sent only when both selections are non-null, but
                            // this fragment is dismissed in every case.
                            selectedScore?.let { score ->
                                selectedDuration?.let { time ->
                                    KtvComponent.getInstance()?.challengeOpenOrder2?.send(
                                        KtvVideoChallengeViewModel.OpenVideoChallengeOrder(
                                            waterConsumption = score,
                                            times = time,
                                            switchTurnStatus = AutoTurnStatus.SWITCH_TURN_OFF,
                                            status = SwitchState.CLOSE.value,
                                            openOrderPage = "playmode_setting_panel"
                                        )
                                    )
                                }
                            }
                            dismiss()
                        }
                    )
                // The prompt cannot be dismissed by back or an outside tap, so the user must
                // choose one of its two buttons.
                dialogBuilder.params.cancelable = false
                dialogBuilder.params.cancelableOnTouchOutside = false
                dialogBuilder.show()

            }
            R.id.setting_yinlang_container -> {
                // Nothing opens while optionGroups is null. The groups become the picker's
                // columns, and ChallengeSelectionListener gets this fragment and the options.
                mViewModel?.optionGroups?.let { options ->
                    val pickerOptions = PickerOptions()
                    pickerOptions.title = ScreenUtils2.getString(
                        R.string.garvinia_ktv_challenge_set_target_yinlang_title
                    )
                    pickerOptions.leftText =
                        ScreenUtils2.getString(R.string.garvinia_ktv_challenge_cancel_confirm)
                    pickerOptions.columns = options
                    pickerOptions.listener = ChallengeSelectionListener(this, pickerOptions)

                    yinlangPickerDialog = context?.let {
                        PickerView(it, pickerOptions)
                    }

                    yinlangPickerDialog?.let { pv ->

                        var index = -1
                        // The current label text is used to preselect a row. Example: if the label
                        // equals the third entry of the first column, index becomes 2; with no
                        // match it stays -1.
                        val targetTvContent =
                            requireView().findViewById<TextView>(R.id.tv_target_yinlang_number).text

                        options.firstOrNull()?.let {
                            if (it.isNotEmpty()) {
                                for (item in it) {
                                    if (targetTvContent == item) {
                                        index = it.indexOf(item)
                                        break
                                    }
                                }
                            }

                        }


                        // Only the first column's index is given to the picker.
                        pv.setSelectedIndexes(listOf(index))
                    }

                    yinlangPickerDialog?.show()
                }

            }
            R.id.challenge_confirm_btn -> {
                // Opening path. In a video room the tips message is chosen by whether the room is
                // broadcasting or whether the first selected song has orderInfo.
                if (!openStatus) {
                    var tips = R.string.garvinia_ktv_challenge_open_singing_challenge_confirm_tips
                    LiveRoomViewModel.getOrCreate()?.apply {
                        currentRoom?.value?.apply {
                            if (streamType == LiveMode.VIDEO) {
                                val linkInRoomData = LinkInRoomDataHolder.inst()
                                // With more than 6 users online in the link, a toast is shown and
                                // the return leaves onClick, so no confirmation dialog appears.
                                if (linkInRoomData.onlineCount > 6) {
                                    ToastUtils.showToast("连线人数大于6人，不可开启演唱挑战")
                                    return
                                }
                                if (KtvComponent.isInBroadcasting) {
                                    tips =
                                        R.string.garvinia_ktv_video_challenge_open_singing_challenge_confirm_tips
                                } else {
                                    // Only the first entry of the selected-music list is checked.
                                    // An empty list, a null first entry or a missing orderInfo all
                                    // lead to the plain video tips.
                                    val msg = KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value
                                        ?.takeIf { it.isNotEmpty() }
                                        ?.let { it[0]?.songDetail }
                                        ?.orderInfo
                                    tips = if (msg == null) {
                                        R.string.garvinia_ktv_video_challenge_open_singing_challenge_confirm_tips
                                    } else {
                                        R.string.garvinia_ktv_video_ktv_challenge_open_singing_challenge_confirm_tips
                                    }
                                }
                            }
                        }
                    }
                    val builder: CommonDialog.Builder = CommonDialog.Builder(context, 0)
                    builder.params.type = 7
                    val dialogBuilder: CommonDialog.Builder = builder
                        .setTitle(R.string.garvinia_ktv_challenge_open_singing_challenge_confirm_title)
                        .setMessage(tips)
                        .setButton(
                            1,
                            R.string.garvinia_ktv_challenge_cancel_confirm,
                            OpenCancelListener
                        )
                        .setButton(
                            0,
                            R.string.garvinia_ktv_challenge_open_confirm,
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                                // The open order turns auto-switching on and carries the stored
                                // source. Like the close order, it is sent only when both
                                // selections exist, and the fragment is dismissed either way.
                                selectedScore?.let { score ->
                                    selectedDuration?.let { time ->
                                        KtvComponent.getInstance()?.challengeOpenOrder2?.send(
                                            KtvVideoChallengeViewModel.OpenVideoChallengeOrder(
                                                waterConsumption = score,
                                                times = time,
                                                switchTurnStatus = AutoTurnStatus.SWITCH_TURN_ON,
                                                status = SwitchState.OPEN.value,
                                                openOrderPage = "playmode_setting_panel",
                                                recommendLiveWord = source
                                            )
                                        )
                                    }
                                }
                                dismiss()
                            }
                        )
                    dialogBuilder.params.cancelable = false
                    dialogBuilder.params.cancelableOnTouchOutside = false
                    dialogBuilder.show()

                } else {
                    //判断选中的时长、音浪值与初始值是否发生了改变
                    if (!isUnchanged()) {
                        //如果改变则下发配置变更，否则什么都不做
                        selectedScore?.let { score ->
                            selectedDuration?.let { time ->
                                KtvComponent.getInstance()?.challengeOpenOrder2?.send(
                                    KtvVideoChallengeViewModel.OpenVideoChallengeOrder(
                                        waterConsumption = score,
                                        times = time,
                                        switchTurnStatus = AutoTurnStatus.ONLY_CONFIG_CHANGE,
                                        status = SwitchState.OPEN.value,
                                        openOrderPage = "playmode_setting_panel"
                                    )
                                )
                            }
                        }
                    }

                    //并关闭窗口
                    dismiss()
                }
            }
        }
    }

    /**
     * Static entry points. Some take the fragment as an argument so callers without access to its
     * private members can reach them.
     */
    companion object {
        private const val TAG = "KtvChallengePlaySettingsDialogFragment"
        private const val KEY_DURATION = "duration"
        private const val KEY_TARGET_SCORE = "target_score"

        /**
         * Closes a running challenge using the current config's duration and minScore, each 0 when
         * missing. The caller's title, message and src are used. The callback runs before the
         * close order is sent.
         */
        fun showCloseConfirm(
            context: Context,
            title: String?,
            message: String?,
            src: String?,
            callback: (() -> Unit)?
        ) {
            val challengeViewModel2 = KtvComponent.getInstance()?.challengeViewModel2?.value
            val time = challengeViewModel2?.config?.duration ?: 0L
            val targetScore = challengeViewModel2?.config?.minScore ?: 0L


            val builder: CommonDialog.Builder = CommonDialog.Builder(context, 0)
            builder.params.type = 7
            builder.params.title = title
            builder.params.message = message
            val dialogBuilder: CommonDialog.Builder = builder
                .setButton(
                    1,
                    R.string.garvinia_ktv_challenge_cancel_confirm,
                    DismissListener
                )
                .setButton(
                    0,
                    R.string.garvinia_ktv_sing_along_with_off_china
                ) { dialog, _ ->
                    dialog.dismiss()
                    callback?.invoke()
                    KtvComponent.getInstance()?.challengeOpenOrder2?.send(
                        KtvVideoChallengeViewModel.OpenVideoChallengeOrder(
                            waterConsumption = targetScore,
                            times = time,
                            switchTurnStatus = AutoTurnStatus.SWITCH_TURN_OFF,
                            status = SwitchState.CLOSE.value,
                            openOrderPage = src
                        )
                    )
                }
            dialogBuilder.params.cancelable = false
            dialogBuilder.params.cancelableOnTouchOutside = false
            dialogBuilder.show()

        }

        /**
         * A key is written only for a non-null value. Combined with onCreate's 0 check, passing 0
         * acts the same as passing null.
         */
        fun newInstance(
            duration: Long?,
            targetScore: Long?
        ): KtvChallengePlaySettingsDialogFragment {
            val args = Bundle()
            duration?.let {
                args.putLong(KEY_DURATION, it)
            }
            targetScore?.let {
                args.putLong(KEY_TARGET_SCORE, it)
            }
            val fragment = KtvChallengePlaySettingsDialogFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Opens a SoundWavePanel whose confirm action is bound to this fragment. The panel is
         * shown with the fragment's context, so the fragment should be attached.
         */
        fun showConfirmDialog(fragment: KtvChallengePlaySettingsDialogFragment) {
            val confirmAction = CustomChallengeCountLambda(fragment)
            SoundWavePanel().apply {
                onConfirmListener = confirmAction
            }.showInFragmentManager(fragment.context)
        }

        /**
         * Exposes isUnchanged to callers that hold only the fragment.
         */
        fun checkUnchanged(fragment: KtvChallengePlaySettingsDialogFragment): Boolean {
            return fragment.isUnchanged()
        }

        /**
         * Shared cancel handler for showCloseConfirm; it only closes the prompt.
         */
        object DismissListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        }

        /**
         * Reaches the private refreshViews from outside. The fragment's view must exist, or
         * requireView throws.
         */
        fun refreshAfterLoad(fragment: KtvChallengePlaySettingsDialogFragment) {
            fragment.refreshViews()
        }
    }


    /**
     * Cancel handler for the stop prompt; it only closes the prompt and leaves this fragment open.
     */
    object CloseCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Cancel handler for the open prompt; the selections are kept, so the user can confirm again.
     */
    object OpenCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

    }

    /**
     * item 点击回调
     *
     * @param view
     * @param position
     */
    override fun onItemClick(view: View, position: Int) {
        // The highlight moves before the duration is read. An empty or missing playTimes list
        // leaves selectedDuration unchanged, and position is used directly as the list index.
        adapter?.selectedPosition = position

        mViewModel?.apply {
            if (playTimes.isNullOrEmpty()) {
                return@apply
            }
            playTimes?.let {
                val duration = it[position]
                selectDuration(duration)
                LogUtils.info(TAG, "select duration $selectedDuration")
            }
        }


        // In open mode this enables confirm only when the selection differs from the presets.
        // Example: presets 60/100 and tapping the 60 cell keeps it disabled, while tapping 90
        // enables it.
        requireView().findViewById<Button>(R.id.challenge_confirm_btn)
            .also { confirm ->
                setConfirmButtonEnabled(confirm, !isUnchanged())
            }

    }

}
