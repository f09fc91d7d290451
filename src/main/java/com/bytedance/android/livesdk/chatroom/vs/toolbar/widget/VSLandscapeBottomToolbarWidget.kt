/*
 * Builds the landscape bottom toolbar and keeps its buttons' visibility and bubbles in step with
 * room state. On bind it observes several data-center keys and toolbar-item messages, then creates
 * one view per collected button in the action container and records it in mViewMap, so later
 * commands and messages can find it. Keyboard and screen-recording flags together show or hide the
 * whole content view. Hide commands hide single buttons and remember them in hiddenViews.
 * Toolbar-item messages pass a per-user, per-room check, then either show a bubble at once or
 * preload their rich-text images first. onReleaseData undoes the bind in reverse: it removes
 * listeners, observers, subscriptions and button views, then releases the shared toolbar manager.
 */
package com.bytedance.android.livesdk.chatroom.vs.toolbar.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.core.ServiceLocator
import com.bytedance.android.live.user.IUserService
import app.common.util.CollectionUtils2
import app.common.util.ScreenUtils2
import app.common.util.ImagePreloader
import com.bytedance.android.live.core.tetris.layer.core.event.CastStateObserver
import app.logging.LogUtils
import app.accessibility.widget.setToolbarButtonDescription
import app.live.events.ToggleEvent2
import app.live.vs.panel.ToolbarButtonCollector
import app.live.vs.toolbar.ErrorLogConsumer
import app.live.vs.toolbar.ErrorLogConsumerAlt
import app.live.vs.toolbar.ItemAlphaConsumer
import app.live.vs.toolbar.LandscapeAlphaConsumer
import app.live.vs.toolbar.LandscapeToolbarCallback
import app.toolbar.registry.WidgetConfig
import app.live.resolution.AudienceResolution
import app.live.model.state.IconBubbleCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import app.live.broadcast.toolbar.ToolbarMutex
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.broadcast.toolbar.ToolbarLayout
import app.live.broadcast.toolbar.ToolbarManager
import app.live.broadcast.toolbar.ToolbarManager2
import com.bytedance.android.livesdk.chatroom.vs.R
import app.live.message.ToolbarItemMessage
import app.live.text2.TextPieceHelper
import com.bytedance.android.livesdkapi.service.ILiveUxTracer
import message.type.MessageType
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import live.util2.LiveUtils
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

@WidgetConfig(key = WidgetConfig.WidgetKey.LandscapeBottomToolBar, type = WidgetConfig.AttachPosition.BOTTOM)
class VSLandscapeBottomToolbarWidget : VSABSToolbarWidget(), Observer<KVData>, OnMessageListener {

    companion object {
        /**
         * Static entry point, visible to Java callers through JvmStatic, that only forwards the
         * message to the widget's handleBubble.
         */
        @JvmStatic
        fun handlePreloadEnd(widget: VSLandscapeBottomToolbarWidget, message: ToolbarItemMessage) {
            widget.handleBubble(message)
        }
    }

    /**
     * Read-only view of mViewMap, which inflateToolbarButtons fills with one entry per collected
     * button.
     */
    fun getItemViews(): Map<ToolbarItem2, View> = mViewMap

    private var actionContainer: ViewGroup? = null

    /**
     * Stays true between a hide and a show command, so a repeated hide does not overwrite
     * hiddenViews and a show without an earlier hide restores nothing.
     */
    private var otherToolbarsHidden = false
    /**
     * keyboardOpen and screenRecordOpen together decide contentView visibility: if either is true,
     * the toolbar stays INVISIBLE.
     */
    private var keyboardOpen = false
    private var screenRecordOpen = false
    /**
     * Filled at bind time from ToolbarButtonCollector; removeButton walks this list to find views,
     * so it is cleared only after removeButton runs.
     */
    private var toolbarButtons: MutableList<ToolbarButton> = ArrayList()
    /**
     * Views this widget set to GONE that may later be made VISIBLE again when the other toolbars
     * are shown.
     */
    private val hiddenViews: MutableList<View> = ArrayList()

