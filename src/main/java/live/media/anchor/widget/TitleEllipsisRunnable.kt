/*
 * Runs after layout to check whether the title was cut off on the first line of a measuring view,
 * and if so turns the title into a scrolling marquee. It reads the ellipsis position from the
 * measure view, rebuilds the title with trailing padding, then starts a linear animator stored on
 * the widget that scrolls the title's scroll view across the full text width. A null layout skips
 * everything except hiding the measure view.
 */
package live.media.anchor.widget

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.bytedance.android.live.media.impl.widget.MediaTitleWidget

//是否确实超过了最大行
//字符串的某些尾部已被替换为省略号character.
class TitleEllipsisRunnable(
    val titleWidget: MediaTitleWidget,
    val measureView: TextView,
    val titleView: TextView

) : Runnable {


    override fun run() {
        val layout = measureView.layout
        // This is the number of characters shown before the ellipsis on the first line. It is 0
        // when nothing was cut, so the check below then skips scrolling.
        val visibleLength = layout?.getEllipsisStart(0)
        measureView.visibility = View.GONE
        if (visibleLength != null && visibleLength > 0 && visibleLength < titleView.getText().length && titleWidget.titleScrollView != null) {

            /** 当且仅当确实超过了最大行并产生了省略号 下面才进行文字滚动并加入尾部padding避免头尾接在一起。*/
            if (measureView.paint != null) {
                //加入尾部padding
                /**使文字滚动后末尾不会接到前部*/
                titleWidget.run {
                    val toDrawString =
                        "${titleView.getText()}       ${
                            titleWidget.getPaddingString(
                                titleView.getText().subSequence(0, visibleLength).toString(),
                                titleWidget.titleMaxWidth,
                                measureView.paint
                            )
                        }"

                    titleView.setText(toDrawString)
                    //获取所画文字宽度
                    titleWidget.titleScrollView?.let { titleScrollView1 ->
                        val textLen =
                            (titleView.paint?.measureText(toDrawString) ?: 0f).toInt()
                        // Animates the horizontal scroll offset in pixels, from 0 to the width of
                        // the whole padded text.
                        titleAnimator = ValueAnimator.ofInt(0, textLen)
                        titleAnimator?.addUpdateListener { animation ->
                            val value = animation.animatedValue as Int
                            titleScrollView1?.scrollTo(value, 0)
                        }
                        titleAnimator?.setInterpolator(LinearInterpolator())
                        //按单字宽度换算滚动时长
                        val charWidth = (titleView.paint?.measureText("\u6b63") ?: 0f).toInt()
                        // For example, text 1300 px wide with 20 px characters counts as 65
                        // characters, giving 1300 / 20 × 20000 / 65 = 20000 ms.
                        titleAnimator?.setDuration((textLen.toFloat() / charWidth * (20000f / 65)).toLong()) //20秒65字
                        titleAnimator?.start()
                    }
                }
            }
        }
    }
}
