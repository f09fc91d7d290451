/*
 * Maps an animation fraction to a property value for an ObjectAnimatorCompat and hands that value
 * to the compat's property updater. The fraction first passes through the compat's interpolator
 * when one is set, and is then combined with the compat's start and end values.
 */
package app.gift.animation

import com.bytedance.android.livesdk.gift.platform.business.normal.anim.compat.ObjectAnimatorCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

class AnimatorUpdateLambda(private val compat: ObjectAnimatorCompat) : (Float) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(p1: Float) {
        // When the patch redirect reports the call as handled, the whole update is skipped.
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 65085).isSupported) {
            return
        }
        var progress = p1
        val compatInterpolator = compat.interpolator
        // With no interpolator the raw fraction is used, so progress stays linear.
        if (compatInterpolator != null) {
            progress = compatInterpolator.getInterpolation(p1)
        }
        val startValue = compat.startValue
        // Value between start and end for the (interpolated) fraction
        val animatedValue = LiveUtils.divideAndAdd(compat.endValue, startValue, progress, startValue)
        // If no updater is set, the computed value is simply dropped.
        compat.propertyUpdater?.invoke(animatedValue)
    }
}
