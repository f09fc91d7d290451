/*
 * Tracks the portrait room layer's view positions as elements attach. Each slot is either handed
 * to a clear-screen registry or kept in a field, so layer events, a data-center key and incoming
 * messages can toggle, pad or fade it. onCreate registers the data-center observer and the two
 * message listeners. onDestroy cancels the fade animators and unregisters both, so the fields, the
 * animator set and the listeners live only between these two calls.
 */
package com.bytedance.android.livesdk.widgetdescriptor.delegate

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent
import app.ui.viewproxy.ViewPosition
import app.common.util.ScreenUtils2
import app.lifecycle.room.RoomContext
import app.lifecycle.room.isAnchor
import app.core.ServiceLocator
import app.live.message.BaseMessage
import app.live.message.RichTextMessage
import app.live.message.RoomTopMessage
import app.live.sdk.feature.torlarex.widget.content.TorlaRexContent
import app.clearscreen.ScreenElementRegistry
import app.live.events.FlagEvent2
import app.live.events.InteractionState
import app.live.events.LiveEvent
import app.live.events.ToggleEvent2
import app.ui.fade.FadeAnimator
import app.ui.util.ScreenUtil
import app.ui.util.ConfigHelper
import app.live.model3.LiveMode
import message.type.MessageType
import com.bytedance.android.live.core.tetris.layer.core.delegate.ViewLayerDelegate
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.android.live.room.api.IDiscoveryService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

/**
 * Runs as a layer delegate, a layer event resolver, a KVData observer and a message listener at
 * once. Each role is fed through its own callback below.
 */
