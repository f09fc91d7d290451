/*
 * Shows a follow hint inside a FrameLayout. inflateHintLayout picks a layout from the mode, the
 * enlarge flag and the flow item types, inflates it into this view and wraps it in two holders.
 * startHintAnimations, setFollowHintAnimListener and onDetachedFromWindow forward to both holders.
 * Until inflation the holders are null, so those calls do nothing and inflateHintLayout must run
 * first. updateVisibility handles showing and hiding on its own, with an optional fade.
 */
package com.bytedance.android.live.renberex.chatroom.chatroom.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import app.pk.model.dto.SytatoRoomChecker
import app.live.seat.animation.EnlargeListener
import app.live.linksuccess.FollowEyeHolder
import app.live.linksuccess.FollowTextHolder

class FollowHintAnimationView : FrameLayout {

    /**
     * Set only by inflateHintLayout, and reading it earlier throws. Because inflate is given this
     * view as root, it returns the root, so hintView is this container.
     */
    lateinit var hintView: View
    /**
     * Null until inflateHintLayout runs, and each use goes through ?. so calls made earlier are
     * silently skipped.
     */
    var gifHintHolder: FollowTextHolder? = null
    var textHintHolder: FollowEyeHolder? = null

    /**
     * The only constructor needs attrs, so the view is built from XML with defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    fun inflateHintLayout(
        sytaToLayoutMode: Int,
        recommendLayoutMode: Int = 24,
        enlarge: Boolean,
        flowItemType: List<Int>? = null
    ) {
        // The enlarge flag is passed as byte 1 or 0. When PatchProxy reports the call as
        // supported, inflation and holder creation are skipped.
        if (PatchProxy.proxy(
                arrayOf(sytaToLayoutMode, recommendLayoutMode, (if (enlarge) 1 else 0).toByte(), flowItemType),
                this, changeQuickRedirect, false, 15955
            ).isSupported
        ) {
            return
        }
        // The chosen layout is attached as children of this view.
        hintView = inflate(
            context, getInflateId(
                sytaToLayoutMode, recommendLayoutMode, enlarge, flowItemType
            ), this
        )
        gifHintHolder = FollowTextHolder(hintView)
        textHintHolder = FollowEyeHolder(hintView)
    }

    // Picks the hint layout for the given link-mic layout mode.
    private fun getInflateId(
        sytaToLayoutMode: Int,
        recommendLayoutMode: Int,
        enlarge: Boolean,
        flowItemType: List<Int>? = null
    ): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(sytaToLayoutMode, recommendLayoutMode, (if (enlarge) 1 else 0).toByte(), flowItemType),
            this, changeQuickRedirect, false, 15950
        )
        // A supported PatchProxy result supplies the layout id, cast to Int, instead of the mode
        // table.
        return if (result.isSupported) {
            result.result as Int
        } else when (sytaToLayoutMode) {
            5 ->
                if (SytatoRoomChecker.isValidMode(recommendLayoutMode)) R.layout.garvinia_view_radio_guest_follow_hint_anim_view_large
                else R.layout.garvinia_view_radio_guest_follow_hint_anim_view
            8 ->
                if (enlarge) R.layout.garvinia_view_video_enlarge_follow_hint_anim_view else R.layout.garvinia_view_video_equal_follow_hint_anim_view
            9 -> R.layout.garvinia_view_radio_ktv_follow_hint_anim_view
            // With a type-13 flow item, enlarge picks the window_c layout and otherwise the window
            // guest layout. Without one, the equal layout is used whatever enlarge is.
            12 ->
                if (SytatoRoomChecker.hasType13(flowItemType)) {
                    if (enlarge) R.layout.garvinia_view_video_equal_window_c_follow_hint_anim_view else R.layout.garvinia_view_video_equal_window_guest_follow_hint_anim_view
                } else {
                    R.layout.garvinia_view_video_equal_follow_hint_anim_view
                }
            13 ->
                if (enlarge) R.layout.garvinia_view_video_enlarge_follow_hint_anim_view else R.layout.garvinia_view_video_equal_follow_hint_anim_view
            // Mode 14 and any unlisted mode, for example 3, get the same equal layout.
            14 -> R.layout.garvinia_view_video_equal_follow_hint_anim_view
            else -> R.layout.garvinia_view_video_equal_follow_hint_anim_view
        }
    }

    fun startHintAnimations() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 15949).isSupported) {
            return
        }
        gifHintHolder?.startAnimation()
        textHintHolder?.startAnimation()
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 15958).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // The parent is detached first, then both holders cancel so no animation keeps running
        // after removal.
        gifHintHolder?.cancelAnim()
        textHintHolder?.cancelAnim()
    }

    /** Shows or hides the hint; with [withAnim] a hint that appears fades in. */
    fun updateVisibility(visibility: Int, withAnim: Boolean) {
        // The fade runs only when the view turns visible from another state. If it is already
        // visible, the else branch snaps alpha to 1.
        if (withAnim && visibility == View.VISIBLE && this.visibility != View.VISIBLE) {
            alpha = 0f
            this.visibility = visibility
            animate().alpha(1f).setDuration(200).start()
        } else {
            // Cancelling the fade stops a running animation from later changing alpha after this
            // branch fixes it at 1.
            animate().cancel()
            alpha = 1f
            this.visibility = visibility
        }
    }

    fun setFollowHintAnimListener(followHintAnimListener: EnlargeListener) {
        if (PatchProxy.proxy(
                arrayOf<Any>(followHintAnimListener), this, changeQuickRedirect, false, 15954
            ).isSupported
        ) {
            return
        }
        // The same listener goes to both holders. Before inflation it is dropped.
        gifHintHolder?.addAnimEffectStep(followHintAnimListener)
        textHintHolder?.addAnimEffectStep(followHintAnimListener)
    }

    companion object {

        /**
         * JvmField makes it a static field, which every method passes to PatchProxy.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
