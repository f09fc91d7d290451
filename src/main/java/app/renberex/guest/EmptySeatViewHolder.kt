/*
 * Animates an empty guest seat. It finds the empty label, plus icon and tips text, then builds
 * thirteen ObjectAnimators over them and over the avatar views inherited from BaseSeatHolder,
 * adding each one to the inherited animList. reset puts the views back at the start values of
 * these animators before calling the base reset.
 */
package app.renberex.guest

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2
import live.invite.view.BaseSeatHolder

class EmptySeatViewHolder(itemView: View) : BaseSeatHolder(itemView) {
    private val emptyLabel: TextView
    private val plusIcon: ImageView
    private val emptyTips: TextView

    // 空位从弹性收缩 -> 恢复
    private val scaleXEnter: ObjectAnimator
    private val scaleYEnter: ObjectAnimator
    /**
     * This animator moves avatarFrame, while transYEnterIcon moves avatarGroup by the same offset;
     * both end at translationY 0.
     */
    private val transYEnter: ObjectAnimator

    // 空位图标从下向上移动
    private val transYEnterIcon: ObjectAnimator
    /**
     * This stops at alpha 0.15, the value alphaRestore starts from, so the group is still faint
     * after entering.
     */
    private val alphaEnter: ObjectAnimator

    // 空文案、加号、说明透明减退
    private val labelAlphaOut: ObjectAnimator
    private val plusAlphaOut: ObjectAnimator
    private val tipsAlphaOut: ObjectAnimator

    // 空位头像组弹性压缩
    private val scaleXExit: ObjectAnimator
    private val alphaRestore: ObjectAnimator

    // 空位头像组弹性拉伸
    private val scaleXMid: ObjectAnimator
    private val alphaDim: ObjectAnimator

    // 空说明恢复显示
    private val tipsAlphaIn: ObjectAnimator
    /**
     * These values equal the from-values of the animators: scale 0.5 for scaleXEnter and
     * scaleYEnter, group alpha 0 for alphaEnter, and alpha 1 for the three fade-outs. A supported
     * patch skips all of it, super.reset() included.
     */
    override fun reset() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20936).isSupported) {
            return
        }
        avatarView.scaleX = 0.5f
        avatarView.scaleY = 0.5f
        avatarGroup.alpha = 0f
        emptyTips.alpha = 1f
        emptyLabel.alpha = 1f
        plusIcon.alpha = 1f
        super.reset()
    }

    /**
     * Every PatchProxy.proxy call in this class reads this field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        emptyLabel = itemView.findViewById(R.id.guest_pos_empty)
        plusIcon = itemView.findViewById(R.id.plus)
        emptyTips = itemView.findViewById(R.id.tv_empty_tips)
        scaleXEnter = ObjectAnimator.ofFloat(avatarView, "scaleX", 0.5f, 1f).apply {
            duration = 400L
            interpolator = sInterpolator
            animList.add(this)
        }
        scaleYEnter = ObjectAnimator.ofFloat(avatarView, "scaleY", 0.5f, 1f).apply {
            duration = 400L
            interpolator = sInterpolator
            animList.add(this)
        }
        // The animation starts at the integer from ScreenUtils2.dpToPxInt(10f), converted to
        // float, so the view slides up to its laid-out position.
        transYEnter =
            ObjectAnimator.ofFloat(avatarFrame, "translationY", ScreenUtils2.dpToPxInt(10f).toFloat(), 0f).apply {
                duration = 400L
                interpolator = sInterpolator
                animList.add(this)
            }
        transYEnterIcon =
            ObjectAnimator.ofFloat(avatarGroup, "translationY", ScreenUtils2.dpToPxInt(10f).toFloat(), 0f).apply {
                duration = 400L
                interpolator = sInterpolator
                animList.add(this)
            }
        alphaEnter = ObjectAnimator.ofFloat(avatarGroup, "alpha", 0f, 0.15f).apply {
            duration = 400L
            interpolator = sInterpolator
            animList.add(this)
        }
        // The 300 ms fades set no interpolator, so they use ObjectAnimator's default, unlike the
        // enter set, which uses sInterpolator.
        labelAlphaOut = ObjectAnimator.ofFloat(emptyLabel, "alpha", 1f, 0f).apply {
            duration = 300L
            animList.add(this)
        }
        plusAlphaOut = ObjectAnimator.ofFloat(plusIcon, "alpha", 1f, 0f).apply {
            duration = 300L
            animList.add(this)
        }
        tipsAlphaOut = ObjectAnimator.ofFloat(emptyTips, "alpha", 1f, 0f).apply {
            duration = 300L
            animList.add(this)
        }
        // From here the group values chain end to start: scaleX goes 1 to 0.83, then 0.83 to 0.97,
        // and alpha goes 0.15 to 1, then 1 to 0.15.
        scaleXExit = ObjectAnimator.ofFloat(avatarGroup, "scaleX", 1f, 0.83f).apply {
            duration = 400L
            animList.add(this)
        }
        alphaRestore = ObjectAnimator.ofFloat(avatarGroup, "alpha", 0.15f, 1f).apply {
            duration = 400L
            animList.add(this)
        }
        scaleXMid = ObjectAnimator.ofFloat(avatarGroup, "scaleX", 0.83f, 0.97f).apply {
            duration = 400L
            animList.add(this)
        }
        alphaDim = ObjectAnimator.ofFloat(avatarGroup, "alpha", 1f, 0.15f).apply {
            duration = 400L
            animList.add(this)
        }
        tipsAlphaIn = ObjectAnimator.ofFloat(emptyTips, "alpha", 0f, 1f).apply {
            duration = 300L
            animList.add(this)
        }
    }
}
