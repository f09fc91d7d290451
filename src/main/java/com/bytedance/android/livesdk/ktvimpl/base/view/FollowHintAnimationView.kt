/*
 * Hosts an inflated follow-hint layout and two animation holders built on it, one for text and one
 * for the eye. inflateHintView must run before the holders exist. Until then
 * setFollowHintAnimListener does nothing, and detaching has nothing to reset.
 */
package com.bytedance.android.livesdk.ktvimpl.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.ktv.groupdialog.FollowEyeHolder
import app.ktv.groupdialog.FollowTextHolder
import app.ktv.groupdialog.LyricsCallback

class FollowHintAnimationView : FrameLayout {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var hintView: View? = null
    var hintAnimHelper: FollowTextHolder? = null
    var followAnimHelper: FollowEyeHolder? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    private val resourceLayout: Int
        get() = R.layout.garvinia_view_radio_ktv_feed_view_follow_hint_anim_view

    fun inflateHintView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74650).isSupported) {
            return
        }
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // hintView is the FrameLayout itself; calling again adds another copy and replaces both
        // holders.
        hintView = inflate(context, resourceLayout, this)
        hintAnimHelper = FollowTextHolder(hintView!!)
        followAnimHelper = FollowEyeHolder(hintView!!)
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74652).isSupported) {
            return
        }
        // Both holders are reset after the superclass detach handling.
        super.onDetachedFromWindow()
        hintAnimHelper?.reset()
        followAnimHelper?.reset()
    }

    fun setFollowHintAnimListener(listener: LyricsCallback) {
        val proxy = PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 74645)
        if (proxy.isSupported) {
            return
        }
        // The same listener is added to both holders.
        hintAnimHelper?.addUiChangeListener(listener)
        followAnimHelper?.addUiChangeListener(listener)
    }
}