class Portrait5thDelegate : ViewLayerDelegate<RoomContext>(), ElementEventResolver,
    Observer<KVData>, OnMessageListener {
    /**
     * Converted to pixels, this one value is both the argument to the tall-screen check and the
     * bottom padding then applied. For example, 52 dp scaled at a density of 3 gives 156 px.
     */
    private val sizeDp = 52f
    /**
     * Taken from the filter element's content and notified on every filter visibility change. It
     * stays null until that element attaches.
     */
    private var visibilityCallback: TorlaRexContent? = null
    var topView: ViewPosition? = null
    var middleView: ViewPosition? = null
    var bottomView: ViewPosition? = null
    var chatView: ViewPosition? = null
    var filterView: ViewPosition? = null
    /**
     * Each animator here receives every FlagEvent2. All are cancelled and dropped in onDestroy.
     */
    private val elementListeners = HashSet<FadeAnimator>()
    var toolView: ViewPosition? = null
    var filterHideView: ViewPosition? = null
    private var messageManager: IMessageManager? = null
    private var context:Context?=null

    /**
     * Each of the six objects below does nothing when invoked. They are passed as the callback
     * when a slot is handed to ScreenElementRegistry.
     */
    object IgnoreMiddleViewAction : (ViewPosition) -> Unit {
        override fun invoke(p1: ViewPosition) {

        }
    }
    object IgnoreTopViewAction : (ViewPosition) -> Unit {
        override fun invoke(p1: ViewPosition) {

        }
    }

    object IgnoreBottomViewAction : (ViewPosition) -> Unit {
        override fun invoke(p1: ViewPosition) {

        }
    }

    object IgnoreToolViewAction : (ViewPosition) -> Unit {
        override fun invoke(p1: ViewPosition) {

        }
    }
    object IgnoreFilterViewAction : (ViewPosition) -> Unit {
        override fun invoke(p1: ViewPosition) {

        }
    }
    object IgnoreChatViewAction : (ViewPosition) -> Unit {
        override fun invoke(p1: ViewPosition) {

        }
    }

    /**
     * Adds a fade animator when the clear-screen optimize flag is off or the viewer is the anchor.
     * A null position adds nothing.
     */
    private fun registerListener(viewPosition: ViewPosition?) {
        if (!LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.value || layerContext.isAnchor) {
            viewPosition?.let { elementListeners.add(FadeAnimator(it)) }
        }
    }

    /**
     * Matches element.state against the layer's feature keys and runs at most one branch;
     * unmatched elements are ignored. When clear screen is enabled, the matching field is not
     * assigned, so it keeps its earlier value.
     */
    override fun onElementAttached(element: Element<*>) {
        // Views handed to the clear-screen registry are not tracked by this delegate.
        when (element.state) {
            layerContext.features.topViewFeature -> {
                if (ConfigHelper.isClearScreenEnabled(layerContext.isAnchor)) {
                    ScreenElementRegistry.addElementView(
                        element,
                        1,
                        IgnoreTopViewAction
                    )
                } else {
                    topView = element.elementView
                    registerListener(topView)
                }
            }
            layerContext.features.bottomViewFeature -> {
                if (ConfigHelper.isClearScreenEnabled(layerContext.isAnchor)) {
                    ScreenElementRegistry.addElementView(
                        element,
                        1,
                        IgnoreBottomViewAction
                    )
                } else {
                    bottomView = element.elementView
                    registerListener(bottomView)
                }
            }
            layerContext.features.filterHideFeature -> {
                if (ConfigHelper.isClearScreenEnabled(layerContext.isAnchor)) {
                    ScreenElementRegistry.addElementView(
                        element,
                        1,
                        IgnoreFilterViewAction
                    )
                } else {
                    filterHideView = element.elementView
                    registerListener(filterHideView)
                }
            }
            layerContext.features.middleViewFeature -> {
                if (ConfigHelper.isClearScreenEnabled(layerContext.isAnchor)) {
                    ScreenElementRegistry.addElementView(
                        element,
                        1,
                        IgnoreMiddleViewAction
                    )
                } else {
                    middleView = element.elementView
                    registerListener(middleView)
                }

            }
            layerContext.features.chatViewFeature -> {
                if (ConfigHelper.isClearScreenEnabled(layerContext.isAnchor)) {
                    ScreenElementRegistry.addElementView(
                        element,
                        1,
                        IgnoreChatViewAction
                    )
                } else {
                    chatView = element.elementView
                    // The chat view follows its own rule: it fades only for non-anchors, whatever
                    // the optimize flag says.
                    if (!layerContext.isAnchor) {
                        chatView?.let { elementListeners.add(FadeAnimator(it)) }
                    }

                }

            }
            layerContext.features.toolViewFeature -> {
                if (ConfigHelper.isClearScreenEnabled(layerContext.isAnchor)) {
                    ScreenElementRegistry.addElementView(
                        element,
                        1,
                        IgnoreToolViewAction
                    )
                } else {
                    toolView = element.elementView
                    registerListener(toolView)
                }

            }
            // The filter element never goes to the registry. Its padding is adjusted as soon as it
            // attaches.
            layerContext.features.filterViewFeature -> {
                visibilityCallback = element.getContentAs(TorlaRexContent::class.java)
                filterView = element.elementView
                applyAdaptor()
            }

        }
    }

    /**
     * Nothing is released here, so fields and animators keep their views after detach until
     * onDestroy.
     */
    override fun onElementDetached(element: Element<*>) {
    }


    /**
     * Only these four event types reach onEvent.
     */
    override fun resolvableEvents(): List<Class<out LayerEvent>> {
        return listOf(
            FlagEvent2::class.java,
            InteractionState::class.java,
            LiveEvent::class.java,
            ToggleEvent2::class.java,
        )
    }

    /**
     * The context is cached for onMessage. If the live session has no message manager, no message
     * listener is registered.
     */
    override fun onCreate() {
        super.onCreate()
        context = layerContext.context
        layerContext.dataCenter?.observe("cmd_message_filter_change_visible_state", this)
        messageManager = (layerContext.liveSession?.getMessageManager()?.value)
        messageManager?.addMessageListener(MessageType.ROOM_TOP_MESSAGE.intType, this)
        messageManager?.addMessageListener(MessageType.REMIND.intType, this)
    }

    /**
     * Animations are cancelled before the set is cleared, so none keep running on views after
     * destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        elementListeners.forEach {
            it.cancelAnimation()
        }
        elementListeners.clear()
        layerContext.dataCenter?.removeObserver(this)
        messageManager?.removeMessageListener(this)
        messageManager = null
    }

    override fun onEvent(event: LayerEvent) {
        // FlagEvent2 is the only event forwarded to the fade animators.
        if (event is FlagEvent2) {
            elementListeners.forEach {
                it.onEvent(event)
            }
        } else if (event is InteractionState) {
            hideOtherView(event)
        } else if (event is ToggleEvent2) {
            // The logic is inverted: visible = true hides the top view.
            topView?.setVisibility(if (event.visible) View.GONE else View.VISIBLE)
        } else if (event is LiveEvent) {
            // Unlike applyAdaptor, this path is not gated by the full-display flag. It also resets
            // the padding to 0 on shorter screens.
            val sizePx = ScreenUtils2.dpToPxInt(sizeDp)
            if (ScreenUtil.isTallScreen(layerContext.context, sizePx)) {
                applyBottomOffset(sizePx)
            } else {
                applyBottomOffset(0)
            }
        }
    }

    /**
     * resumed = true hides the top, middle, bottom and chat views; false shows them. Views held by
     * the registry are not affected because their fields stay unset.
     */
    private fun hideOtherView(event: InteractionState) {
        topView?.setVisibility(if (event.resumed) View.GONE else View.VISIBLE)
        middleView?.setVisibility(if (event.resumed) View.GONE else View.VISIBLE)
        bottomView?.setVisibility(if (event.resumed) View.GONE else View.VISIBLE)
        chatView?.setVisibility(if (event.resumed) View.GONE else View.VISIBLE)
    }


    /**
     * Keeps the filter view and the filter-hide view mutually exclusive.
     */
    override fun onChanged(kvData: KVData?) {
        if (kvData == null) return
        when (kvData.key) {
            "cmd_message_filter_change_visible_state" -> {
                // Data that is false or null falls to the else branch, hiding the filter view.
                if (kvData.getData<Boolean>() == true) {
                    visibilityCallback?.onShow()
                    filterView?.setVisibility(View.VISIBLE)
                    filterHideView?.setVisibility(View.GONE)
                }else{
                    visibilityCallback?.onHide()
                    filterView?.setVisibility(View.GONE)
                    filterHideView?.setVisibility(View.VISIBLE)
                }
            }
        }
    }


    /**
     * Runs once per filter attach. It only ever adds padding and never resets it to 0.
     */
    private fun applyAdaptor() {
        if (!LiveConfigSettingKeys.LIVE_ENABLE_ADJUST_FULL_DISPLAY.value) return
        val sizePx = ScreenUtils2.dpToPxInt(sizeDp)
        if (ScreenUtil.isTallScreen(layerContext.context, sizePx)) {
            applyBottomOffset(sizePx)
        }
    }

    /**
     * Padding is applied only in VIDEO mode, which is the default when the key is absent. If the
     * data center is null, the comparison is false and nothing changes. The left, top and right
     * padding are always overwritten with 0.
     */
    private fun applyBottomOffset(bottomOffset: Int) {
        filterView?.let {
            val isVideoMode =
                layerContext.dataCenter?.get("data_live_mode", LiveMode.VIDEO) == LiveMode.VIDEO
            if (isVideoMode) {
                it.setPadding(0, 0, 0, bottomOffset)
            }
        }
    }

    /**
     * Messages that are not BaseMessage are dropped.
     */
    override fun onMessage(message: IMessage?) {
        var baseMessage = message as? BaseMessage ?: return
        when (baseMessage?.messageType) {
            MessageType.REMIND -> {
                // RichText官方检测方案消息处理
                val richTextMessage = baseMessage as? RichTextMessage ?: return
                // Other displayType values are ignored.
                if (richTextMessage.displayType == 11) {
                    // The context is cached in onCreate, so a message arriving before onCreate is
                    // dropped here.
                    val context = context ?: return
                    ServiceLocator.getService(IDiscoveryService::class.java).handleOfficialInspectorRemindMsg(context, layerContext, richTextMessage)
                }
            }
            MessageType.ROOM_TOP_MESSAGE -> {
                val msg = baseMessage as? RoomTopMessage?: return
                // The service receives addElement so it can place elements on this layer.
                ServiceLocator.getService(IDiscoveryService::class.java).handleRoomTopMsg(msg, layerContext, ::addElement)
            }
            else -> {}
        }
    }

}
