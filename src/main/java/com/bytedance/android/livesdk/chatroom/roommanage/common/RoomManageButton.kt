/*
 * Shows a framed button whose text and background follow a two-valued state, taking its texts from
 * a replaceable config. showHandle, showReHandle and each config assignment call refresh, so the
 * text and background match the latest state and config after each of these calls. setStyle can
 * then override text color and background, but the next refresh sets a state background again.
 * Clicks go through a debounced ManageButtonClickAction that receives this button.
 */
package com.bytedance.android.livesdk.chatroom.roommanage.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.android.livesdk.R
import app.ui.util.debounceClick
import app.live.roommanage.ui.ManageButtonClickAction

class RoomManageButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val textView: TextView

    // 0: handle, 1: re-handle
    var state: Int = 0
        private set

    var handleListener: HandleListener? = null
    /**
     * The initial empty config does not pass through this setter, so its texts are not applied
     * until a later refresh.
     */
    var config = ButtonConfig("", "")
        set(value) {
            field = value
            refresh()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_layout_live_room_manage_button, this, true)
        textView = findViewById(R.id.tv_button) as TextView
        setOnClickListener(debounceClick(onClick = ManageButtonClickAction(this)))
    }

    fun showReHandle() {
        state = 1
        refresh()
    }

    fun showHandle() {
        state = 0
        refresh()
    }

    private fun refresh() {

        // Any state other than 0 or 1 would leave text and background unchanged, but only 0 and 1
        // are ever assigned here.
        when (state) {
            0 -> {
                textView.text = config.handleText
                setBackgroundResource(R.drawable.garvinia_live_room_manage_handle_bg)
            }

            1 -> {
                textView.text = config.reHandleText
                setBackgroundResource(R.drawable.garvinia_live_room_manage_re_handle_bg)
            }
        }
    }

    fun setStyle(style: ButtonStyle) {
        val textColor = style.textColor
        // A color of 0 counts as "keep the current color", so fully transparent black cannot be
        // set through this method.
        if (textColor != 0) {
            textView.setTextColor(textColor)
        }

        // A null background keeps the current one.
        style.background?.let { background = it }
    }


    interface HandleListener {
        fun onHandle()

        fun onReHandle()
    }

    class ButtonConfig(val handleText: CharSequence, val reHandleText: CharSequence)

    class ButtonStyle(val textColor: Int, val background: Drawable?)
}
