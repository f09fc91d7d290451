/*
 * Shows a ticket-style overlay with a title and optional subtitle, then fades it out, in response
 * to profile events from the user-info view model. onCreate subscribes two handlers to the profile
 * context's showProfileView and showProfileViewAnim events and registers a PromptMessageHandler
 * for IM messages. showAnimation fills the text, hides the user name layout and runs a single
 * reusable alpha animator kept in animator, reporting its progress through profileContext
 * channels. onPause clears disposables, cancels any fade, dismisses the widget and releases the
 * handler.
 */
package com.bytedance.android.live.room.navi.userinfo.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.TextView

import com.bytedance.android.live.room.impl.R
import com.bytedance.android.live.room.navi.userinfo.element.BaseElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.text2.TextPieceHelper
import room.userinfo.element.UserInfoAbility
import app.live.userinfo.binding.ProfileAnimShowHandler
import app.live.userinfo.binding.ProfileMessageHandler
import app.live.userinfo.follow.PromptMessageHandler
import app.userinfo.widget.UserInfoViewWidget
import app.userinfo.model.UserInfoProfileAnimModel

/**
 * addTicketLayout is the only view that is animated, and numberView and nameView are looked up
 * inside it.
 */
class UserInfoProfileAnimElement(userInfoAbility: UserInfoAbility, @JvmField val addTicketLayout: ViewGroup) : BaseElement(userInfoAbility) {
    /**
     * Built on the first showAnimation call and reused after that. onPause sets it to null, so the
     * next call builds a new animator with a new listener.
     */
    @JvmField var animator: ValueAnimator? = null
    @JvmField var numberView: TextView? = null
    @JvmField var nameView: TextView? = null
    /**
     * Set in onCreate and released in onPause. While it is null, the release step is skipped.
     */
    @JvmField var profileHandler: PromptMessageHandler? = null

    override fun bindViews() {
        // Each method first calls PatchProxy.proxy with its own id, and returns at once when the
        // result isSupported.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32143).isSupported) {
            return
        }
        // Until this runs, both views are null and showAnimation skips writing the text.
        numberView = addTicketLayout.findViewById(R.id.add_ticket_number)
        nameView = addTicketLayout.findViewById(R.id.add_ticket_name)
    }

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32144).isSupported) {
            return
        }
        observe()
        val promptMessageHandler = PromptMessageHandler(dataCenter, userInfoVM)
        promptMessageHandler.addIMListener()
        this.profileHandler = promptMessageHandler
    }

    private fun observe() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32150).isSupported) {
            return
        }
        val viewModel = userInfoVM.profileContext
        subscribeElement(viewModel.showProfileView.onEvent(), ProfileMessageHandler(this))
        subscribeElement(viewModel.showProfileViewAnim.onEvent(), ProfileAnimShowHandler(this))
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32146).isSupported) {
            return
        }
        // The widget is dismissed only when an animator existed. With no animator, only the
        // handler is released.
        disposables.clear()
        val valueAnimator = animator
        if (valueAnimator != null) {
            if (valueAnimator != null) {
                // If the fade has started, cancel runs onAnimationCancel, which hides the layout
                // and sets the name layout's visibility to 0.
                valueAnimator.cancel()
            }
            animator = null
            val userInfoViewWidget = userInfoVM.areaContext.getService(UserInfoViewWidget::class.java)
            if (userInfoViewWidget != null) {
                userInfoViewWidget.dismiss()
            }
        }
        val promptMessageHandler = profileHandler
        if (promptMessageHandler != null) {
            promptMessageHandler.release()
        }
    }

    fun showAnimation(model: UserInfoProfileAnimModel) {
        if (PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 32147).isSupported) {
            return
        }
        // Both values go to the Animator API in milliseconds. For example, duration 3000 and
        // startDelay 2000 keep the layout fully opaque for 2 s, fade it to 0 over 3 s, and then
        // the end listener hides it.
        val duration = model.duration
        val animatorDelay = model.startDelay
        val title = model.title
        val subTitle = model.subTitle
        val animator = this.animator
        if (animator == null) {
            val objectAnimator = ObjectAnimator.ofFloat(addTicketLayout, "alpha", 1.0f, 0.0f)
            objectAnimator.setDuration(duration)
            objectAnimator.setStartDelay(animatorDelay)
            objectAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 32142).isSupported) {
                        return
                    }
                    // Alpha is reset before the layout is hidden, so the view is left opaque for
                    // its next use.
                    addTicketLayout.setAlpha(1.0f)
                    addTicketLayout.setVisibility(8)
                    userInfoVM.profileContext.onAnimEnd.send(Unit)
                }

                override fun onAnimationStart(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 32141).isSupported) {
                        return
                    }
                    super.onAnimationStart(animation)
                    userInfoVM.profileContext.onAnimStar.send(Unit)
                }

                // On cancel the layout is hidden and the name layout's visibility is set to 0, the
                // same value as View.VISIBLE, while onAnimEnd is not sent; only a completed fade
                // sends onAnimEnd.
                override fun onAnimationCancel(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 32140).isSupported) {
                        return
                    }
                    addTicketLayout.setAlpha(1.0f)
                    addTicketLayout.setVisibility(8)
                    userInfoVM.widgetContext.userNameLayoutVisibility.value = 0
                }
            })
            this.animator = objectAnimator
        } else if (animator != null) {
            // Reuse path: cancel can fire onAnimationCancel, which hides the layout and sets the
            // name visibility to 0. The steps below immediately switch the name visibility back to
            // 4 and make the layout visible again.
            animator.cancel()
            animator.setDuration(duration)
            animator.setStartDelay(animatorDelay)
        }
        // The name layout's visibility is set to 4 (View.INVISIBLE) while the ticket layout is
        // shown (0, View.VISIBLE); 8 in the listeners is View.GONE.
        userInfoVM.widgetContext.userNameLayoutVisibility.value = 4
        addTicketLayout.setVisibility(0)
        addTicketLayout.setAlpha(1.0f)
        val textView = numberView
        if (textView != null) {
            // The title is always written, with null passed as the second argument to
            // buildMessageText.
            textView.setText(TextPieceHelper.buildMessageText(title, null).text)
        }
        // A null subTitle leaves nameView showing whatever text it had before.
        if (subTitle != null) {
            val subTitleView = nameView
            if (subTitleView != null) {
                subTitleView.setText(TextPieceHelper.buildMessageText(subTitle, null).text)
            }
        }
        // startAnim is sent before start() so observers hear it ahead of any listener event,
        // including an immediate start when the delay is zero.
        userInfoVM.profileContext.startAnim.send(Unit)
        // The field is read again because the earlier local is null on the first call, when the
        // animator was only just created.
        val valueAnimator = this.animator
        if (valueAnimator != null) {
            valueAnimator.start()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
