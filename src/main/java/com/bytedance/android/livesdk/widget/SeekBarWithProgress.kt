/*
 * Combines a seek bar with a text label that shows the progress value and sits centered over the
 * thumb. The layout is inflated into this frame, and the bar's change events go to a
 * SeekBarListenerProxy built from this view; a listener set by callers is only stored in
 * onSeekBarChangeListener.
 */
package com.bytedance.android.livesdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import app.live.ui2.SeekBarListenerProxy
import com.bytedance.android.live.ui.R
import com.bytedance.common.utility.UIUtils
import kotlinx.android.synthetic.main.ttlive_seekbar_with_progress.view.*

class SeekBarWithProgress(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    internal var onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null

    // Lazily fixed to false, so the non-horizontal layout is always inflated and the label is
    // always repositioned.
    private val isHorizontalLayout: Boolean by lazy { false }

    init {
        LayoutInflater.from(context)
            .inflate(
                if (isHorizontalLayout) R.layout.garvinia_seekbar_with_progress_horizontal else R.layout.garvinia_seekbar_with_progress,
                this
            )
        seek_bar_with_progress.setOnSeekBarChangeListener(SeekBarListenerProxy(this))
    }

    fun setProgress(progress: Int) {
        seek_bar_with_progress.progress = progress
        setProgressText(progress)
    }


    internal fun setProgressText(progress: Int) {
        seek_bar_progress_tv.text = progress.toString()
        // 如果是横向布局则不需要移动thumb
        if (isHorizontalLayout) return
        // 文本宽度尚未测量时，等布局完成后再更新位置
        if (seek_bar_progress_tv.width == 0) {
            // A width of zero means the label has not been laid out yet; posting defers the
            // placement until after the pending layout pass.
            seek_bar_progress_tv.post { updateThumbPosition(progress) }
            return
        }
        updateThumbPosition(progress)
    }

    private fun updateThumbPosition(progress: Int) {
        val thumbSize: Float = UIUtils.dip2Px(context, 21f)
        val progressTextWidth = seek_bar_progress_tv.width
        // Assumes progress 0..100 across the track, inset by one thumb size at each end; with bar
        // x 0, width 242px, thumb 21px, progress 50 and label width 20px, x = 21 + 100 - 10 = 111.
        seek_bar_progress_tv.x =
            seek_bar_with_progress.x + thumbSize + progress / 100f * (seek_bar_with_progress.width - thumbSize * 2) - progressTextWidth / 2f
    }

    val progress: Int
        get() {
            return seek_bar_with_progress.progress
        }

    fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener) {
        onSeekBarChangeListener = l
    }
}
