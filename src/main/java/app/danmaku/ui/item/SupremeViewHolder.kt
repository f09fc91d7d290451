/*
 * Looks up, once, the views of a supreme barrage layout: eleven StrokeColorTextView attachments in
 * three rows of four, three and four, plus the main area and the first and third row containers.
 * The init block gives each attachment a fixed opacity of 0.7, 0.8 or 1.0, chosen so that
 * neighbours in a row never share a value. attachViews holds the same eleven views row by row, so
 * code can treat them as a group. supremeDanmaku starts null, and the view is attached by whoever
 * sets it.
 */
package app.danmaku.ui.item

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.barrage.controller.BarrageController2
import app.barrage.controller.BarrageController2.SpeedStrategy
import app.torlarex.widget.style.barrage.BarrageBubbleStyle
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.interactivity.barrage.view.StrokeColorTextView

class SupremeViewHolder(
    private val mContainerView: View,
    private val scrollBarrageController: BarrageController2,
    private val itemView: View,
    private val mContext: Context,
    private val mirrored: Boolean,
    private val speed: SpeedStrategy,
    private var danmakuSettingConfig: BarrageBubbleStyle
) {
    private val attachView1_1 = itemView.findViewById<StrokeColorTextView>(R.id.supreme_attach_1_1)
    private val attachView1_2 = itemView.findViewById<StrokeColorTextView>(R.id.supreme_attach_1_2)
    private val attachView1_3 = itemView.findViewById<StrokeColorTextView>(R.id.supreme_attach_1_3)
    private val attachView1_4 = itemView.findViewById<StrokeColorTextView>(R.id.supreme_attach_1_4)

    private val attachView2_1 = itemView.findViewById<StrokeColorTextView>(R.id.supreme_attach_2_1)
    private val attachView2_2 = itemView.findViewById<StrokeColorTextView>(R.id.supreme_attach_2_2)
    private val attachView2_3 = itemView.findViewById<StrokeColorTextView>(R.id.supreme_attach_2_3)

    private val attachView3_1 = itemView.findViewById<StrokeColorTextView>(R.id.supreme_attach_3_1)
    private val attachView3_2 = itemView.findViewById<StrokeColorTextView>(R.id.supreme_attach_3_2)
    private val attachView3_3 = itemView.findViewById<StrokeColorTextView>(R.id.supreme_attach_3_3)
    private val attachView3_4 = itemView.findViewById<StrokeColorTextView>(R.id.supreme_attach_3_4)

    private val mainArea = itemView.findViewById<LinearLayout>(R.id.main_area)
    private val firstLine: LinearLayout = itemView.findViewById(R.id.supreme_first_line)
    private val thirdLine: LinearLayout = itemView.findViewById(R.id.supreme_third_line)

    /**
     * The order is row, then position: index 4 is the first view of the second row, and index 7
     * the first of the third.
     */
    private val attachViews =
        arrayOf(
            attachView1_1,
            attachView1_2,
            attachView1_3,
            attachView1_4,
            attachView2_1,
            attachView2_2,
            attachView2_3,
            attachView3_1,
            attachView3_2,
            attachView3_3,
            attachView3_4
        )

    init {
        attachView1_1.alpha = 0.7f
        attachView1_2.alpha = 1.0f
        attachView1_3.alpha = 0.7f
        attachView1_4.alpha = 1.0f
        attachView2_1.alpha = 1.0f
        attachView2_2.alpha = 0.7f
        attachView2_3.alpha = 1.0f
        attachView3_1.alpha = 1.0f
        // 0.8 is used only here, between the 1.0 and 0.7 views of the third row.
        attachView3_2.alpha = 0.8f
        attachView3_3.alpha = 0.7f
        attachView3_4.alpha = 1.0f
    }

    /**
     * Nothing in this class assigns it, so it stays null until a caller sets it.
     */
    var supremeDanmaku: SupremeDanmakuView? = null

}
