package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.accessibility.widget.setToolbarButtonDescription
import app.chat.event.SubscriberJsEvent
import app.common.util.CollectionUtils2
import app.common.util.ImagePreloader
import app.common.util.rx.AutoDisposeHelper
import app.core.ServiceLocator
import app.live.broadcast.toolbar.GiftAnimationTrigger
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.broadcast.toolbar.ToolbarLayout
import app.live.broadcast.toolbar.ToolbarManager
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarRefreshListener
import app.live.message.ToolbarItemMessage
import app.live.model.state.IconBubbleCommand
import app.live.text2.TextPieceHelper
import app.live.vs.panel.ToolbarButtonCollector
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.android.schedulers.AndroidSchedulers
import message.type.MessageType

/**
 * The live room's toolbar widget, hosted by LiveToolbarLayer for the audience;
 * LiveBroadcastToolbarWidget extends it for the anchor and LiveMediaToolbarWidget for media rooms.
 * GiftAnimationTrigger, ToolbarRefreshListener and ToolbarVisibilityController call it too; it
 * works as the built VS twin VSPortraitBottomToolbarWidget does.
 *
 * The hooks keep the names the subclass overrides: Wc runs on init, Xc on bind, Yc on release;
 * jd fills the unfolded button list, ed makes one button view, fd attaches the views, sd detaches
 * them, hd folds or unfolds the toolbar and id does it for a given list of buttons.
 */
