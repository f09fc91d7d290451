/*
 * Runs the toolbar "more" button of a live room. onLoad binds the button view, its red dot and a
 * circular progress ring, subscribes to a fixed set of DataCenter keys and fills a mutable button
 * list from ToolbarButtonCollector. DataCenter events then add or remove entries in that list,
 * swap the clear-screen variant, drive the backtrack ring and show timed tip popups anchored to
 * the toolbar view. A click opens the more dialog only when recording is off and the list is
 * non-empty, then records per orientation that the dot was seen. onUnload removes the listeners,
 * dismisses the dialog and tips and cancels pending timers.
 */
package app.live.interact.popup

import app.live.broadcast.toolbar.ToolbarManager3
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.rx.AutoDisposeHelper
import app.common.util.common
import app.common.util.vsCompatRoomSafety
import app.live.popup.CountDownFactory
import app.live.broadcast.toolbar.BubbleManager
import app.live.broadcast.toolbar.MusicListMessage
import app.live.broadcast.toolbar.ToolbarBubble
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarPermissions
import app.live.listeners.ActionHandlerHub
import app.live.model.state.IconBubbleCommand
import app.live.room.InteractionViewModel
import app.live.room.callback.PublishRecorder
import app.live.vs.panel.PanelLogs
import app.live.vs.panel.ToolbarButtonCollector
import app.prefs.VSPluginProperties
import app.ui.util.DataCenterAware
import live.floatwindow.FloatWindowGuide
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.widget.LiveCircleProgressView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import live.backtrack.IntValueBox
import java.util.concurrent.TimeUnit

abstract class ToolbarMorePresenter(val context: Context, var dataCenter: DataCenter, val isPortrait: Boolean) : ToolbarManager3.ToolbarListener, Observer<KVData>, PublishRecorder.RecordStatusListener {
    var toolbarView: View? = null
    var moreDialog: Dialog? = null
    var redDotView: View?=null
    var progressView: LiveCircleProgressView?=null
    /**
     * Order matters: the three audience show flags insert at index 0, commerce status appends at
     * the end, and an empty list keeps onClick from opening the dialog.
     */
    var toolbarButtons: MutableList<ToolbarButton> = mutableListOf()
    var floatWindowTip: CountDownFactory?=null
    var audienceTipPopup: CountDownFactory? = null
    val disposables = CompositeDisposable()
    var room: Room? = null
    /**
     * Set in onLoad; the tip paths check it before inflating and showing popups.
     */
    var isAttached = false

