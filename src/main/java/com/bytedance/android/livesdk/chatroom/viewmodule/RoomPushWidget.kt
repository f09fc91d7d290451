/*
 * Calls run in this order: onInit finds the three views and hides the line, and onBind creates the
 * presenter and attaches this widget as its view. Each showPush fills and shows the line and
 * schedules hidePush, and onReleaseData cancels that schedule and releases the presenter. isBusy
 * reports true from a showPush until that push is hidden or the widget is released.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.rx.Loader
import app.live.banner.WidgetUtils
import app.live.message.RoomPushMessage
import app.live.message.presenter.RoomPushPresenter
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The room's bottom push line (RoomPushLayer, `直播间吸底消息`): RoomPushPresenter queues the room's
 * push messages and hands them here one at a time. A push stays for its display time (seconds),
 * then the line hides and the presenter is asked for the next one.
 */
class RoomPushWidget : LiveRecyclableWidget(), RoomPushPresenter.PushView {
    private var presenter: RoomPushPresenter? = null
    private var iconView: ImageView? = null
    private var contentText: TextView? = null
    private var actionText: TextView? = null
    private var showing = false
    private val hideRunnable = Runnable { hidePush() }

    override fun getLayoutId(): Int = R.layout.garvinia_layout_room_push

    override fun onInit(args: Array<out Any?>?) {
        iconView = findViewById(R.id.room_push_icon)
        contentText = findViewById(R.id.room_push_content)
        actionText = findViewById(R.id.room_push_action)
        contentView?.visibility = View.GONE
    }

    override fun onBind(args: Array<out Any?>?) {
        presenter = RoomPushPresenter().also { it.attachView(this) }
    }

    override fun onReleaseData() {
        // Dropping the pending hide first keeps a scheduled hidePush from running after the widget
        // is released.
        contentView?.removeCallbacks(hideRunnable)
        showing = false
        contentView?.visibility = View.GONE
        presenter?.onDestroy()
        presenter = null
    }

    override fun showPush(pushMessage: RoomPushMessage) {
        val root = contentView ?: return
        showing = true
        val icon = iconView
        // Without an icon view in the layout, the icon is left alone and only the texts are
        // filled.
        if (icon != null) {
            if (pushMessage.icon != null) {
                icon.visibility = View.VISIBLE
                ImageLoader.showModelDefault(icon, pushMessage.icon)
            } else if (pushMessage.displayCount != 0) {
                // Pushes built in the room (the fans-club join push) carry a local drawable id in
                // displayCount instead of an icon.
                icon.visibility = View.VISIBLE
                icon.setImageResource(pushMessage.displayCount)
            } else {
                icon.visibility = View.GONE
            }
        }
        contentText?.text = pushMessage.content
        // White is passed as the fallback for the message's color string.
        contentText?.setTextColor(ScreenUtils2.parseColorOr(pushMessage.color, Color.WHITE))
        actionText?.text = pushMessage.actionContent
        actionText?.visibility = if (pushMessage.actionContent.isNullOrEmpty()) View.GONE else View.VISIBLE
        root.visibility = View.VISIBLE
        // A pending hide from an earlier push is dropped first, so a push shown before the earlier
        // one's time is up still gets its own full time. A display time of 5 gives a delay of 5000
        // ms.
        root.removeCallbacks(hideRunnable)
        root.postDelayed(hideRunnable, pushMessage.pushMessageDisplayTime * 1000L)
    }

    private fun hidePush() {
        showing = false
        contentView?.visibility = View.GONE
        // The line is hidden before dispatchNext, so the next push is asked for only once this one
        // is gone; with no presenter nothing further is requested.
        presenter?.dispatchNext()
    }

    override fun isBusy(): Boolean = showing

    override fun getLogTag() = WidgetUtils.getClassName(this)

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun showError(throwable: Throwable?) {
        WidgetUtils.logError(this, throwable)
    }

    override fun getContext(): Context = context

    override fun getDataCenter(): DataCenter = dataCenter

    /**
     * The widget supplies no loader.
     */
    override fun <T> createLoader(): Loader<T>? = null
}