open class LiveToolbarWidget : RoomRecyclableWidget(), Observer<KVData>, OnMessageListener {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** Called whichever way the bubble images' preload ends. */
        @JvmStatic
        fun updateToolbar(toolbar: LiveToolbarWidget, message: ToolbarItemMessage) {
            toolbar.showBubbleMessage(message)
        }
    }

    /** Views of buttons that use the shared toolbar layout, reused across binds. */
    val mCachedViewMap: MutableMap<ToolbarButton?, View?> = HashMap()

    val mUnfoldedToolbarManager: ToolbarManager = ToolbarManager2.getInstance()

    val mViewMap: MutableMap<ToolbarItem2, View>
        get() = mUnfoldedToolbarManager.viewMap

    @JvmField
    val toolbarManager: ToolbarManager = mUnfoldedToolbarManager

    /** Buttons shown in the toolbar's own container; they fold into the more panel. */
    val mUnfoldedList: MutableList<ToolbarButton> = ArrayList()

    /** The toolbar's button container (R.id.action_container). */
    lateinit var roomEngineProvider: ViewGroup

    /** True between bind and release, once the button views exist. */
    var prepared = false

    private var messageManager: IMessageManager? = null

    override fun getLayoutId(): Int = R.layout.garvinia_view_live_toolbar

    @Suppress("UNCHECKED_CAST")
    override fun onInit(args: Array<Any?>?) {
        Wc((args ?: arrayOf<Any>()) as Array<out Any>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBind(args: Array<Any?>?) {
        Xc((args ?: arrayOf<Any>()) as Array<out Any>)
    }

    override fun onReleaseData() {
        Yc()
    }

    open fun Wc(os: Array<out Any>) {
        if (PatchProxy.proxy(arrayOf<Any>(os), this, changeQuickRedirect, false, 46000).isSupported) return
        roomEngineProvider = contentView.findViewById(R.id.action_container)
    }

    open fun Xc(os: Array<out Any>) {
        if (PatchProxy.proxy(arrayOf<Any>(os), this, changeQuickRedirect, false, 46001).isSupported) return
        dataCenter.observe("data_keyboard_status", this)
        dataCenter.observe("data_broadcast_pause_state", this)
        mUnfoldedToolbarManager.dataCenter = dataCenter
        messageManager = dataCenter.get<Any>("data_message_manager", null) as? IMessageManager
        messageManager?.addMessageListener(MessageType.TOOLBAR_ITEM_MESSAGE.intType, this)

        mUnfoldedList.clear()
        mUnfoldedList.addAll(ToolbarButtonCollector.getToolbarButtons(dataCenter, context))
        jd(mUnfoldedList)
        fd()
        prepared = true
        hd(true)

        // Web pages ask for the gift button animation through the JS bridge.
        ServiceLocator.getService(IBrowserService::class.java)
            .registerJsEventSubscriber("triggerGiftItemAnimation")
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind<SubscriberJsEvent>(this))
            .subscribe(GiftAnimationTrigger(this))
    }

    open fun Yc() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46002).isSupported) return
        messageManager?.removeMessageListener(MessageType.TOOLBAR_ITEM_MESSAGE.intType, this)
        messageManager = null
        dataCenter.removeObserver(this)
        sd()
        prepared = false
        mUnfoldedList.clear()
        // Folded items and mutexes are shared; cleared so the next room starts unfolded.
        ToolbarManager2.release()
    }

    /** Fills the list of buttons to show; the list already holds the room's default buttons. */
    open fun jd(list: MutableList<ToolbarButton>) {
    }

    /** Makes (or reuses) the view of one button; it starts hidden. */
    open fun ed(inflater: LayoutInflater?, button: ToolbarButton?, group: ViewGroup?): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, button, group), this, changeQuickRedirect, false, 46003)
        if (result.isSupported) {
            return result.result as View
        }
        var view = mCachedViewMap[button]
        if (view == null) {
            view = inflater?.inflate(button?.layoutId ?: ToolbarLayout.layoutId, group, false)
            if (button?.layoutId == ToolbarLayout.layoutId) {
                mCachedViewMap[button] = view
            }
        }
        if (button != null && button.layoutId == ToolbarLayout.layoutId) {
            view?.findViewById<View>(R.id.icon)?.setBackgroundResource(button.drawableUnfolded)
        }
        view?.tag = button
        view?.visibility = View.GONE
        setToolbarButtonDescription(view, button)
        return view!!
    }

    /** Attaches the views of the unfolded buttons, binds them to the toolbar manager and passes their taps on. */
    open fun fd() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46004).isSupported) return
        val inflater = LayoutInflater.from(context)
        for (button in mUnfoldedList) {
            val item = button.extended()
            val view = ed(inflater, button, roomEngineProvider)
            (view.parent as? ViewGroup)?.removeView(view)
            roomEngineProvider.addView(view)
            // A tap goes to the button's behaviour, as the more panel's buttons do.
            view.setOnClickListener { mUnfoldedToolbarManager.getListener(item)?.onClick(it) }
            mUnfoldedToolbarManager.bindView(item, view)
        }
    }

    /** Detaches the views of the unfolded buttons. */
    open fun sd() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46005).isSupported) return
        for (button in mUnfoldedList) {
            val item = button.extended()
            val view = mViewMap[item] ?: continue
            roomEngineProvider.removeView(view)
            mUnfoldedToolbarManager.unbindView(item, view)
        }
    }

    open fun hd(unfolded: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (unfolded) 1 else 0).toByte()), this, changeQuickRedirect, false, 46006).isSupported) return
        id(unfolded, mUnfoldedList)
    }

    /** Shows the buttons of the list, or folds the collapsible ones into the more panel. */
    open fun id(unfolded: Boolean, list: List<ToolbarButton>) {
        if (PatchProxy.proxy(arrayOf<Any>((if (unfolded) 1 else 0).toByte(), list), this, changeQuickRedirect, false, 46007).isSupported) return
        for (button in list) {
            val item = button.extended()
            val view = mViewMap[item]
            if (unfolded) {
                ToolbarManager2.mutex().unfold(item)
                mUnfoldedToolbarManager.show(item)
                view?.visibility = View.VISIBLE
            } else if (item.isCollapsible) {
                ToolbarManager2.mutex().fold(item)
                mUnfoldedToolbarManager.hide(item)
                view?.visibility = View.GONE
            }
        }
    }

    override fun onChanged(data: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 46008).isSupported) return
        if (data?.key == "data_keyboard_status") {
            val isOpen = data.getData<Boolean>() ?: return
            // INVISIBLE keeps the toolbar's space while the keyboard is open.
            contentView.visibility = if (isOpen) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 46009).isSupported) return
        if (message !is ToolbarItemMessage) return
        val userId = ServiceLocator.getService(IUserService::class.java).user().currentUserId
        val roomId = dataCenter.get<Room>("data_room", null)?.id ?: 0L
        if (!message.canShow(userId, roomId)) return
        val images = TextPieceHelper.collectImages(message.bubbleConfig.richText)
        // The more button never waits for images; other bubbles with images show once loaded.
        if (message.toolbarItemId != 4 && !CollectionUtils2.isListEmpty(images)) {
            ImagePreloader().preloadImages(images, ToolbarRefreshListener(this, message))
        } else {
            showBubbleMessage(message)
        }
    }

    fun showBubbleMessage(message: ToolbarItemMessage) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 46010).isSupported) return
        val bubbleCommand = message.bubbleConfig.let {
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
        // Ids map to buttons: 1 gift, 2 fast gift, 3 interact game, 4 more.
        when (message.toolbarItemId) {
            1 -> mUnfoldedToolbarManager.showBubble(ToolbarButton.GIFT, bubbleCommand)
            2 -> mUnfoldedToolbarManager.showBubble(ToolbarButton.FAST_GIFT, bubbleCommand)
            3 -> mUnfoldedToolbarManager.showBubble(ToolbarButton.INTERACT_GAME, bubbleCommand)
            4 -> mUnfoldedToolbarManager.showBubble(ToolbarButton.MORE, bubbleCommand)
        }
    }

    /** Page id of the toolbar for event logging; subclasses give their own. */
    open fun x4(): String = ""
}