    override fun onDestroy() {
        // Drops the button-event subscriptions before resetting the shared ToolbarManager2 state.
        disposables.clear()
        ToolbarManager2.reset()
    }

    override fun onInit(objects: Array<Any?>?) {
        // inflateToolbarButtons and removeButton dereference actionContainer with !!, so onInit
        // must run before onBind.
        this.actionContainer = contentView.findViewById(R.id.action_container)
    }

    override fun onBind(args: Array<Any?>?) {
        super.onBind(args)
        // Start stamp; the matching end stamp is recorded at the very end of onBind.
        ServiceLocator.getService(ILiveUxTracer::class.java).recordTimeStamp("widget_load_toolbar", "start")
        listOf(
                "data_screen_record_is_open",
                "data_keyboard_status",
                "cmd_hide_other_toolbar",
                "data_broadcast_pause_state",
                "cmd_toolbar_visibility_controller",
                "cmd_hide_in_douyin_commerce").forEach {
            // Every change to these keys arrives in onChanged on this widget.
            dataCenter.observe(it, this)
        }
        // Without a message manager no toolbar-item messages arrive, so no bubbles are shown.
        val messageManager = dataCenter.get<IMessageManager>("data_message_manager", null)
        listOf(MessageType.TOOLBAR_ITEM_MESSAGE).forEach {
            messageManager?.addMessageListener(it.intType, this)
        }
        // The mutex must be set on the main toolbar before any buttons are bound.
        bindToolbarContext()
        mUnfoldedToolbarManager.dataCenter = dataCenter
        val manager = ToolbarManager2.moreToolbar() as ToolbarManager
        manager.dataCenter = dataCenter
        val buttons = ToolbarButtonCollector.getToolbarButtons(dataCenter, context)
        // Clearing before adding keeps a second bind from duplicating buttons.
        toolbarButtons.clear()
        toolbarButtons.addAll(buttons)
        inflateToolbarButtons()
        subscribeButtonEvents(manager)
        LogUtils.info("VSLiveToolbarWidget", "load.")
        // Runs loadIndependentBehaviorsOnEnterRoom once interaction data is ready: at once if it
        // already has a value, otherwise on the next emission, with the subscription ending with
        // the widget's lifecycle.
        if (roomViewModel != null) {
            if (roomViewModel?.interactionDataPrepared?.value != null) {
                LogUtils.info("VSLiveToolbarWidget", "onLoad and loadIndependentBehaviorsOnEnterRoom because data prepared.")
                loadIndependentBehaviorsOnEnterRoom()
            } else {
                roomViewModel!!
                        .interactionDataPrepared
                        .asObservable()
                        .`as`(autoDispose())
                        .subscribe {
                            LogUtils.info("VSLiveToolbarWidget", "onLoad and loadIndependentBehaviorsOnEnterRoom because pre data prepared.")
                            loadIndependentBehaviorsOnEnterRoom()
                        }
            }
        }
        ServiceLocator.getService(ILiveUxTracer::class.java).recordTimeStamp("widget_load_toolbar", "end")
    }

    private fun bindToolbarContext() {
        // Only the main toolbar gets a mutex tied to this data center; the more-toolbar gets none.
        ToolbarManager2.getInstance().mutex = ToolbarMutex(dataCenter)
        ToolbarManager2.moreToolbar().mutex = null
    }

    private fun inflateToolbarButtons() {
        ServiceLocator.getService(ILiveUxTracer::class.java).recordTimeStamp("toolbar_config_views", "start")
        val inflater = LayoutInflater.from(context)
        for (button in toolbarButtons) {
            val item = ToolbarItem2.getOrCreate(button)
            val view = createButtonView(inflater, button, actionContainer, item)
            // The view may be a cached one from toolbarViews rather than a new inflation.
            mViewMap[item] = view!!
            val parent = view!!.parent
            // A cached view can still be attached to a previous container, and Android's addView
            // throws if the child already has a parent.
            if (parent is ViewGroup) {
                parent.removeView(view)
            }
            applyExtendProperty(button, view, false)
            actionContainer!!.addView(view)
            applyGiftIcon(button, view)
            mUnfoldedToolbarManager.bindView(item, view)
        }
        ServiceLocator.getService(ILiveUxTracer::class.java).recordTimeStamp("toolbar_config_views", "end")
    }

