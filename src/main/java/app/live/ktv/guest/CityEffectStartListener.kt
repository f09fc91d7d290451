/*
 * Animator listener that, when its animation ends, hands the captured CityInfoView and CityEffect
 * to CityInfoView.showCityEffect; the other three callbacks do nothing apart from the Robust patch
 * check that guards every method.
 */
package app.live.ktv.guest

import android.animation.Animator
import app.linker.model.CityEffect
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class CityEffectStartListener(private val holder: CityInfoView, private val cityEffect: CityEffect) : Animator.AnimatorListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this,
                changeQuickRedirect, false, 21127
            ).isSupported
        ) {
            return
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this,
                changeQuickRedirect, false, 21129
            ).isSupported
        ) {
            return
        }
        // The effect is fixed at construction, so the effect shown is the one captured when the
        // listener was built, even if the holder's data changes during the animation.
        CityInfoView.showCityEffect(holder, cityEffect)
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this,
                changeQuickRedirect, false, 21126
            ).isSupported
        ) {
            return
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this,
                changeQuickRedirect, false, 21128
            ).isSupported
        ) {
            return
        }
    }
}
