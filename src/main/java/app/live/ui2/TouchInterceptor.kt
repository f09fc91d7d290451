package app.live.ui2

import android.view.MotionEvent
import android.view.ViewGroup

/** 触摸事件拦截/分发接口。 */
interface TouchInterceptor {
    /**
     * 拦截触摸事件。
     */
    fun interceptTouch(viewGroup: ViewGroup, event: MotionEvent): Boolean

    /**
     * 分发触摸事件。
     */
    fun dispatchTouch(viewGroup: ViewGroup, event: MotionEvent): Boolean
}
