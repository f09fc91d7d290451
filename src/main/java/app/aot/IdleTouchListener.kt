/*
 * A touch listener whose only effect is reading ThanosAotTask.resetTouchListener, which forces
 * that object to initialize.
 */
package app.aot

import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

object IdleTouchListener : AmeSSActivity.UserTouchActionListener {
    override fun onUserTouchAction() {
        // 仅访问resetTouchListener，不做其他处理
        ThanosAotTask.resetTouchListener
    }
}
