/*
 * Drives the portrait bottom toolbar of a live room. onBind subscribes to data-center keys and two
 * message types, collects the toolbar buttons, builds or reuses a view for each one, puts it in
 * its container and registers it with the unfolded toolbar manager. mViewMap, from toolbar item to
 * view, links setup, the visibility commands, the hide-others toggle and release. Data-center
 * changes hide or show the whole bar or single buttons, and toolbar item messages become icon
 * bubbles, either at once or after their rich-text images preload. Most methods first ask
 * PatchProxy with their own id and return early when it reports support.
 */
package com.bytedance.android.livesdk.chatroom.vs.toolbar.widget

import androidx.lifecycle.Observer
import androidx.appcompat.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.user.IUserService
import app.chat.event.StartAnimationEvent
import app.logging.LogUtils
import com.bytedance.android.live.core.tetris.layer.core.event.CastStateObserver
import app.viewpool.ViewPoolManager
import app.common.util.CollectionUtils2
import app.common.util.ImagePreloader
import app.common.util.ScreenUtils2
import app.common.util.vsCompatRoomSafety
import app.core.ServiceLocator
import app.accessibility.widget.setToolbarButtonDescription
import app.events.EventBus
import app.live.room.VsPlayerContext
import app.live.events.ToggleEvent2
import app.live.resolution.AudienceResolution
import app.live.model.state.IconBubbleCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.broadcast.toolbar.ToolbarLayout
import app.live.broadcast.toolbar.ToolbarManager
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarMutex
import com.bytedance.android.livesdk.chatroom.vs.R
import app.live.vs.panel.ToolbarButtonCollector
import app.live.vs.toolbar.manager.ToolbarManager as VsToolbarManager
import app.toolbar.registry.KeyPredicate
import app.toolbar.registry.WidgetConfig
import app.live.message.StringMessage
import app.live.message.ToolbarItemMessage
import app.live.vs.toolbar.PortraitToolbarCallback
import app.live.text2.TextPieceHelper
import com.bytedance.android.livesdkapi.service.ILiveUxTracer
import message.type.MessageType
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import live.util2.LiveUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

@WidgetConfig(key = WidgetConfig.WidgetKey.PortraitBottomToolBar,
        type = WidgetConfig.AttachPosition.BOTTOM,
        needDynamicControl = true)
/**
 * As an Observer it receives data-center changes in onChanged, as an OnMessageListener it receives
 * messages in onMessage, and as a KeyPredicate it answers through isKeyAllowed.
 */
open class VSPortraitBottomToolbarWidget : VSABSToolbarWidget(), Observer<KVData>, OnMessageListener, KeyPredicate {

