package com.bytedance.android.live.renberex.chatroom.chatroom.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.live.interaction.ActionListener

class SeatAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var avatarWidth = 0
    var avatarHeight = 0
    var animWidth = 0
    var animHeight = 0
    var emojiWidth = 0
    var emojiHeight = 0

    private var guestAvatar: View? = null
    private var guestName: TextView? = null
    var linkSucAnimCallback: LinkSucAnimationView.Callback2? = null
    private var emojiCallback: ActionListener? = null
    private var isAudio = false
    var animCount = 0
    var enableScale = true

    val linkSucAnimView = LinkSucAnimationView(context)

    init {
        addView(linkSucAnimView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun updateVisibility(visibility: Int, withAnim: Boolean) {
        if (withAnim && visibility == View.VISIBLE && this.visibility != View.VISIBLE) {
            alpha = 0f
            this.visibility = visibility
            animate().alpha(1f).setDuration(200).start()
        } else {
            animate().cancel()
            alpha = 1f
            this.visibility = visibility
        }
    }

    fun setGuestAvatar(view: View) {
        guestAvatar = view
    }

    fun setGuestName(view: TextView) {
        guestName = view
    }

    fun setLinkSucCallback(callback: LinkSucAnimationView.Callback2) {
        linkSucAnimCallback = callback
        linkSucAnimView.callback = callback
    }

    fun setEmojiCallback(callback: ActionListener) {
        emojiCallback = callback
    }

    fun setAudio(audio: Boolean) {
        isAudio = audio
    }

    fun setAnimSize(count: Int, enableScale: Boolean) {
        animCount = count
        this.enableScale = enableScale
    }

    fun updateSize(width: Int, height: Int) {
        animWidth = width
        animHeight = height
        val params = linkSucAnimView.layoutParams
        params.width = width
        params.height = height
        linkSucAnimView.layoutParams = params
    }
}