    private fun createButtonView(inflater: LayoutInflater?, button: ToolbarButton, group: ViewGroup?, item: ToolbarItem2): View? {
        var view: View? = toolbarViews[button]
        if (view == null) {
            view = inflater!!.inflate(button.layoutId, group, false)
            // Icon buttons are wrapped in a 36dp square that adds a 2dp bottom margin; pure-text
            // buttons are added without a wrapper.
            if (!button.isPureText) {
                // icon buttons are wrapped in a fixed-size container aligned to the bottom end
                val wrapper = LinearLayout(inflater.context)
                wrapper.clipChildren = false
                wrapper.clipToPadding = false
                wrapper.gravity = Gravity.BOTTOM or Gravity.END
                val params = LinearLayout.LayoutParams(ScreenUtils2.dpToPxInt(36.0f), ScreenUtils2.dpToPxInt(36.0f), 0.0f)
                params.setMargins(0, 0, 0, ScreenUtils2.dpToPxInt(2.0f))
                wrapper.layoutParams = params
                wrapper.addView(view)
                view = wrapper
            }
            // Only views whose button uses ToolbarLayout.layoutId are cached for reuse; others are
            // inflated again on every bind.
            if (button.layoutId == ToolbarLayout.layoutId) {
                toolbarViews[button] = view
            }
        }
        if (button.layoutId == ToolbarLayout.layoutId) {
            view?.findViewById<View>(R.id.icon)?.setBackgroundResource(button.drawableUnfolded)
        }
        view?.tag = button
        // Buttons start hidden, and binding happens after the tag is set.
        view?.visibility = View.GONE
        bindButton(button, view, false)
        // Icon buttons get a 10dp margin and pure-text buttons 2dp, passed as the first margin
        // argument.
        var margin = ScreenUtils2.dpToPxInt(10.0f)
        if (button.isPureText) {
            margin = ScreenUtils2.dpToPxInt(2.0f)
        }
        UIUtils.updateLayoutMargin(view, margin, -3, 0, -3)
        setToolbarButtonDescription(view, button)
        val icon = view?.findViewById<View>(R.id.icon)
        val iconRoot = view?.findViewById<View>(R.id.toolbar_icon_root)
        val content = view?.findViewById<TextView>(R.id.tv_content)
        if (iconRoot != null) {
            // Pure-text buttons show the item title, sized to their content in width and filling
            // their parent in height, and hide the icon. Icon buttons end up with a 36dp root, a
            // visible icon and hidden text.
            if (button.isPureText) {
                iconRoot.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                iconRoot.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                if (content != null) {
                    content.visibility = View.VISIBLE
                    content.text = item.getTitle()
                }
                icon?.visibility = View.GONE
            } else {
                if (button.isPureText) {
                    iconRoot.layoutParams.width = ScreenUtils2.dpToPxInt(40.0f)
                    iconRoot.layoutParams.height = ScreenUtils2.dpToPxInt(40.0f)
                } else {
                    iconRoot.layoutParams.width = ScreenUtils2.dpToPxInt(36.0f)
                    iconRoot.layoutParams.height = ScreenUtils2.dpToPxInt(36.0f)
                }
                content?.visibility = View.GONE
                icon?.visibility = View.VISIBLE
            }
        }
        return view
    }

