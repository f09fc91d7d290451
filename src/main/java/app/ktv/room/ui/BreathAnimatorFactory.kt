/*
 * Lazily builds the breathing animation for the ktv_room_breath_bg view. A redirect may supply the
 * animator instead; otherwise a new animator scales the view on both axes together.
 */
package app.ktv.room.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 呼吸动画懒加载（ktv_room_breath_bg，Lambda）
 *
 * ObjectAnimator 2000ms，在 1.0 与 1.2 倍之间等比缩放，无限循环
 */
class BreathAnimatorFactory(@JvmField val roomView: KtvSingRoomView) : Function0<ObjectAnimator> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): ObjectAnimator {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78882)
        if (result.isSupported) {
            return result.result as ObjectAnimator
        }

        val bgView = roomView.findViewById<View>(R.id.ktv_room_breath_bg)
        // Keyframes 1.0, 1.2, 1.0 make each 2000 ms cycle grow by 20% and come back, so the
        // infinite repeat has no jump. The animator is only built here, not started.
        return ObjectAnimator.ofPropertyValuesHolder(
            bgView,
            PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.2f, 1.0f),
            PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.2f, 1.0f)
        ).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
        }
    }
}
