/*
 * Forwards touch events from the gesture layout to listeners registered per data center. onInit
 * finds the layout. onBind adds this widget to the layout's touch listeners, and onTouch hands
 * each event to the registry instance for the current dataCenter. onReleaseData drops that
 * registration and detaches the widget.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import android.view.MotionEvent
import android.view.View
import app.follow.TouchListenerRegistry
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.view.VSGestureDetectLayout

/**
 * 统一处理用户手势的 Widget。
 *
 * 触摸事件会分发给通过 [TouchListenerRegistry] 按 DataCenter 注册的监听器。
 */
class VSGestureContainerWidget : LiveRecyclableWidget(), View.OnTouchListener {

    lateinit var gestureView: VSGestureDetectLayout

    override fun onInit(objects: Array<out Any>?) {
        gestureView = contentView.findViewById(R.id.gesture_view)
    }

    /**
     * Depends on onInit having assigned the lateinit gestureView; reading it earlier throws.
     */
    override fun onBind(objects: Array<out Any>?) {
        gestureView.touchListeners.add(this)
    }

    override fun onReleaseData() {
        TouchListenerRegistry.companion.releaseRegister(dataCenter)
        gestureView.touchListeners.remove(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_vs_layout_gesture
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null view or event is reported as not consumed.
        if (v == null || event == null) {
            return false // 默认不拦截
        }
        // The registry's dispatch result becomes this listener's return value, so it decides
        // whether the touch counts as consumed.
        return TouchListenerRegistry.companion.getInstance(dataCenter).dispatchTouch(v, event)
    }
}
