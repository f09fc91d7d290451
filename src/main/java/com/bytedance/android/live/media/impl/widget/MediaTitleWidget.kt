/*
 * Shows the room's title in a horizontal scroll view, with a maximum width of 200 dp. Binding sets
 * the title on both the visible view and a measuring view. It then posts TitleEllipsisRunnable on
 * the measuring view, so the runnable runs after that view has been laid out. onReleaseData
 * cancels the title animator and scrolls back to the start, so a recycled widget does not keep
 * moving.
 */
package com.bytedance.android.live.media.impl.widget

import android.animation.ValueAnimator
import android.graphics.Paint
import android.widget.HorizontalScrollView
import android.widget.TextView
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.media.impl.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import live.media.anchor.widget.TitleEllipsisRunnable

class MediaTitleWidget : LiveRecyclableWidget() {

    var titleScrollView: HorizontalScrollView? = null
    var titleAnimator: ValueAnimator? = null
    var titleMaxWidth = 0
    private var titleView: TextView? = null
    private var measureView: TextView? = null

    override fun getLayoutId(): Int = R.layout.garvinia_media_title_widget

    override fun onInit(args: Array<out Any?>?) {
        titleScrollView = findViewById(R.id.sv_media_title)
        titleView = findViewById(R.id.media_title)
        measureView = findViewById(R.id.media_title_measure)
        titleMaxWidth = UIUtils.dip2Px(context, 200f).toInt()
    }

    override fun onBind(args: Array<out Any?>?) {
        val title = dataCenter.get<Room?>("data_room", null)?.title ?: return
        val title1 = titleView ?: return
        val measure = measureView ?: return
        title1.text = title
        measure.text = title
        measure.post(TitleEllipsisRunnable(this, measure, title1))
    }

    override fun onReleaseData() {
        titleAnimator?.cancel()
        titleAnimator = null
        titleScrollView?.scrollTo(0, 0)
    }

    /**
     * Counts how many spaces fill the width left after visibleText. For example, maxWidth 200 px,
     * text 150 px and a 5 px space give 10 spaces. A space with no width, or text at or past
     * maxWidth, gives an empty string.
     */
    fun getPaddingString(visibleText: String, maxWidth: Int, paint: Paint): String {
        val spaceWidth = paint.measureText(" ")
        if (spaceWidth <= 0f) {
            return ""
        }
        val count = ((maxWidth - paint.measureText(visibleText)) / spaceWidth).toInt()
        return if (count > 0) " ".repeat(count) else ""
    }
}
