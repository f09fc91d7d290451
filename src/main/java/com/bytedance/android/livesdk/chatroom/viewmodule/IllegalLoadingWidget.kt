/*
 * Plays a looping Lottie loading animation in response to remind-message layer events. onInit
 * finds the animation view in the container, onBind loads the image folder and JSON asset and
 * turns on looping, and onEvent starts or stops the animation by the message's block type. The
 * event path relies on onInit and onBind having run; until then animationView is null and every
 * call on it is skipped.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.remind.RemindMessageEvent
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent
import app.common.util.isAnchor
import app.common.util.CoroutineUtils

class IllegalLoadingWidget : LiveRecyclableWidget() , ElementEventResolver {
    @JvmField
    var animationView: LottieAnimationView? = null
    /**
     * Declares RemindMessageEvent as the only event type this widget resolves, unless a patch
     * returns another list; onEvent is written for that type alone.
     */
    override fun resolvableEvents(): List<Class<out LayerEvent>> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, IllegalLoadingWidget.changeQuickRedirect, false, 44780)
        if (result.isSupported) return result.result as List<Class<out LayerEvent>>
        return CoroutineUtils.listOf(RemindMessageEvent::class.java)
    }

    override fun onInit(objects : Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf(objects), this, IllegalLoadingWidget.changeQuickRedirect, false, 44781).isSupported) return
        animationView = this.containerView.findViewById(R.id.illegal_shadow_animation)
    }

    override fun onBind(objects : Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf(objects), this, IllegalLoadingWidget.changeQuickRedirect, false, 44782).isSupported) return
        // Each step rechecks animationView, so a layout without the view leaves the widget silent
        // instead of failing.
        if (animationView != null) {
            animationView!!.setImageAssetsFolder("images/")
        }
        if (animationView != null) {
            animationView!!.setAnimation("illegal_live_shadow_loading.json")
        }
        if (animationView != null) {
            animationView!!.loop(true)
        }
    }

    /**
     * No release work: the widget holds no subscriptions, and the animation is stopped only by a
     * type 3 event.
     */
    override fun onReleaseData() {}
    override fun getLayoutId()  : Int  {
        return R.layout.garvinia_layout_illegalloading
    }

    override fun onEvent(event : LayerEvent ) {
        if (PatchProxy.proxy(arrayOf(event), this, IllegalLoadingWidget.changeQuickRedirect, false, 44779).isSupported) return
        when (event) {
            is RemindMessageEvent -> {
                // Block types other than 2 and 3 leave the animation untouched.
                when (event.remindMessage.blockType) {
                    // 显示加载动画
                    2 -> {
                        // The animation is shown only in the anchor's room; hiding at type 3 has
                        // no such check, so it always runs.
                        if (dataCenter.isAnchor(false)) {
                            if (animationView != null) {
                                // 0 is View.VISIBLE; the view is made visible before playback
                                // starts.
                                animationView!!.setVisibility(0)
                            }
                            if (animationView != null) {
                                animationView!!.playAnimation()
                            }
                        }
                    }
                    // 隐藏并停止加载动画
                    3 -> {
                        if (animationView != null) {
                            // 8 is View.GONE; hiding and cancelling together stop the loop that
                            // onBind enabled with loop(true).
                            animationView!!.setVisibility(8)
                        }
                        if (animationView != null) {
                            animationView!!.cancelAnimation()
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
