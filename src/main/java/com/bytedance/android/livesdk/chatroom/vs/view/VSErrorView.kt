/*
 * Inflates an error layout into this frame and exposes a hint text, a retry action and a back
 * icon. setText both shows the whole view and sets the message, and setRetryListener wraps a
 * lambda so each tap on the retry label runs it. The back icon gets its click handler at
 * construction.
 */
package com.bytedance.android.livesdk.chatroom.vs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.android.livesdk.chatroom.vs.R

import app.vs.paidhint.NoOpClickListener
import app.vs.paidhint.PlayerClickListener
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible

/**
 * 错误view
 */
class VSErrorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val errorHintView: TextView
    private val retryView: TextView
    private val backIconView: ImageView

    /**
     * Uses INVISIBLE rather than GONE, so the icon keeps its place in the layout.
     */
    fun hideBackIcon() {
        backIconView.setVisibilityInvisible()
    }

    fun showBackIcon() {
        backIconView.setVisibilityVisible()
    }

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.garvinia_widget_video_error_container, this, true)
        errorHintView = findViewById(R.id.tv_error_hint)
        retryView = findViewById(R.id.tv_retry)
        backIconView = findViewById(R.id.iv_back_icon)
        backIconView.setOnClickListener(PlayerClickListener(context))
        // 加一个空点击事件, 防止被穿透
        setOnClickListener(NoOpClickListener)
    }

    /**
     * Replaces any retry listener set before, since a view holds one click listener.
     */
    fun setRetryListener(retry: () -> Unit) {
        retryView.setOnClickListener(RetryClickListener(retry))
    }

    /**
     * Showing the view happens here, so calling setText alone is enough to display an error.
     */
    fun setText(text: String) {
        setVisibilityVisible()
        errorHintView.text = text
    }

    class RetryClickListener(val retry: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            retry()
        }
    }

}
