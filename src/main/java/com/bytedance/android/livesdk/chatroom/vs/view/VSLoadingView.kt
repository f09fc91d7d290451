/*
 * Shows a loading state made of a spinner, a message, a landscape background image and a back
 * icon, governed by the LIVE_VS_PERFORMANCE_OPT setting. The flag vsLandscapeBackgroundOpt decides
 * when the background URL is requested: at construction when it is false, otherwise only in
 * showBackground. updateBackground hides the background and back icon, and showBackground reveals
 * both. The spinner is switched separately by showLoading and hideLoading. prepare, setText and
 * setTextColor make the view and spinner visible without starting the animation.
 */
package com.bytedance.android.livesdk.chatroom.vs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.ui.DouyinLoadingLayout
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys

import app.common.image.ImageLoader
import app.vs.paidhint.ContextClickListener
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible

class VSLoadingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val switchText: TextView
    private val landscapeBgView: HSImageView
    private val backIconView: ImageView
    private val switchIcon: DouyinLoadingLayout


    init {
        LayoutInflater.from(getContext()).inflate(R.layout.garvinia_vs_end_loading_switch_view, this, true)
        switchText = findViewById(R.id.vs_end_loading_switch_tv)
        landscapeBgView = findViewById(R.id.iv_landscape_bg)
        backIconView = findViewById(R.id.iv_back_icon)
        switchIcon = findViewById(R.id.vs_end_loading_switch_icon)

        // The setting is read on each call here, in updateBackground and in showBackground, not
        // kept in a field.
        val vsPerformanceOpt = LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value
        if (vsPerformanceOpt.vsLandscapeBackgroundOpt == false) {
            ImageLoader.showUrlWithPlaceholder(landscapeBgView, LiveConfigSettingKeys.VS_LOADING_BG.value, R.color.garvinia_std_bg_inverse)
        }

        backIconView.setOnClickListener(ContextClickListener(context))
        // Leaves the background and back icon hidden until showBackground is called.
        updateBackground()
    }


    fun updateBackground() {
        val vsPerformanceOpt = LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value
        // GONE drops the background from layout, while INVISIBLE keeps its measured space.
        if (vsPerformanceOpt.vsLoadingBackgroundOpt) {
            landscapeBgView.setVisibilityGone()
        } else {
            landscapeBgView.setVisibilityInvisible()
        }

        backIconView.setVisibilityInvisible()
    }

    fun hideLoading() {
        // Hiding also stops the animation; showLoading starts it again.
        switchIcon.visibility = View.GONE
        switchIcon.stopAnimation()
    }

    fun showBackground() {
        val vsPerformanceOpt = LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value
        if (vsPerformanceOpt.vsLandscapeBackgroundOpt) {
            ImageLoader.showUrlWithPlaceholder(landscapeBgView, LiveConfigSettingKeys.VS_LOADING_BG.value, R.color.garvinia_std_bg_inverse)
        }
        landscapeBgView.setVisibilityVisible()
        backIconView.setVisibilityVisible()
    }

    fun showLoading() {
        switchIcon.visibility = View.VISIBLE
        switchIcon.startAnimation()
    }

    /**
     * Replaces the ContextClickListener set in init, and hideCloseButton does not put it back.
     */
    fun showCloseButton(listener: View.OnClickListener) {
        backIconView.setOnClickListener(listener)
        backIconView.setVisibilityVisible()
    }

    fun hideCloseButton() {
        backIconView.setVisibilityInvisible()
    }

    /**
     * Unlike showLoading, this makes the spinner visible without starting its animation.
     */
    fun prepare() {
        setVisibilityVisible()
        switchIcon.visibility = View.VISIBLE
    }

    fun stopLoadingAnimation() {
        switchIcon.stopAnimation()
    }

    fun setText(text: String) {
        setVisibilityVisible()
        switchIcon.visibility = View.VISIBLE
        switchText.text = text
    }

    fun setTextColor(color: Int) {
        setVisibilityVisible()
        switchIcon.visibility = View.VISIBLE
        switchText.setTextColor(ScreenUtils2.getColor3(color))
    }
}
