/*
 * Drives a collapsible message filter board whose controller binds the layout, holds the slide
 * state and hides or shows the board. A message queue manager started in onCreate feeds gift, chat
 * and user action sub-widgets loaded into the board's containers, and each show or hide is passed
 * on to them. Observers on the queue's live data toggle an unread marker, fire a filter guide
 * through a visibility listener, and watch gift data. The slide bar position is saved when a drag
 * ends and restored on each show. A guide overlay appears at most once, when more than two gift
 * messages are queued, and is dismissed after three seconds.
 */
package com.bytedance.android.livesdk.interactivity.hiboard

import app.prefs.LiveSettingKeys2
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.livesdk.chatroom.widget.RoomWidget
import com.bytedance.android.livesdk.interactivity.hiboard.widget.ChatTextWidget
import com.bytedance.android.livesdk.interactivity.hiboard.widget.GiftTextWidget
import com.bytedance.android.livesdk.interactivity.hiboard.widget.UserActionWidget
import com.bytedance.ies.sdk.widgets.WidgetManager
import app.core.ServiceLocator
import core.live.sdk.base.ui.util.room
import app.common.util.setVisibilityGone
import app.common.util.setVisibilitySimple
import app.common.util.setVisibilityVisible
import app.lifecycle.VisibilityListener
import live.message.widget.GuideDismissTask
import live.message.widget.HiboardDataPresenter
import live.message.widget.MessageQueueManager
import app.live.slidebar.guide.FilterGuideConfig
import app.live.slidebar.guide.SlideBarGuideView
import live.hiboard.slider.HiBoardController
import live.hiboard.slider.SlideController
import app.live.audio.AudioPlayer
import app.live.audio.AudioPlayerFactory
import core.live.sdk.feature.interact.common.hiboard.HiboardContract
import app.chat.widget.HiboardVisibilityListener
import core.live.sdk.feature.interact.common.hiboard.track.ConfigTracker
import core.live.sdk.feature.interact.common.hiboard.track.HiboardTracker
import app.chat.widget.config.SmoothScrollConfig
import app.prefs.LivePluginProperties
import app.live.room.callback.MessageScene

/**
 * Message filter board hosting the gift, chat and user action areas.
 */