    /**
     * Only IconBubbleCommand is handled, and only after onLoad has set toolbarView. The bubble is
     * anchored to the toolbar view, and its callback runs onClick as if the user had tapped the
     * button.
     */
    override fun onCommand(command: ToolbarEvent) {
        if (toolbarView == null) {
            return
        }
        if (command is IconBubbleCommand) {
            InteractionViewModel.getOrCreate(dataCenter, 0L)?.let { viewModel ->
                (viewModel.toolbarBubbleManager.value as BubbleManager?)?.let {
                    toolbarView?.let { view ->
                        it.dispatch(command, ToolbarBubble(context, view)) {
                            onClick(toolbarView!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only while the clear-screen optimisation setting is on. It finds the first of
     * CLEAR_SCREEN, CLEAR_SCREEN_OPTIMIZE_ON or CLEAR_SCREEN_OPTIMIZE_OFF and replaces it in
     * place. For example, [A, CLEAR_SCREEN, GIFT_EFFECT] with true becomes [A,
     * CLEAR_SCREEN_OPTIMIZE_ON], because GIFT_EFFECT is also dropped. If none of the three is
     * present, nothing changes, GIFT_EFFECT included.
     */
    fun updateClearScreenButton(isClearScreen: Boolean) {
        val isOptimizeOn = LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.value
        if (isOptimizeOn) {
            var clearScreenButtonIndex = toolbarButtons.indexOf(ToolbarButton.CLEAR_SCREEN)
            if (clearScreenButtonIndex < 0 || clearScreenButtonIndex >= toolbarButtons.size) {
                clearScreenButtonIndex = toolbarButtons.indexOf(ToolbarButton.CLEAR_SCREEN_OPTIMIZE_ON)
                if (clearScreenButtonIndex < 0 || clearScreenButtonIndex >= toolbarButtons.size) {
                    clearScreenButtonIndex = toolbarButtons.indexOf(ToolbarButton.CLEAR_SCREEN_OPTIMIZE_OFF)
                    if (clearScreenButtonIndex < 0 || clearScreenButtonIndex >= toolbarButtons.size) {
                        return
                    }
                }
            }
            toolbarButtons[clearScreenButtonIndex] = if (isClearScreen) ToolbarButton.CLEAR_SCREEN_OPTIMIZE_ON else ToolbarButton.CLEAR_SCREEN_OPTIMIZE_OFF

            val giftEffectButtonIndex = toolbarButtons.indexOf(ToolbarButton.GIFT_EFFECT)
            if (giftEffectButtonIndex >= 0 && giftEffectButtonIndex < toolbarButtons.size) {
                toolbarButtons.removeAt(giftEffectButtonIndex)
            }
        }
    }

    /**
     * Views and the data center are stored first, because the helpers called further down read
     * redDotView, progressView and toolbarView.
     */
    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
        this.toolbarView = view
        this.redDotView = view.findViewById(R.id.view_red_dot)
        this.progressView = (view.findViewById(R.id.progress) as LiveCircleProgressView)
        isAttached = true
        this.dataCenter = dataCenter
        // The cast requires any preset dialog to implement DataCenterAware; otherwise it throws
        // here.
        moreDialog?.let { (it as DataCenterAware).setDataCenter(dataCenter) }
        room = dataCenter["data_room", null]
        initProgressView()
        for (key in listOf(
                "cmd_toolbar_click_filter", "cmd_dismiss_anchor_more_dialog",
                "cmd_show_aud_backtrack_finished_popup",
                "data_hide_screen", "data_has_interact_more",
                "data_interact_dot_show", "data_user_in_room",
                "data_backtrack_progress_changed",
                "data_backtrack_state_changed", "cmd_anchor_backtrack_tip",
                "DATA_AUDIENCE_COMMERCE_MORE_SHOW",
                "DATA_AUDIENCE_MINI_APP_MORE_SHOW",
                "DATA_AUDIENCE_TRANSFORM_WIDGET_MORE_SHOW")) {
            dataCenter.observe(key, this)
        }
        for (key in listOf("data_live_mini_app_commerce_status")) {
            dataCenter.observe(key, this, true)
        }
        // Clearing and refilling keeps the same list object, so the fields and handlers that hold
        // toolbarButtons see the new contents.
        val toolbarButtons = ToolbarButtonCollector.getToolbarButtons(dataCenter, context)
        this.toolbarButtons.clear()
        this.toolbarButtons.addAll(toolbarButtons)
        observePortraitState()
        val musicListMessage = MusicListMessage.getInstance()
        // Passes a snapshot of the button names in their current order. Later changes to the list
        // in this class are not pushed to MusicListMessage.
        musicListMessage.setItems(collectButtonNames())
        updateRedDotVisibility()
        checkAndShowFloatWindowGuide()
        ActionHandlerHub.getInstance().recorder.addStatusListener(this)
        // Starts the list on the OPTIMIZE_OFF variant; a later data_hide_screen event flips it.
        updateClearScreenButton(false)

        PanelLogs.applyEventSender(dataCenter)
    }

    /**
     * Returns the names in list order; an empty list gives an empty result.
     */
    private fun collectButtonNames(): List<String> {
        if (toolbarButtons.size > 0) {
            val names = ArrayList<String>(toolbarButtons.size)
            for (button in toolbarButtons) {
                names.add(button.name)
            }
            return names
        }
        return emptyList()
    }

    /**
     * Does nothing when the layout has no progress view. Both ring widths are 2dp, and backtrack
     * progress values are measured against a maximum of 100.
     */
    private fun initProgressView() {
        val progressView = this.progressView
        if (progressView != null) {
            progressView.progressColor = progressColor
            progressView.circleWidth = ScreenUtils2.dpToPxInt(2f)
            progressView.bgCircleWidth = ScreenUtils2.dpToPxInt(2f)
            progressView.bgCircleColor = this.MORE_PROGRESS_BG_COLOR
            progressView.maxProgress = 100
        }
    }

    private val progressColor: Int
        get() = Color.WHITE

    /**
     * ARGB: white with alpha 0x4D (77 of 255, about 30% opaque).
     */
    private val MORE_PROGRESS_BG_COLOR: Int
        get() = 0x4DFFFFFF


    private fun observePortraitState() {
        dataCenter.observe("data_is_portrait", this)
    }

    /**
     * The cast means context must be a FragmentActivity, or a ClassCastException is thrown. A
     * zero-second timer defers the tip to a later main-thread pass.
     */
    private fun checkAndShowFloatWindowGuide() {
        if (!FloatWindowGuide.isFloatWindowGuideEnabled()) return
        // Show the guide from the main thread once binding has finished
        disposables.add(Single.timer(0, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDisposeHelper.bind<Long>(context as FragmentActivity))
                .subscribe(Consumer<Long> { showFloatWindowTip() }))
    }

    /**
     * Enabled and attached are checked again because either can change between scheduling and
     * firing. The guide is marked shown before the popup appears, and a 5-second timer is started
     * with UntilNowCountdownConsumer.
     */
    private fun showFloatWindowTip() {
        if (!FloatWindowGuide.isFloatWindowGuideEnabled() || !isAttached) {
            return
        }
        FloatWindowGuide.markGuideShown()

        disposables.add(Single.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDisposeHelper.bind<Long>(context as FragmentActivity))
                .subscribe(UntilNowCountdownConsumer<Long>(this)))
        val floatWindowTipView = LayoutInflater.from(context).inflate(R.layout.garvinia_view_float_window_tip, null)
        floatWindowTipView.setOnClickListener(ScheduleCloseTapHandler(this))
        floatWindowTip = CountDownFactory.create(context)
                .setView(floatWindowTipView)
                .setCancelable(true)
                .build()
        // Uses the non-null toolbarView set in onLoad and places the tip at 40dp and -4dp offsets
        // from it.
        floatWindowTip!!.show(this.toolbarView!!, 1, 1, ScreenUtils2.dpToPxInt(40f), ScreenUtils2.dpToPxInt(-4f))
    }

    /**
     * Picks the vertical or landscape icon from the episode panel icon. The orientation comes from
     * common(dataCenter), not from the constructor's isPortrait. Returns null when there is no
     * episode detail or panel icon.
     */
    val moreIcon: ImageModel?
        get() {
            val episodeIcon = dataCenter.vsCompatRoomSafety()?.getEpisodeDetail()?.panelIcon
            if (episodeIcon != null) {
                return if (common(dataCenter).isPortrait) episodeIcon.verticalMoreIcon else episodeIcon.landscapeMoreIcon
            }
            return null
        }

    /**
     * A null value is ignored. The first three keys are observed but do nothing on purpose.
     */
    override fun onChanged(kvData: KVData?) {
        if (kvData == null) return
        when (kvData.key) {
            "cmd_toolbar_click_filter", "data_has_interact_more", "data_interact_dot_show" -> return
            "cmd_dismiss_dialog_end", "cmd_dismiss_anchor_more_dialog" -> moreDialog?.dismiss()
            "data_live_mini_app_commerce_status" -> updateCommerceMore(kvData)
            "data_backtrack_state_changed" -> updateBacktrackProgress(false, 0)
            "data_backtrack_progress_changed" -> {
                val progress = kvData.getData<IntValueBox>()
                if (progress != null) {
                    updateBacktrackProgress(true, progress.value)
                }
            }
            "cmd_show_aud_backtrack_finished_popup" -> {
                // Checked before any popup is built. A 5-second timer goes to
                // ScheduleCountdownConsumer and a tap to ScheduleCloseClickListener, and both
                // receive this presenter.
                if (!isAttached) return
                disposables.add(Single.timer(5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDisposeHelper.bind<Long>(context as FragmentActivity))
                        .subscribe(ScheduleCountdownConsumer<Long>(this)))

                val v = LayoutInflater.from(context).inflate(R.layout.garvinia_view_audience_backtrace_tip, null)
                v.setOnClickListener(ScheduleCloseClickListener(this))
                audienceTipPopup = CountDownFactory.create(context)
                        .setView(v)
                        .setCancelable(true)
                        .build()
                audienceTipPopup!!.show(this.toolbarView!!, 1, 1, ScreenUtils2.dpToPxInt(80f), 0)
            }
            "data_hide_screen" -> if (kvData.getData<Any>() is Boolean) {
                updateClearScreenButton(kvData.getData<Boolean>()!!)
            }
            "DATA_AUDIENCE_COMMERCE_MORE_SHOW" -> {
                // A missing value counts as false. The contains check keeps repeated true events
                // from adding a second COMMERCE_MORE. The two cases below follow the same pattern.
                val show = kvData.getData(false)!!
                if (show) {
                    if (!toolbarButtons.contains(ToolbarButton.COMMERCE_MORE)) {
                        toolbarButtons.add(0, ToolbarButton.COMMERCE_MORE)
                    }
                } else {
                    toolbarButtons.remove(ToolbarButton.COMMERCE_MORE)
                }
            }
            "DATA_AUDIENCE_MINI_APP_MORE_SHOW" -> {
                val show = kvData.getData(false)!!
                if (show) {
                    if (!toolbarButtons.contains(ToolbarButton.MINI_APP_MORE)) {
                        toolbarButtons.add(0, ToolbarButton.MINI_APP_MORE)
                    }
                } else {
                    toolbarButtons.remove(ToolbarButton.MINI_APP_MORE)
                }
            }
            "DATA_AUDIENCE_TRANSFORM_WIDGET_MORE_SHOW" -> {
                val show = kvData.getData(false)!!
                if (show) {
                    if (!toolbarButtons.contains(ToolbarButton.TRANSFORM_WIDGET_AUDIENCE_MORE)) {
                        toolbarButtons.add(0, ToolbarButton.TRANSFORM_WIDGET_AUDIENCE_MORE)
                    }
                } else {
                    toolbarButtons.remove(ToolbarButton.TRANSFORM_WIDGET_AUDIENCE_MORE)
                }
            }
        }
    }

    /**
     * A commerceFlag of 0 removes COMMERCE_MORE. Any other value appends it once at the end,
     * unlike the show-flag path, which puts it first. A null status leaves the list unchanged.
     */
    private fun updateCommerceMore(kvData: KVData) {
        val status = kvData.getData<ToolbarPermissions>()
        if (status != null) {
            if (status.commerceFlag() == 0) {
                toolbarButtons.remove(ToolbarButton.COMMERCE_MORE)
            } else if (!toolbarButtons.contains(ToolbarButton.COMMERCE_MORE)) {
                toolbarButtons.add(ToolbarButton.COMMERCE_MORE)
            }
        }
    }

    /**
     * Does nothing until onLoad has bound the red dot view.
     */
    fun setRedDotVisibility(visibility: Int) {
        if (redDotView == null) {
            return
        }
        redDotView!!.visibility = visibility
    }

    /**
     * While the ring is visible the red dot is hidden, and the reverse. Does nothing when the
     * layout has no progress view.
     */
    fun updateBacktrackProgress(status: Boolean, progress: Int) {
        if (progressView != null) {
            if (status) {
                progressView!!.visibility = View.VISIBLE
                progressView!!.progress = progress
                setRedDotVisibility(View.GONE)
            } else {
                progressView!!.visibility = View.GONE
                setRedDotVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * The dot stays visible until the more button has been clicked once in the current
     * orientation. Each orientation keeps its own stored flag, chosen by the constructor's
     * isPortrait.
     */
    fun updateRedDotVisibility() {
        val clicked = if (isPortrait) VSPluginProperties.VS_MORE_DOT_CLICKED_ONCE_PORTRAIT.get() else VSPluginProperties.VS_MORE_DOT_CLICKED_ONCE_LANDSCAPE.get()
        if (!clicked) {
            setRedDotVisibility(View.VISIBLE)
        } else {
            setRedDotVisibility(View.GONE)
        }
    }

    /**
     * Recording blocks the click entirely, with a toast. With an empty button list the dialog is
     * not shown, but the click is still logged and the dot flag is still stored.
     */
    override fun onClick(view: View) {
        if (ActionHandlerHub.getInstance().recorder.isRecording()) {
            ToastUtils.showResToast(R.string.garvinia_record_ban_toolbar_click_tip)
            return
        }
        if (!Lists.isEmpty(toolbarButtons)) {
            moreDialog?.show()
            updateMoreIcon()
            updateMoreTitle()
        }
        PanelLogs.logMoreIconClick(dataCenter)
        if (isPortrait) {
            VSPluginProperties.VS_MORE_DOT_CLICKED_ONCE_PORTRAIT.set(true)
        } else {
            VSPluginProperties.VS_MORE_DOT_CLICKED_ONCE_LANDSCAPE.set(true)
        }
        updateRedDotVisibility()
    }

    fun clearBackgroundPlayTip() {
        floatWindowTip?.dismiss()
        floatWindowTip = null
    }

    fun clearScheduleCountdownTip() {
        audienceTipPopup?.dismiss()
        audienceTipPopup = null
    }

    /**
     * Both tips are dismissed and nulled first, so no stale popup stays over the dialog. The click
     * runs only if a view is loaded.
     */
    fun handleClick() {
        clearBackgroundPlayTip()
        clearScheduleCountdownTip()
        toolbarView?.let { onClick(it) }
    }

    private fun updateMoreIcon() {}

    private fun updateMoreTitle() {}

    private fun setActive(active: Boolean) {}


    /**
     * Uses the data center passed in to remove observers. clear(), unlike dispose(), leaves the
     * composite reusable, so a later onLoad can add timers again.
     */
    override fun onUnload(view: View, dataCenter: DataCenter) {
        ActionHandlerHub.getInstance().recorder.removeStatusListener(this)
        if (moreDialog != null) {
            moreDialog!!.dismiss()
        }
        dataCenter.removeObserver(this)
        disposables.clear()
        clearBackgroundPlayTip()
        clearScheduleCountdownTip()
        setActive(false)
    }

    override fun onRecordStatusChanged(status: PublishRecorder.RecordStatus) {}
}
