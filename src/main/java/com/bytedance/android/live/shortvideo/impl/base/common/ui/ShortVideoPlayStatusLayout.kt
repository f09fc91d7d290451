/*
 * Overlays playback status on a short video. The init block inflates the layout before the view
 * properties below are initialized, so each findViewById finds a child of that layout. start and
 * pause switch the playing flag and the paused hint. setData loads a blurred avatar of the room
 * owner, and showLeaveView shows or hides it together with the leave tips.
 */
package com.bytedance.android.live.shortvideo.impl.base.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.ui.R
import com.bytedance.android.livesdk.common.AnchorPauseTipsView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.image.ImageLoader
import app.ui.util.BlurProcessor
import app.common.util.ResUtil

class ShortVideoPlayStatusLayout : ConstraintLayout {

    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0)

    init {
        ViewGroup.inflate(context, R.layout.garvinia_view_short_video_play_status, this)
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so moving these
     * lookups above the init block would search for views before the layout is inflated.
     */
    val animView: View = findViewById(R.id.v_anim)

    val textView: TextView = findViewById(R.id.tv_text)

    val leaveView: AnchorPauseTipsView = findViewById(R.id.leave_view)

    val leaveViewBackground: HSImageView = findViewById(R.id.leave_view_bg)

    var playing = false

    fun setData(room: Room) {
        // When PatchProxy reports the call as supported, the method returns without loading the
        // image.
        if (PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 32753).isSupported) {
            return
        }
        val screenWidth = ResUtil.getSystemScreenWidth()
        val screenHeight = ResUtil.getSystemScreenHeight()
        // Screen aspect ratio passed to the blur, for example 1080 by 1920 gives 0.5625.
        val ratio = screenWidth.toFloat() / screenHeight
        ImageLoader.showModelHSListener(
            leaveViewBackground,
            room.owner.avatarMedium,
            BlurProcessor(2, ratio, null)
        )
    }

    /** Playback runs again: the paused hint goes away. */
    fun start() {
        playing = true
        // Only alpha is animated, so animView stays visible at zero alpha until pause resets it.
        animView.animate().alpha(0f).setInterpolator(interpolator).start()
        textView.visibility = View.GONE
    }

    /** Playback paused: the hint shows over the video. */
    fun pause() {
        playing = false
        // Cancelling first stops a running fade from overriding the alpha of 1 set below.
        animView.animate().cancel()
        animView.alpha = 1f
        animView.visibility = View.VISIBLE
        textView.setText(R.string.r48_renberex_short_video_paused)
        textView.visibility = View.VISIBLE
    }

    /** The anchor left (or came back): the pause tips and the blurred avatar behind them show or hide. */
    fun showLeaveView(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        leaveView.visibility = visibility
        leaveViewBackground.visibility = visibility
    }

    private companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val interpolator: Interpolator
            get() {
                val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32748)
                return if (proxy.isSupported) {
                    proxy.result as Interpolator
                } else PathInterpolator(0.4f, 0.8f, 0.74f, 1.0f)
            }
    }
}
