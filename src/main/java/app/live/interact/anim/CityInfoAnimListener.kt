/*
 * Added by NameFadeListener to the name fade-in. When that animation ends, it checks the city-info
 * animation setting. If the setting is on and the bound guest has a city effect, it passes that
 * effect to the list's listener through onCityInfoClick. The cancel, repeat and start callbacks
 * are empty.
 */
package app.live.interact.anim

import android.animation.Animator
import app.live.interact.anim.GuestListAdapter.GuestViewHolder
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CityInfoAnimListener(@JvmField val panel: GuestViewHolder) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator?) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 16428).isSupported) {
            return
        }
        if (LiveSettingKeys.LIVE_INTERACT_CITY_INFO_ANIMATION_ENABLE.value) {
            // Nothing is sent when guestInfo, its cityEffect or the outer listener is null.
            panel.guestInfo?.cityEffect?.let { panel.outer.listener?.onCityInfoClick(it) }
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
