/*
 * Inflates the link alert layout into this frame and exposes its accept text and avatar image,
 * letting callers resize the avatar to one of four fixed square sizes. The init block runs after
 * the constructor's super call, so both views are looked up once, at construction, before any size
 * method can use them.
 */
package com.bytedance.android.live.renberex.chatroom.chatroom.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.common.util.dpToPxInt

import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ChatRoomLinkAlertView : FrameLayout {

    lateinit var acceptView: TextView
    lateinit var avatarView: ImageView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.garvinia_room_link_alert_animation_view, this, true)
        initView()
    }

    private fun initView() {
        // When PatchProxy reports the call as supported, the method returns early and the two
        // findViewById lookups below are skipped.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 15885).isSupported) {
            return
        }
        acceptView = findViewById<View>(R.id.tv_accept) as TextView
        avatarView = findViewById<View>(R.id.iv_avatar) as ImageView
    }

    fun applyLinkRoomAvatarSize() {
        setAvatarSize(36)
    }

    fun applyDefaultAvatarSize() {
        setAvatarSize(32)
    }

    fun applySmallAvatarSize() {
        setAvatarSize(24)
    }

    fun applyMediumAvatarSize() {
        setAvatarSize(28)
    }

    /**
     * Converts the dp value to pixels and writes the same value to width and height, then
     * reassigns layoutParams so the view requests a new layout. avatarView must already be set by
     * initView.
     */
    private fun setAvatarSize(sizeDp: Int) {
        val size = sizeDp.dpToPxInt()
        val params = avatarView.layoutParams
        params.width = size
        params.height = size
        avatarView.layoutParams = params
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
