/*
 * Shows a bottom-sheet dialog of extra toolbar buttons laid out in grid sections, leaving
 * subclasses to supply the views, the button provider, a refresh hook and a click hook. onCreate
 * builds the views first, then the DisabledButtonManager, the provider and the grid binder. show
 * registers the dialog and its observers, attaching to the window triggers a refresh, and
 * setButtons can replace the button list at any time. refreshButtons applies the paused-broadcast
 * disabled state, recollects red dots and hands the shared buttons list to the binder, which uses
 * bindView for each item. The DataCenter given through setDataCenter feeds pause state, the room,
 * reporting and the dismiss command.
 */
package app.live.broadcast.toolbar

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.widget.DialogRegistry
import app.live.ui2.LayoutSheetDialog
import audience.morepanel.MoreDialogButtonModel
import app.live.toolbar.commerce.ToolbarRedDots
import app.live.events.CountEvent
import app.reddot.RedDotDelegate
import app.ui.util.DataCenterAware
import app.ui.util.LottieAssetLoader
import app.logging.LogUtils
import app.common.util.ToastUtils
import app.common.util.isMediaLive
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.RedDotView
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.common.LiveViewStub
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.TreeSet
import androidx.lifecycle.Observer

/**
 * setDataCenter has to run before show, or the dismiss command is not observed and pause checks
 * read as not paused.
 */