    private fun subscribeButtonEvents(manager: ToolbarManager) {
        // Events from the unfolded manager go to LandscapeAlphaConsumer and events from the
        // more-toolbar go to ItemAlphaConsumer, each with its own error logger. Both subscriptions
        // are kept in disposables, so onReleaseData and onDestroy can end them.
        val localDisposable = mUnfoldedToolbarManager.toolbarEvents.subscribe(LandscapeAlphaConsumer(this), ErrorLogConsumer)
        val managerDisposable = manager.toolbarEvents.subscribe(ItemAlphaConsumer(manager), ErrorLogConsumerAlt)
        disposables.add(localDisposable)
        disposables.add(managerDisposable)
    }

    override fun onReleaseData() {
        super.onReleaseData()
        val messageManager = dataCenter.get<IMessageManager>("data_message_manager", null)
        // Mirrors onBind: the message listener, subscriptions and data-center observer are removed
        // before the views.
        messageManager?.removeMessageListener(MessageType.TOOLBAR_ITEM_MESSAGE.intType, this)
        disposables.clear()
        dataCenter.removeObserver(this)
        // removeButton needs toolbarButtons, so the list is cleared only after it runs.
        removeButton()
        toolbarButtons.clear()
        ToolbarManager2.release()
    }

    private fun removeButton() {
        for (button in toolbarButtons) {
            val item = ToolbarItem2.getOrCreate(button)
            // Buttons with no mapped view are skipped; mapped views are taken out of the container
            // and unbound from the unfolded manager.
            val view = mViewMap[item] as View?
            if (view != null) {
                actionContainer!!.removeView(view)
                mUnfoldedToolbarManager.unbindView(item, view)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_view_live_toolbar_landscape_bottom_vs
    }

    override fun isPortrait(): Boolean {
        return false
    }

    private fun loadIndependentBehaviorsOnEnterRoom() {
        // Resolution setup needs the data center; the MORE flag is cleared whether or not setup
        // ran.
        if (dataCenter != null) {
            LogUtils.info("VSLiveToolbarWidget", "loadIndependentBehaviorsOnEnterRoom.")
            AudienceResolution.initResolution(dataCenter, ToolbarManager2.moreToolbar() as ToolbarManager)
        }
        LiveUtils.setButtonFlag(false, ToolbarManager2.getInstance(), ToolbarButton.MORE)
    }

    fun handleBubble(msg: ToolbarItemMessage) {
        val config = msg.bubbleConfig
        // The EMPTY_RICH_TEXT sentinel becomes null, so the bubble command carries no rich text.
        val richText = config.richText.let {
            if (it == ToolbarItemMessage.BubbleConfig.EMPTY_RICH_TEXT) {
                return@let null
            }
            return@let it
        }
        val command = IconBubbleCommand(config.content,
                richText,
                config.schemeUrl,
                config.duration,
                config.getBackgroundImageModel(),
                config.getArrowImageModel(),
                msg.actionType,
                msg.messageType,
                msg.extra)
        // toolbar item id: 1 gift, 2 fast gift, 3 interact game, 4 more
        when (msg.toolbarItemId) {
            // Any id outside 1 to 4 falls through to the empty else branch, and no bubble is
            // shown.
            1 -> ToolbarManager2.getInstance().showBubble(ToolbarButton.GIFT, command)
            2 -> ToolbarManager2.getInstance().showBubble(ToolbarButton.FAST_GIFT, command)
            3 -> ToolbarManager2.getInstance().showBubble(ToolbarButton.INTERACT_GAME, command)
            4 -> ToolbarManager2.getInstance().showBubble(ToolbarButton.MORE, command)
            else -> {
            }
        }
    }

    private fun hideOtherToolbars(hide: Boolean, buttons: List<ToolbarButton>) {
        // Hiding records only buttons that are currently VISIBLE, other than GAME_EXIT, MORE and
        // GAME_GUESS. For example, with GIFT visible and another button already GONE, only GIFT is
        // hidden and later restored; the GONE button stays GONE.
        if (hide) {
            if (!otherToolbarsHidden) {
                otherToolbarsHidden = true
                hiddenViews.clear()
                for (button in buttons) {
                    val view = mViewMap[ToolbarItem2.getOrCreate(button)] as View?
                    if (view != null && button != ToolbarButton.GAME_EXIT
                            && button != ToolbarButton.MORE
                            && button != ToolbarButton.GAME_GUESS
                            && view.visibility == View.VISIBLE) {
                        view.visibility = View.GONE
                        hiddenViews.add(view)
                    }
                }
            }
        } else if (otherToolbarsHidden) {
            otherToolbarsHidden = false
            for (view in hiddenViews) {
                view.visibility = View.VISIBLE
            }
            hiddenViews.clear()
        }
    }

    override fun onChanged(kvData: KVData?) {
        // A change whose payload is null is ignored for every key.
        if (kvData == null || kvData.getData<Any>() == null) {
            return
        }
        when (kvData.key) {
            "cmd_hide_other_toolbar" -> {
                val hide = kvData.getData(false)!!
                hideOtherToolbars(hide, toolbarButtons)
                // After hiding or restoring, a ToggleEvent2 with the same flag goes to the
                // dispatcher keyed by this data center's hash code.
                dataCenter?.let { CastStateObserver.getDispatcher(it.hashCode()) }?.dispatch(ToggleEvent2(hide))
            }
            "data_keyboard_status" -> {
                val open = kvData.getData<Boolean>()!!
                if (open) {
                    contentView.visibility = View.INVISIBLE
                    this.keyboardOpen = true
                } else {
                    // Closing the keyboard shows the toolbar only if screen recording is off.
                    contentView.visibility = if (screenRecordOpen) View.INVISIBLE else View.VISIBLE
                    this.keyboardOpen = false
                }
            }
            "data_screen_record_is_open" -> {
                screenRecordOpen = kvData.getData<Boolean>()!!
                // For example, recording off with the keyboard open gives true, so the toolbar
                // stays INVISIBLE.
                val open = screenRecordOpen || keyboardOpen
                contentView.visibility = if (open) View.INVISIBLE else View.VISIBLE
            }
            "cmd_toolbar_visibility_controller" -> {
                val pair = kvData.getData<Pair<ToolbarItem2, Int>>()
                pair?.apply {
                    // GAME_GUESS is never hidden or shown by this command.
                    if (first == ToolbarButton.GAME_GUESS.extended()) {
                        return@apply
                    }
                    val show = second.toInt()
                    val view = mViewMap[first] as View?
                    view?.let {
                        // A value of 0 hides the view and records it, so a later restore of the
                        // other toolbars makes it VISIBLE. Any other value only drops it from
                        // hiddenViews and does not make it visible here.
                        if (show == 0) {
                            UIUtils.setViewVisibility(it, View.GONE)
                            hiddenViews.add(it)
                        } else {
                            hiddenViews.remove(it)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onMessage(msg: IMessage) {
        if (msg is ToolbarItemMessage) {
            val userId = ServiceLocator.getService(IUserService::class.java).user().currentUserId
            // canShow is asked with the current user and room, using room id 0 when no room is
            // loaded.
            val roomId = roomViewModel?.currentRoom?.value?.id ?: 0L
            val showed = msg.canShow(userId, roomId)
            if (showed) {
                // A message for item 4, or one whose rich text holds no images, is shown at once.
                // Otherwise its images are loaded first.
                if (msg.toolbarItemId == 4 || CollectionUtils2.isListEmpty(TextPieceHelper.collectImages(msg.bubbleConfig.richText))) {
                    handleBubble(msg)
                } else {
                    preloadImages(msg)
                }
            }
        }
    }

    // bubble images are loaded before the bubble is shown
    private fun preloadImages(msg: ToolbarItemMessage) {
        // The callback is given both this widget and the message, so the bubble can be shown once
        // loading ends.
        ImagePreloader().preloadImages(TextPieceHelper.collectImages(msg.bubbleConfig.richText), LandscapeToolbarCallback(this, msg))
    }
}