class HiboardWidget : RoomWidget(),
    HiboardContract {
    /**
     * Owns the slide state and the view holder, and every view lookup in this widget goes through
     * it.
     */
    private val hiboardView = HiBoardController()
    private var giftTextWidget: GiftTextWidget? = null
    private var chatTextWidget: ChatTextWidget? = null
    private var userActionWidget: UserActionWidget? = null
    private var extraWidget: VisibilityListener? = null
    private var broadcastFilterWidget: VisibilityListener? = null
    /**
     * Non-null while a guide overlay is on screen, which blocks a second guide until dismissGuide
     * clears it.
     */
    private var guideView: SlideBarGuideView? = null
    /**
     * While this is null, the hasMore observer never fires the filter guide.
     */
    private var visibilityListener: HiboardVisibilityListener? = null
    private var messageHandler: MessageQueueManager? = null
    private var hiboardPresenter: HiboardDataPresenter? = null

    /**
     * Read from the controller on each access, so it also reflects the hide at the end of
     * onCreate.
     */
    private val isHiboardShowing: Boolean
        get() = hiboardView.isShowing()

    override fun getLayoutId(): Int {
        return hiboardView.viewHolder.layoutId
    }

    override fun onCreate() {
        super.onCreate()
        ConfigTracker.trackConfig(SmoothScrollConfig.config.toString())
        hiboardView.bindContentView(contentView)
        hiboardView.viewHolder.filterCloseView?.let { it.setVisibilitySimple(true) }
        hiboardView.viewHolder.slideBarView?.let { it.setVisibilitySimple(true) }
        hiboardView.viewHolder.guideHintView?.let { it.setVisibilitySimple(false) }
        hiboardView.viewHolder.slideBarHintView?.let { it.setVisibilitySimple(true) }
        hiboardView.viewHolder.filterCloseView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Closing does not hide the board here; it publishes false under the visibility
                // command key for observers of the data center.
                dataCenter?.put(KEY_MESSAGE_FILTER_CHANGE_VISIBLE_STATE, false)
            }
        })
        hiboardView.setListener(object : SlideController.Listener {
            override fun onDragStart(e: SlideController) {
                // Any drag turns the guide setting off, so showSlideBarGuide returns early from
                // then on.
                LiveSettingKeys2.LIVE_HIBOARD_SLIDE_BAR_GUIDE.value = false
            }

            override fun onDragMove(e: SlideController) {}
            override fun onDragEnd(e: SlideController) {
                // This saved position is what onShow snaps to the next time the board opens.
                LiveSettingKeys2.LIVE_HIBOARD_SLIDE_BAR_POSITION.value = e.getState().position
                val room = dataCenter?.room
                // Falls back to 1 when the bar view is missing, so the drag report still gets a
                // height.
                val height1: Int = hiboardView.viewHolder.giftBarView?.height ?: 1
                val height2 =
                    hiboardView.viewHolder.chatBarView?.height ?: 1
                HiboardTracker.reportBoardDrag(room, height1, height2)
            }
        })
        messageHandler = MessageQueueManager(dataCenter, MessageScene.ANCHOR_MESSAGE_FILTER)
        // Registers the message listeners and filters of the queue
        messageHandler!!.start()
        // A null or false value hides the unread marker, and only true shows it.
        messageHandler!!.unreadFlag.observe(
            this,
            object : Observer<Boolean?> {
                override fun onChanged(aBoolean: Boolean?) {
                    if (aBoolean != true) {
                        hiboardView.viewHolder.filterView?.let { it.setVisibilityGone() }
                    } else {
                        hiboardView.viewHolder.filterView?.let { it.setVisibilityVisible() }
                    }
                }
            })
        messageHandler!!.hasMoreFlag.observe(
            this,
            object : Observer<Boolean?> {
                override fun onChanged(hasMore: Boolean?) {
                    val listener = visibilityListener
                    // All three must hold; disabling the config right after means later hasMore
                    // updates do nothing.
                    if (hasMore == true && listener != null && FilterGuideConfig.isFilterGuideEnabled()) {
                        listener.onShow()
                        FilterGuideConfig.setFilterGuideEnabled(false)
                    }
                }
            })
        messageHandler!!.giftLiveData.observe(this, GuideStateObserver(messageHandler!!, this))
        val player: AudioPlayer = AudioPlayerFactory.getPlayer(holder)
        hiboardPresenter = HiboardDataPresenter(dataCenter, player)
        // Must run before subWidgetManager is read; if it is still null, no sub-widget loads and
        // later show and hide calls on them are skipped by null checks.
        enableSubWidgetManager()
        val subWidgetManager: WidgetManager? = subWidgetManager
        if (subWidgetManager != null) {
            // All three sub-widgets share the same queue, and the gift and chat widgets also share
            // the board controller.
            giftTextWidget = GiftTextWidget(messageHandler!!, hiboardView)
            subWidgetManager.load(hiboardView.viewHolder.giftContainer, giftTextWidget!!, false)
            chatTextWidget = ChatTextWidget(messageHandler!!, hiboardPresenter!!, hiboardView)
            subWidgetManager.load(hiboardView.viewHolder.chatContainer, chatTextWidget!!, false)
            userActionWidget = UserActionWidget(messageHandler!!)
            subWidgetManager.load(hiboardView.viewHolder.userActionContainer,userActionWidget!!,false)
            // Typed as a VisibilityListener, so the broadcast filter entry joins the same show and
            // hide fan-out as the text widgets.
            broadcastFilterWidget = ServiceLocator.getService(IBroadcastService::class.java)
                .loadBroadcastFilterLineEntryWidget(subWidgetManager, hiboardView.viewHolder.broadcastContainer)
        }
        // The board starts hidden, so isHiboardShowing stays false until onShow.
        hiboardView.hide()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling the children afterwards turns later onShow and onHide calls on them into no-ops.
        messageHandler?.destroy()
        giftTextWidget = null
        chatTextWidget = null
        userActionWidget = null
        extraWidget = null
        broadcastFilterWidget = null
    }

    override fun onHide() {
        hiboardView.hide()
        giftTextWidget?.onHide()
        chatTextWidget?.onHide()
        userActionWidget?.onHide()
        extraWidget?.onHide()
        broadcastFilterWidget?.onHide()
        // Mirrors the board state into the data center so other readers of this key see it.
        dataCenter?.put(KEY_HIBOARD_SHOWING, false)
    }

    override fun onShow() {
        // Skips everything, including the showing flag, when the view is no longer valid.
        if (!isViewValid) {
            return
        }
        hiboardView.show()
        giftTextWidget?.onShow()
        chatTextWidget?.onShow()
        userActionWidget?.onShow()
        extraWidget?.onShow()
        broadcastFilterWidget?.onShow()
        dataCenter?.put(KEY_HIBOARD_SHOWING, true)
        // Snaps after show so the board returns to the last position saved in onDragEnd.
        hiboardView.snapTo(LiveSettingKeys2.LIVE_HIBOARD_SLIDE_BAR_POSITION.value)
        // Counts the queued gift messages, or 0 without a queue; for example, 3 gifts let the
        // guide show, while 2 do not.
        val priorityNum = messageHandler?.giftMessages?.size ?: 0
        showSlideBarGuide(priorityNum)
        // Opening the board counts as seeing the filter guide, so the hasMore observer will not
        // fire it later.
        if (FilterGuideConfig.isFilterGuideEnabled()) {
            FilterGuideConfig.setFilterGuideEnabled(false)
        }
        HiboardTracker.reportLiveUEShow(dataCenter?.room)
    }

    /**
     * Shows the slide bar guide once, when the board is showing and more than two gift messages are queued.
     */
    fun showSlideBarGuide(priorityNum: Int) {
        if (!LiveSettingKeys2.LIVE_HIBOARD_SLIDE_BAR_GUIDE.value) {
            return
        }
        if (!isHiboardShowing) {
            return
        }
        // The check is strict, so exactly two queued gifts still return early.
        val threshold = priorityNum > 2
        if (!threshold) {
            return
        }
        if (guideView != null) {
            return
        }
        // Cleared before the view is added, so the guide shows at most once; if the container is
        // not a ViewGroup, the setting is still spent.
        LiveSettingKeys2.LIVE_HIBOARD_SLIDE_BAR_GUIDE.value = false
        val container: View? = hiboardView.viewHolder.contentContainer
        if (container is ViewGroup) {
            val guide =
                SlideBarGuideView(
                    context
                )
            guide.targetPosition = hiboardView.state.position
            guide.show()
            guide.setOnClickListener(GuideClickListener(guide, this))
            guideView = guide
            container.addView(guide, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Auto-dismiss after 3000 ms; if a click already dismissed the guide, guideView is
            // null and the call does nothing.
            container.postDelayed({ dismissGuide(this@HiboardWidget) }, 3000L)
        }
    }

    override fun getPageId(): String {
        return "a100.a100.a203"
    }

    companion object {
        private const val KEY_MESSAGE_FILTER_CHANGE_VISIBLE_STATE = "cmd_message_filter_change_visible_state"
        private const val KEY_HIBOARD_SHOWING = "data_hiboard_showing"

        @JvmStatic
        fun dismissGuide(widget: HiboardWidget) {
            val guide: SlideBarGuideView? = widget.guideView
            if (guide != null) {
                // Clearing the field first makes repeated calls from the click and the timer
                // harmless.
                widget.guideView = null
                guide.dismiss()
                // The follow-up task is delayed by the guide's hide duration, so it runs after the
                // dismiss animation.
                guide.postDelayed(GuideDismissTask(guide, widget), guide.hideDuration.toLong())
            }
        }
    }
}
