/*
 * Seat-list holder for an empty slot. It looks up the slot's number text, add icon and link text,
 * then builds twelve animators over these views and the inherited seat views. Each animator is
 * appended to the inherited animList right after it is built, so the list holds them in
 * declaration order. reset restores the alphas the fades start from, then hands over to the base
 * reset.
 */
package app.live.degrade

import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2
import app.live.BaseSeatHolder

/**
 * 空位置Holder
 */
class EmptySlotViewHolder(itemView: View) : BaseSeatHolder(itemView) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 空位置文本
     */
    val emptyNumText: TextView = itemView.findViewById(R.id.empty_num_tv)

    /**
     * 空位置图标
     */
    val addIcon: HSImageView = itemView.findViewById(R.id.add)

    /**
     * 空位置文本
     */
    val linkText: TextView = itemView.findViewById(R.id.link_text)

    /**
     * The three views are declared above the animators because property initializers run top to
     * bottom; an animator listed before its view would get a null target. textSlideIn lifts the
     * seat container from 48 dp below to its resting place over 400 ms.
     */
    val textSlideIn: ObjectAnimator =
        ObjectAnimator.ofFloat(seatContainer, "translationY",
            ScreenUtils2.dpToPx(48f),
            0f
        ).apply {
            duration = 400
            interpolator = animInterpolator
        }.apply {
            animList.add(this)
        }
    /**
     * The icon and the avatar rise only 4 dp, against the container's 48 dp, with the same 400 ms
     * and interpolator.
     */
    val iconSlideIn: ObjectAnimator =
        ObjectAnimator.ofFloat(seatIcon, "translationY",
            ScreenUtils2.dpToPx(4f),
            0f
        )
            .apply {
                duration = 400
                interpolator = animInterpolator
            }.apply {
                animList.add(this)
            }
    val avatarSlideIn: ObjectAnimator =
        ObjectAnimator.ofFloat(seatAvatar, "translationY",
            ScreenUtils2.dpToPx(4f),
            0f
        )
            .apply {
                duration = 400
                interpolator = animInterpolator
            }.apply {
                animList.add(this)
            }
    /**
     * Avatar alpha goes from 0 to 0.15, and 0 is the value reset sets, so the fade begins from a
     * hidden avatar.
     */
    val avatarFadeIn: ObjectAnimator =
        ObjectAnimator.ofFloat(seatAvatar, "alpha", 0f, 0.15f)
            .apply {
                duration = 400
                interpolator = animInterpolator
            }.apply {
                animList.add(this)
            }
    /**
     * The three fade-outs last 300 ms and set no interpolator, so ObjectAnimator's default
     * applies.
     */
    val emptyNumFadeOut: ObjectAnimator =
        ObjectAnimator.ofFloat(emptyNumText, "alpha", 1f, 0f)
            .apply {
                duration = 300
            }.apply {
                animList.add(this)
            }
    val addIconFadeOut: ObjectAnimator =
        ObjectAnimator.ofFloat(addIcon, "alpha", 1f, 0f)
            .apply {
                duration = 300
            }.apply {
                animList.add(this)
            }
    val linkFadeOut: ObjectAnimator =
        ObjectAnimator.ofFloat(linkText, "alpha", 1f, 0f)
            .apply {
                duration = 300
            }.apply {
                animList.add(this)
            }
    /**
     * Only the width scales, from 1.0 to 0.83; the height keeps its scale.
     */
    val avatarScaleDown: ObjectAnimator =
        ObjectAnimator.ofFloat(seatAvatar, "scaleX", 1.0f, 0.83f)
            .apply {
                duration = 400
            }.apply {
                animList.add(this)
            }
    /**
     * Starts at 0.15, the value avatarFadeIn ends at, and makes the avatar fully opaque.
     */
    val avatarFadeInLate: ObjectAnimator =
        ObjectAnimator.ofFloat(seatAvatar, "alpha", 0.15f, 1.0f)
            .apply {
                duration = 400
            }.apply {
                animList.add(this)
            }
    /**
     * Starts at 0.83, where avatarScaleDown stops, and ends at 0.97 rather than 1.0.
     */
    val avatarScaleUp: ObjectAnimator =
        ObjectAnimator.ofFloat(seatAvatar, "scaleX", 0.83f, 0.97f)
            .apply {
                duration = 400
            }.apply {
                animList.add(this)
            }
    val avatarFadeOut: ObjectAnimator =
        ObjectAnimator.ofFloat(seatAvatar, "alpha", 1.0f, 0.15f)
            .apply {
                duration = 400
            }.apply {
                animList.add(this)
            }
    val linkFadeIn: ObjectAnimator =
        ObjectAnimator.ofFloat(linkText, "alpha", 0f, 1.0f)
            .apply {
                duration = 300
            }.apply {
                animList.add(this)
            }

    /**
     * Does nothing when a patch claims the call. Otherwise it hides the avatar and makes the three
     * slot views opaque, matching the start values of avatarFadeIn and the fade-outs, before the
     * base reset runs.
     */
    override fun reset() {
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                24388
            ).isSupported
        ) {
            seatAvatar.alpha = 0f
            linkText.alpha = 1f
            emptyNumText.alpha = 1f
            addIcon.alpha = 1f
            super.reset()
        }
    }
}