    companion object {
        /**
         * Every PatchProxy.proxy call in this class is passed this field. When a call reports
         * isSupported, the proxied result replaces the rest of the method.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun handlePreloadEnd(widget: VSPortraitBottomToolbarWidget, message: ToolbarItemMessage) {
            widget.showBubbleMessage(message)
        }
    }

    /**
     * Returns mViewMap itself, so callers see the entries that later setup and release add or
     * remove.
     */
    fun getItemViews(): Map<ToolbarItem2, View> = mViewMap

    /**
     * Makes hideOtherToolbarView act once per hide and once per show, so repeated commands cannot
     * overwrite hiddenViews.
     */
    private var isOtherToolbarHidden = false
    /**
     * The last screen-record and keyboard values are kept, so each key's handler can combine its
     * new value with the other one.
     */
    private var isScreenRecording = false
    private var isKeyboardOpen = false

    /**
     * Filled in onBind from ToolbarButtonCollector and cleared in onReleaseData. Its order is the
     * order in which button views are added.
     */
    private val toolbarButtons = mutableListOf<ToolbarButton>()
    /**
     * Views hidden by the hide-others command, restored exactly when that command is undone. The
     * visibility controller command also adds views here.
     */
    private val hiddenViews = mutableListOf<View>()


    /**
     * Resolved on first access, so contentView must already be inflated when this is first used.
     */
    private val actionContainer: Lazy<ViewGroup> = lazy {
        contentView.findViewById<ViewGroup>(R.id.action_container)
    }

    override fun isPortrait(): Boolean {
        return true
    }

    override fun isKeyAllowed(key: WidgetConfig.WidgetKey): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 54251)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Returns true only when a player context exists, the video is vertical and the vertical
        // lock is set. A vertical video without the lock, or a missing context, gives false.
        return VsPlayerContext.findByCenter(dataCenter)?.run {
            if (isVerticalVideo.value) isVerticalVideoLock.value else false
        } ?: false
    }

    /**
     * Drops the alpha subscriptions and resets the shared ToolbarManager2. Listeners and observers
     * stay until onReleaseData.
     */
    override fun onRecycle() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54259).isSupported) {
            return
        }
        disposables.clear()
        ToolbarManager2.reset()
    }



    override fun onBind(args: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 54261).isSupported) {
            return
        }
        // The order matters: observers and message listeners come first, then the mutex, then the
        // managers get the dataCenter, and only then are button views built and alpha streams
        // subscribed.
        super.onBind(args)
        ServiceLocator.getService(ILiveUxTracer::class.java).recordTimeStamp("widget_load_toolbar", "start")
        // Every key listed here is delivered to onChanged on this widget.
        for (key in listOf(
                "data_screen_record_is_open",
                "data_keyboard_status",
                "cmd_hide_other_toolbar",
                "data_broadcast_pause_state",
                "cmd_toolbar_visibility_controller",
                "cmd_hide_in_douyin_commerce"
        )) {
            dataCenter.observe(key, this)
        }
        (dataCenter.get<Any>("data_message_manager", null) as? IMessageManager)?.let {
            for (type in listOf(MessageType.TOOLBAR_ITEM_MESSAGE, MessageType.VS_SHOW_EFFECT)) {
                it.addMessageListener(type.intType, this)
            }
        }
        initToolbarView()

        // load toolbar buttons
        mUnfoldedToolbarManager.dataCenter = dataCenter
        val toolbarManager = ToolbarManager2.moreToolbar() as ToolbarManager
        toolbarManager.dataCenter = dataCenter
        val buttons = ToolbarButtonCollector.getToolbarButtons(dataCenter, context)
        // Clearing first keeps a second bind from doubling the button list and its views.
        toolbarButtons.clear()
        toolbarButtons.addAll(buttons)
        // Must run after toolbarButtons is filled, because it builds one view per button in list
        // order.
        initToolbarButtons()
        registerToolbarMessages(toolbarManager)
        LogUtils.info("VSLiveToolbarWidget", "load.")
        loadIndependentBehaviorsOnEnterRoom()
        ServiceLocator.getService(ILiveUxTracer::class.java).recordTimeStamp("widget_load_toolbar", "end")
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54260).isSupported) {
            return
        }
        super.onReleaseData()
        val manager = dataCenter.get<IMessageManager>("data_message_manager", null)
        manager?.removeMessageListener(MessageType.TOOLBAR_ITEM_MESSAGE.intType, this)
        manager?.removeMessageListener(MessageType.VS_SHOW_EFFECT.intType, this)
        disposables.clear()
        dataCenter.removeObserver(this)
        // Runs before toolbarButtons.clear, because it walks that list to find each view to remove
        // and unbind.
        releaseToolbarView()
        toolbarButtons.clear()
        // Releases the shared ToolbarManager2, whose main instance was given a mutex in
        // initToolbarView.
        ToolbarManager2.release()
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_view_live_toolbar_protrait_vs
    }

    override fun onInit(args: Array<Any?>?) {
    }

    /**
     * Goes through PatchProxy first, then falls back to the lazily found action_container.
     */
    fun getActionContainer(): ViewGroup {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54267)
        return if (result.isSupported) {
            result.result as ViewGroup
        } else actionContainer.value
    }

    /**
     * The one place that picks a button's parent. The default sends every button to the action
     * container, and subclasses can route single buttons elsewhere.
     */
    open fun getButtonContainer(button: ToolbarButton): ViewGroup {
        val result = PatchProxy.proxy(arrayOf<Any?>(button), this, changeQuickRedirect, false, 54268)
        return if (result.isSupported) {
            result.result as ViewGroup
        } else getActionContainer()
    }

    private fun initToolbarView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54255).isSupported) {
            return
        }
        // Only the main toolbar gets a ToolbarMutex tied to this dataCenter. The "more" toolbar
        // has its mutex set to null.
        ToolbarManager2.getInstance().mutex = ToolbarMutex(dataCenter)
        ToolbarManager2.moreToolbar().mutex = null
    }

    private fun releaseToolbarView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54256).isSupported) {
            return
        }

        // Removes each button's view from the action container and unbinds it from the unfolded
        // manager. Buttons with no entry in mViewMap are skipped.
        for (button in toolbarButtons) {
            val toolbarItem = ToolbarItem2.getOrCreate(button)
            val view = mViewMap[toolbarItem]
            view?.let {
                getActionContainer().removeView(it)
                mUnfoldedToolbarManager.unbindView(toolbarItem, it)
            }
        }
    }

    private fun initToolbarButtons() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54264).isSupported) {
            return
        }
        // The views are timed as a block between these start and end stamps.
        ServiceLocator.getService(ILiveUxTracer::class.java).recordTimeStamp("toolbar_config_views", "start")
        val inflater = LayoutInflater.from(context)
        for (it in toolbarButtons) {
            val toolbarItem = ToolbarItem2.getOrCreate(it)
            // The container is passed only as the layout parent. The view is not attached there,
            // because getButtonContainer decides its real parent.
            val view = attachButtonToContainer(inflater, it, getActionContainer())
            mViewMap[toolbarItem] = view

            // A cached or pooled view may still hang in an earlier parent. Android's addView
            // throws when the child already has a parent, so it is detached first.
            val buttonParent = view.parent
            if (buttonParent is ViewGroup) {
                buttonParent.removeView(view)
            }

            getButtonContainer(it).addView(view)

            applyGiftIcon(it, view)

            // 设置fold功能
            mUnfoldedToolbarManager.bindView(toolbarItem, view)
        }
        ServiceLocator.getService(ILiveUxTracer::class.java).recordTimeStamp("toolbar_config_views", "end")
    }

    private fun attachButtonToContainer(inflater: LayoutInflater, button: ToolbarButton, container: ViewGroup): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, button, container), this, changeQuickRedirect, false, 54265)
        if (result.isSupported) {
            return result.result as View
        }
        // Only ToolbarLayout buttons are cached in toolbarViews and reused on later binds. Other
        // layouts come fresh from the activity's view pool each time.
        var buttonView = toolbarViews[button]
        if (buttonView == null) {
            // The cast assumes the widget's context is an AppCompatActivity.
            buttonView = ViewPoolManager.getViewPool(context as AppCompatActivity).inflate2(button.layoutId, container, false)
            if (button.layoutId == ToolbarLayout.layoutId) {
                toolbarViews[button] = buttonView
            }
        }
        if (button.layoutId == ToolbarLayout.layoutId) {
                buttonView.findViewById<View>(R.id.icon)?.setBackgroundResource( button.drawableUnfolded)
        }
        applyExtendProperty(button, buttonView, true)
        // Each view starts GONE and tagged with its button, and binding is left to decide when it
        // appears.
        buttonView.tag = button
        buttonView.visibility = View.GONE
        bindButton(button, buttonView, true)

        UIUtils.updateLayoutMargin(buttonView, ScreenUtils2.dpToPxInt(6f), -3, 0, -3)
        setToolbarButtonDescription(buttonView, button)
        return buttonView
    }

    private fun registerToolbarMessages(toolbarManager: ToolbarManager) {
        if (PatchProxy.proxy(arrayOf<Any?>(toolbarManager), this, changeQuickRedirect, false, 54254).isSupported) {
            return
        }
        // The unfolded manager's alpha fades the whole contentView, and the "more" toolbar's alpha
        // goes to its own updateAlpha. Errors are ignored, and both subscriptions end when
        // disposables is cleared.
        val disposable = mUnfoldedToolbarManager.alphaSubject.subscribe({ contentView.alpha = it }, { })
        val disposable1 = toolbarManager.alphaSubject.subscribe({ toolbarManager.updateAlpha(it) }, { })
        disposables.add(disposable)
        disposables.add(disposable1)
    }


    /**
     * 进入页面时，普通生命周期之外的独立流程
     */
    private fun loadIndependentBehaviorsOnEnterRoom() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54253).isSupported) {
            return
        }

        // Resolution setup runs only with a dataCenter present, and it targets the "more" toolbar.
        dataCenter?.let {
            LogUtils.info("VSLiveToolbarWidget", "loadIndependentBehaviorsOnEnterRoom.")
            AudienceResolution.initResolution(it, ToolbarManager2.moreToolbar() as ToolbarManager)
        }

        // Passes false for the MORE button on the main toolbar, whatever the data center holds.
        LiveUtils.setButtonFlag(false, ToolbarManager2.getInstance(), ToolbarButton.MORE)
    }


    override fun onChanged(kv: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(kv), this, changeQuickRedirect, false, 54262).isSupported) {
            return
        }
        // Any null key or null data ends the call, so the branches below can force-unwrap their
        // values.
        if (kv == null || kv.key == null || kv.getData<Any>() == null) {
            return
        }

        when (kv.key) {
            "data_keyboard_status" -> {
                // The bar is visible only when both the keyboard and screen recording are closed.
                // For example, if recording is on and the keyboard opens and then closes, the bar
                // stays INVISIBLE. INVISIBLE keeps the bar's layout space.
                val isOpen = kv.getData<Boolean>()!!
                isKeyboardOpen = isOpen
                if (isOpen) {
                    contentView.visibility = View.INVISIBLE
                } else {
                    // Closing the keyboard keeps the bar hidden while screen recording is active.
                    contentView.visibility = if (isScreenRecording) View.INVISIBLE else View.VISIBLE
                }
            }
            "data_screen_record_is_open" -> {

                val isOpen = kv.getData<Boolean>()!!
                isScreenRecording = isOpen
                // The bar stays hidden while either screen recording or the keyboard is open.
                contentView.visibility = if (isOpen || isKeyboardOpen) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
            "cmd_hide_other_toolbar" -> {
                // Hides or restores the other buttons, then sends the same flag as a ToggleEvent2
                // to the dispatcher keyed by the dataCenter's hashCode.
                val hide = kv.getData(false)!!
                hideOtherToolbar(hide)

                dataCenter?.let { CastStateObserver.getDispatcher(it.hashCode()) }?.dispatch(ToggleEvent2(hide))
            }
            "cmd_toolbar_visibility_controller"  -> {
                // Expects a Pair of toolbar item and Int. A missing pair, or an item with no view,
                // ends the call.
                val pair = kv.getData<Pair<ToolbarItem2, Int>>()?:return
                val item = pair.first as ToolbarItem2
                if(item === ToolbarButton.GAME_GUESS.extended()) {
                    return // the guess button is not controlled by this command
                }
                val visibility = pair.second as Int
                val view = mViewMap[item]?:return
                // a value of 0 hides the button
                if (visibility == 0) {
                    UIUtils.setViewVisibility(view,View.GONE)
                    hiddenViews.add(view)
                } else {
                    // A non-zero value only takes the view out of hiddenViews. Its visibility is
                    // left as it is, and a later un-hide of other buttons will not restore it.
                    hiddenViews.remove(view)
                }
            }
        }
    }

    private fun hideOtherToolbar(hide: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (hide) 1 else 0).toByte()), this, changeQuickRedirect, false, 54258).isSupported) {
            return
        }
        hideOtherToolbarView(hide, toolbarButtons)
    }

    private fun hideOtherToolbarView(hide: Boolean, toolbarButtons: MutableList<ToolbarButton>) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (hide) 1 else 0).toByte(), toolbarButtons), this, changeQuickRedirect, false, 54257).isSupported) {
            return
        }

        // Hiding starts from an empty hiddenViews and hides every visible button except GAME_EXIT,
        // MORE and GAME_GUESS. Showing again restores just the views it recorded. For example, if
        // GIFT is visible and FAST_GIFT is GONE, only GIFT is hidden and later restored.
        if (hide) {
            if (!isOtherToolbarHidden) {
                isOtherToolbarHidden = true
                // Views recorded earlier by the visibility controller command are dropped here
                // too.
                hiddenViews.clear()
                toolbarButtons.forEach {

                    val item = ToolbarItem2.getOrCreate(it)
                    val view = mViewMap[item]
                    if (view != null && it != ToolbarButton.GAME_EXIT
                        && it != ToolbarButton.MORE
                            && it != ToolbarButton.GAME_GUESS
                            && view.visibility == View.VISIBLE) {
                        view.visibility = View.GONE
                        hiddenViews.add(view)
                    }
                }
            }
        } else {
            if (isOtherToolbarHidden) {
                isOtherToolbarHidden = false
                hiddenViews.forEach {it.visibility = View.VISIBLE}
                hiddenViews.clear()
            }
        }
    }

    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 54263).isSupported) {
            return
        }
        if (message is ToolbarItemMessage) {
            // The room id is 0 when no room or episode detail can be reached, and canShow decides
            // with that value.
            val userId = ServiceLocator.getService(IUserService::class.java).user().currentUserId
            val roomId = dataCenter?.let { it.vsCompatRoomSafety()?.getEpisodeDetail()?.roomId } ?: 0L

            if (!message.canShow(userId, roomId)) {
                return
            }
            val bubbleConfig = message.bubbleConfig
            // Item 4 and messages without rich-text images show at once. Others wait for their
            // images to preload. For example, item 1 with two images preloads first, while item 4
            // with images shows directly.
            if (message.toolbarItemId != 4
                    && !CollectionUtils2.isListEmpty(TextPieceHelper.collectImages(bubbleConfig.richText))) {
                preloadBubbleImages(message)
            } else {
                showBubbleMessage(message)
            }
        } else if(message is StringMessage) {
            // When text is true, a StartAnimationEvent named "swipe_icon" is posted on the
            // EventBus.
            if(message.text){
                val event = StartAnimationEvent("swipe_icon")
                EventBus.getInstance().post(event)
            }
        }
    }

    private fun preloadBubbleImages(message: ToolbarItemMessage) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 54250).isSupported) {
            return
        }
        // Each message gets its own preloader. The callback holds both this widget and the message
        // so the bubble can be shown later.
        val preloader = ImagePreloader()
        preloader.preloadImages(
                TextPieceHelper.collectImages(message.bubbleConfig.richText),
                PortraitToolbarCallback(this, message))
    }

    fun showBubbleMessage(message: ToolbarItemMessage) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 54266).isSupported) {
            return
        }
        val bubbleCommand = message.bubbleConfig.let {
            // The EMPTY_RICH_TEXT sentinel, checked by identity, becomes null, so the bubble falls
            // back to plain content.
            val bubbleRichText = it.richText.takeIf { it1 -> it1 !== ToolbarItemMessage.BubbleConfig.EMPTY_RICH_TEXT }
            IconBubbleCommand(
                    it.content,
                    bubbleRichText,
                    it.schemeUrl,
                    it.duration,
                    it.backgroundImageModel,
                    it.arrowImageModel,
                    message.actionType,
                    message.messageType,
                    message.extra)
        }
        // Ids map 1 to GIFT, 2 to FAST_GIFT, 3 to INTERACT_GAME and 4 to MORE. Id 5 uses whatever
        // button VsToolbarManager returns for 2 and is skipped when that is null. Any other id
        // shows nothing.
        when (message.toolbarItemId) {
            1 -> ToolbarManager2.getInstance().showBubble(ToolbarButton.GIFT, bubbleCommand)
            2 -> ToolbarManager2.getInstance().showBubble( ToolbarButton.FAST_GIFT, bubbleCommand)
            3 -> ToolbarManager2.getInstance().showBubble( ToolbarButton.INTERACT_GAME, bubbleCommand)
            5 -> {
                VsToolbarManager.instance.getButton(2)?.let {
                    ToolbarManager2.getInstance().showBubble( it, bubbleCommand)
                }
            }
            4 -> ToolbarManager2.getInstance().showBubble(ToolbarButton.MORE, bubbleCommand)
        }
    }

}
