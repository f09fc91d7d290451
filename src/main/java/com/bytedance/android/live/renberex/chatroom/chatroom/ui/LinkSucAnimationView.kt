package com.bytedance.android.live.renberex.chatroom.chatroom.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.common.image.ImageLoader
import app.linker.model.MatchEffect
import app.live.linksuccess.AnimEndListener
import app.live.linksuccess.LinkSucAnimListener
import app.live.linksuccess.LinkSucImageListener
import app.live.linksuccess.TaskEndAnimListener
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.facebook.drawee.backends.pipeline.Fresco

/**
 * The link-success animation over a guest seat: the match effect plays, then the guest's avatar
 * and name come in, stay a moment and fade out, and the seat task that started it is ended.
 */
class LinkSucAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Told when the animation starts and ends (the seat then loads its real avatar). */
    interface Callback2 {
        fun onStart() {}
        fun onEnd()
    }

    var callback: Callback2? = null

    /** Set once an animation has run to its end. */
    var isAttached = false

    private val effectView = HSImageView(context)
    private val avatarView = HSImageView(context)
    private val nameView = TextView(context)
    private var nickName: String? = null
    private var taskEndAction: (() -> Unit)? = null

    init {
        addView(effectView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(avatarView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        nameView.gravity = Gravity.CENTER
        nameView.maxLines = 1
        addView(nameView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        resetViews()
        visibility = View.GONE
    }

    private fun resetViews() {
        alpha = 1f
        effectView.visibility = View.GONE
        avatarView.visibility = View.INVISIBLE
        nameView.visibility = View.INVISIBLE
    }

    /**
     * Plays the match effect, then the avatar and name; taskEnd runs when all of it has ended.
     */
    fun startAnimation(matchEffect: MatchEffect, nickName: String?, avatar: ImageModel?, taskEnd: () -> Unit) {
        this.nickName = nickName
        taskEndAction = taskEnd
        resetViews()
        visibility = View.VISIBLE
        ImageLoader.showModel(avatarView, avatar)
        callback?.onStart()
        val requests = ImageLoader.buildRequests(matchEffect.effectResource)
        if (requests == null) {
            animateAvatarIn()
            showName()
            return
        }
        effectView.visibility = View.VISIBLE
        effectView.controller = Fresco.newDraweeControllerBuilder()
            .setFirstAvailableImageRequests(requests)
            .setAutoPlayAnimations(true)
            .setControllerListener(LinkSucImageListener(this))
            .build()
    }

    fun animateAvatarIn() {
        effectView.visibility = View.GONE
        avatarView.visibility = View.VISIBLE
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(avatarView, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(avatarView, "scaleX", 0.6f, 1f),
            ObjectAnimator.ofFloat(avatarView, "scaleY", 0.6f, 1f)
        )
        set.duration = 300
        set.addListener(LinkSucAnimListener(this))
        set.start()
    }

    /** Puts the name in place, still hidden until animateNameIn brings it in. */
    fun showName() {
        nameView.text = nickName
        nameView.alpha = 0f
        nameView.visibility = View.VISIBLE
    }

    /** Keeps avatar and name a moment, then fades the whole view out and ends the task. */
    fun showNameWithFade() {
        val fade = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        fade.startDelay = 1000
        fade.duration = 300
        fade.addListener(TaskEndAnimListener(this))
        fade.start()
    }

    fun taskEnd() {
        visibility = View.GONE
        resetViews()
        val action = taskEndAction
        taskEndAction = null
        action?.invoke()
    }

    companion object {
        @JvmStatic
        fun animateNameIn(view: LinkSucAnimationView) {
            val name = view.nameView
            val set = AnimatorSet()
            set.playTogether(
                ObjectAnimator.ofFloat(name, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(name, "translationY", name.height / 2f, 0f)
            )
            set.duration = 200
            set.addListener(AnimEndListener(view))
            set.start()
        }
    }
}
