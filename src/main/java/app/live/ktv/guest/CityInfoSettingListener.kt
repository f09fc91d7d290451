/*
 * Animator listener that, at the end of its animation, forwards the current guest's city effect to
 * the owner's callback as a surface event, provided the city animation setting is on.
 */
package app.live.ktv.guest

import android.animation.Animator
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class CityInfoSettingListener(private val holder: GuestListAdapter3.GuestViewHolder) : Animator.AnimatorListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Only onAnimationEnd carries a patch check; the three empty callbacks have none.
     */
    override fun onAnimationStart(animator: Animator?) {}
    override fun onAnimationEnd(animator: Animator?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animator), this,
                changeQuickRedirect, false, 21137
            ).isSupported
        ) {
            return
        }
        // 城市动画特效开关打开时展示城市特效
        if (LiveSettingKeys.LIVE_INTERACT_CITY_INFO_ANIMATION_ENABLE.value!!) {
            // Nothing is sent when the guest or its cityEffect is null, while a null setting value
            // makes the !! above throw.
            holder.guest?.cityEffect?.let { cityEffect -> holder.owner.callback.onSurfaceEvent(cityEffect) }
        }
    }

    override fun onAnimationCancel(animator: Animator?) {}
    override fun onAnimationRepeat(animator: Animator?) {}
}
