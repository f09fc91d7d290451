/*
 * Chains the mask fade-in to the next stage: when the animator ends, the holder starts the city
 * webp and schedules the delayed city title, while the other callbacks do nothing.
 */
package app.live.linksuccess

import android.animation.Animator
import app.linker.model.CityEffect

/**
 * 动画结束后显示城市webp，并延时处理城市名
 */
class CityEffectListener internal constructor(
    private val holder: CityViewHolder,
    private val cityEffect: CityEffect
) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        //show city webp
        holder.setWebp(cityEffect)

        /**
         * 延时1250毫秒后处理城市名
         */
        holder.setCityTitle(cityEffect.city)
    }

    /**
     * Under the Animator contract a cancel also triggers onAnimationEnd, so the city stage still
     * runs.
     */
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

}