abstract class AbsAudienceToolbarButtonMoreDialog(
    context: Context,
    cancelable: Boolean,
) : LayoutSheetDialog(context, cancelable), View.OnClickListener,
    DataCenterAware, Observer<KVData>,
    BubbleViewFactory<MoreDialogButtonModel> {
    /**
     * Created in onCreate; refreshButtons uses it to apply or undo the paused-state button
     * restrictions.
     */
    var toolbarPresenter: DisabledButtonManager? = null
    var room: Room? = null
    /**
     * Set only by setDataCenter; while null, page reporting is skipped and isBroadcastPaused
     * returns false.
     */
    private var dataCenter: DataCenter? = null
    val logTag = "AbsAudienceToolbarButtonMoreDialog"
    /**
     * Mutated in place by setButtons, so the list passed to the binder in refreshButtons keeps
     * pointing at the current contents.
     */
    var buttons = ArrayList<MoreDialogButtonModel>()
    var buttonProvider: ToolbarManager? = null
    /**
     * Cleared and refilled on each refresh when the red-dot rule is on; as a TreeSet it keeps
     * entries sorted and drops any that compare equal.
     */
    val sortedButtonSet = TreeSet<RedDotDelegate>()
    var recyclerView: RecyclerView? = null
    var sectionGridAdapter: LayoutGridBinder<MoreDialogButtonModel>? = null
    /**
     * Each pair is a grid and the priority whose buttons it holds; maxSectionSize matches buttons
     * against the Int.
     */
    var gridSections = ArrayList<Pair<GridLayout, Int>>()

    /**
     * Holds the icon loads started in bindView; cleared on detach so late results are dropped.
     */
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the binder is built because the binder takes the value recyclerView holds at
        // that moment; assigning recyclerView later does not reach it.
        initViews()

        toolbarPresenter = DisabledButtonManager(context)
        buttonProvider = createButtonProvider()
        sectionGridAdapter = LayoutGridBinder(gridSections, recyclerView, this)
    }

    abstract fun createButtonProvider(): ToolbarManager

    abstract fun onButtonsRefreshed()

    abstract fun initViews()

    override fun show() {
        super.show()
        // Registered under "MORE"; dismiss removes the same key.
        DialogRegistry.getInstance().putDialog("MORE", this)
        registerShowObservers()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        dataCenter?.let {
            // Passes the inverse of isLandscape as the orientation flag.
            MorePageHelper.reportMorePageShow(it, !isLandscape)
        }
        refreshButtons()
    }

    /**
     * Every show calls onShow on each current button listener that is a ToolbarShowListener, then
     * listens for the dismiss command until detach removes the observer.
     */
    open fun registerShowObservers() {
        buttons.forEach {
            val listenable = buttonProvider?.getListener(it.extendedToolbarButton)
            if (listenable is ToolbarShowListener) {
                listenable.onShow()
            }
        }

        dataCenter?.observe("cmd_live_toolbarmore_dialog_dismiss", this)
    }

    override fun onChanged(kvData: KVData?) {
        if (kvData == null) return
        // Any other key is ignored, as is a null KVData.
        if (TextUtils.equals(
                kvData.key,
                "cmd_live_toolbarmore_dialog_dismiss"
            )
        ) {
            this.dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        DialogRegistry.getInstance().removeDialog("MORE")
    }


    /**
     * A null or empty list is ignored, so this method can never clear the buttons. Lists are
     * compared element by element in order: [A, B] against [A, B] is skipped, but [B, A] replaces
     * the list. When refreshButtons is false or the dialog is hidden, the new list is only shown
     * at the next refresh, such as on attach.
     */
    fun setButtons(paramList: List<MoreDialogButtonModel>?, refreshButtons: Boolean) {
        val strTag = "AbsAudienceToolbarButtonMoreDialog"
        if (paramList == null || paramList.isEmpty()) {
            return
        }
        val prefixItems = paramList
        val curBtns = buttons
        val isAllSame = if (curBtns.size == prefixItems.size) {
            var allSame = true
            for (i in 0 until curBtns.size) {
                if (curBtns[i] != prefixItems[i]) {
                    allSame = false
                    break
                }
            }
            allSame
        } else {
            false
        }
        if (isAllSame) {
            LogUtils.info(strTag, "all button same")
            return
        }
        buttons.clear()
        buttons.addAll(paramList)

        if (refreshButtons && isShowing) {
            refreshButtons()
        }
    }

    override fun bindView(buttonModel: MoreDialogButtonModel, view: View, index: Int) {
        val icon = view.findViewById<View>(R.id.icon)
        val name = view.findViewById<TextView>(R.id.name)
        val redDot = view.findViewById<View>(R.id.red_dot)
        val actionArea = view.findViewById<View>(R.id.action_area)
        val typeView = view.findViewById<TextView>(R.id.icon_description)

        //设置图标
        icon.setBackgroundResource(buttonModel.position)
        name.text = buttonModel.name

        if (buttonModel.isNew) {
            val tags = buttonModel.tags
            if (!tags.isNullOrEmpty()) {
                // Only the first tag is loaded; a load error is logged and turned into completion,
                // so no background is set and the stream still ends.
                val tagStr = buttonModel.tags?.get(0) ?: ""
                disposables.add(
                    LottieAssetLoader.load(tagStr)
                        .toMaybe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(ErrorLoggingConsumer(this))
                        .onErrorComplete()
                        .subscribe(BackgroundSetter(this, icon))
                )
            }
        }

        if (typeView != null && !TextUtils.isEmpty(buttonModel.type)) {
            typeView.setVisibilityVisible()
            typeView.text = buttonModel.type
        } else typeView?.let { it.setVisibilityGone() }
        // A hidden button gets a switch image in place of the stub, showing the on drawable when
        // isRedDot is true.
        if (buttonModel.isHidden) {
            val viewWrapperIncon = ImageView(icon.context).apply {
                setBackgroundResource(if (buttonModel.isRedDot) R.drawable.garvinia_ic_toolbar_switch_on else R.drawable.garvinia_ic_toolbar_switch_off)
            }
            val viewSwitch = view.findViewById<LiveViewStub>(R.id.icon_switch)
            viewSwitch?.replaceWithView(viewWrapperIncon)
        }
        // All alphas are reset first so a view dimmed in an earlier bind does not stay dimmed.
        actionArea?.alpha = 1f
        icon.alpha = 1f
        name.alpha = 1f
        redDot?.alpha = 1f
        if (buttonProvider?.isDisabled(buttonModel.extendedToolbarButton) == true) {
            icon.alpha = dimAlpha
            name.alpha = dimAlpha

            redDot.alpha = 0f
        }

        // 显示红点
        if (RedDotRules.isDotShownWithoutFlag(false) && redDot is RedDotView) {
            val itemAttr = buttonModel.extendedToolbarButton.itemAttr
            if (itemAttr != null) {
                (redDot).bind(itemAttr, false)
            }
        }

        val toolbarButton = buttonModel.extendedToolbarButton
        if (redDot != null && !TextUtils.isEmpty(toolbarButton.getName())) {
            // The later checks override this one: a NetworkIconItem shows its dot only if it is
            // new and has no local setting, and media live hides every dot.
            val isShow =
                if (RedDotRules.isDotShownWithoutFlag(false)) ((redDot is RedDotView) && redDot.isShowing()) else RedDotPolicy.getInstance()
                    .shouldShowRedDot(toolbarButton, buttonProvider)
            redDot.visibility = if (isShow) View.VISIBLE else View.GONE

            if (toolbarButton is ToolbarItem2.NetworkIconItem) {
                redDot.visibility =
                    if (toolbarButton.isNew && !ToolbarSettings.isLocalSetting(toolbarButton.getName())) View.VISIBLE else View.GONE
            }

            if (isMediaLive(dataCenter)) {
                redDot.visibility = View.GONE
            }
        }

        // The tag is how onClick gets the model back from the clicked view.
        view.tag = buttonModel
        buttonProvider?.viewMap?.put(buttonModel.extendedToolbarButton, view)
        buttonProvider?.bindView(buttonModel.extendedToolbarButton, view)

        view.setOnClickListener(this)
        //游戏打点
        val isGameStart =
            dataCenter?.get("data_anchor_current_game_id", -1L) == (buttonModel.extendedToolbarButton as? ToolbarItem2.NetworkIconItem)?.startTime
        MorePageHelper.reportGame(buttonModel, isGameStart, index)

    }


    /**
     * Returns false when the pause event or its count is missing.
     */
    fun isBroadcastPaused(): Boolean {
        // 状态值 1、2 表示暂停
        return (dataCenter?.get<CountEvent>(
            "data_broadcast_pause_state",
            null
        )?.count?.let {
            it == 1 || it == 2
        }) ?: false
    }

    fun containsToolbarButton(toolbarButton: ToolbarButton): Boolean {
        buttons.forEach {
            val item = it.extendedToolbarButton
            // Matches by identity on the wrapped button, and only for LocalIcon entries.
            if (item is ToolbarItem2.LocalIcon && item.icon === toolbarButton) {
                return true
            }
        }
        return false
    }

    /**
     * The pause-based disabled state is applied even when there are no grid sections; the early
     * return only skips red dots, binding and onButtonsRefreshed.
     */
    fun refreshButtons() {
        // 暂停状态下按钮禁用状态更新
        LogUtils.info(logTag, "isPaused:${isBroadcastPaused()}")
        buttonProvider?.let {
            if (isBroadcastPaused()) {
                // This local list of wrapped items shadows the buttons field.
                val buttons = buttons.toButtonModels()
                toolbarPresenter?.enableButtons(
                    it, buttons, PausedButtonsCallback
                )
            } else {
                toolbarPresenter?.restoreButtons(it)
            }
        }

        if (gridSections.isEmpty()) {
            return
        }
        // 刷新全部button上的红点
        val paramList = buttons
        if (RedDotRules.isDotShownWithoutFlag(false)) {
            sortedButtonSet.clear()
            ToolbarRedDots.collectRedDots(
                buttons.toButtonModels(),
                buttonProvider,
                sortedButtonSet
            )
        }

        // The field list itself is passed, so later setButtons calls change what the binder holds.
        sectionGridAdapter?.setData(paramList)
        onButtonsRefreshed()
    }

    /**
     * Maps each model to its wrapped toolbar item, keeping the list order.
     */
    fun List<MoreDialogButtonModel>.toButtonModels(): ArrayList<ToolbarItem2> {
        return ArrayList<ToolbarItem2>().apply {
            this@toButtonModels.forEach { add(it.extendedToolbarButton) }
        }
    }

    abstract fun onToolbarItemClicked(toolbarButton: ToolbarItem2, listener: ToolbarManager3.ToolbarListener)


    override fun onDetachedFromWindow() {
        // Clearing here stops pending icon loads from setting backgrounds after the dialog leaves
        // the window.
        disposables.clear()
        dataCenter?.let {
            it.removeObserver(this)
        }
        super.onDetachedFromWindow()
    }

    /**
     * A paused broadcast with a disabled button shows the pause toast; any other disabled button
     * shows the provider's toast if it is non-empty. Otherwise, when a listener exists, the red
     * dot is cleared, the listener runs, the dot is marked clicked by name and the subclass hook
     * runs, in that order.
     */
    override fun onClick(v: View?) {
        val buttonModel = (v?.tag as? MoreDialogButtonModel) ?: return
        val toolbarButton = buttonModel?.extendedToolbarButton ?: return
        //暂停直播中，不可点击
        if (isBroadcastPaused() && buttonProvider?.isDisabled(toolbarButton) == true) {
            ToastUtils.showResToast(R.string.garvinia_broadcast_voluntary_pause_feature_enable_toast)
            return
        }
        val listenable = buttonProvider?.getListener(toolbarButton)
        // 不可点击
        if (buttonProvider?.isDisabled(toolbarButton) == true) {
            buttonProvider?.getDisabledToast(toolbarButton)?.let {
                if (it.isNotEmpty()) {
                    ToastUtils.showToast(it)
                }
            }
            return
        }

        if (listenable != null) {
            if (RedDotRules.isDotShownWithoutFlag(false)) {
                val redDot = v?.findViewById<View>(R.id.red_dot)
                if (redDot is RedDotView) {
                    redDot.clearRedDot()
                }
            }
            listenable.onClick(v)
            RedDotPolicy.getInstance().markRedDotClicked(toolbarButton.getName())
            onToolbarItemClicked(toolbarButton, listenable)
        }
    }

    /**
     * Alpha for the icon and name of disabled buttons.
     */
    val dimAlpha: Float = 0.64f

    override fun setDataCenter(dataCenter: DataCenter) {
        this.dataCenter = dataCenter
        // Read once here; later changes to "data_room" are not picked up.
        room = this.dataCenter?.get("data_room", null)
    }

    /**
     * Counts the buttons whose priority equals each section's Int and returns the largest count,
     * or 0 with no sections. With priorities [1, 1, 2] and sections 1 and 2, the counts are 2 and
     * 1, so it returns 2.
     */
    fun maxSectionSize(): Int {
        var maxBtnCount = 0
        gridSections.forEach { section ->
            val sectionPrefixItems =
                buttons.filter { it.priority == section.second }
            maxBtnCount = sectionPrefixItems.size.coerceAtLeast(maxBtnCount)
        }

        return maxBtnCount
    }
}
