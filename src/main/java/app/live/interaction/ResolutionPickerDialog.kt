/*
 * Shows a bottom sheet listing resolution options in a three-column grid and reports the chosen
 * name. Each option is drawn by a ResolutionItemView whose look follows its status string. A click
 * on a usable option flips its status and passes its name to the item's callback, while a disabled
 * option only shows a tip toast. The dialog's dataList and selectedCallback are read by the
 * adapter and its selection handler.
 */
package app.live.interaction

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.ui.R
import app.live.ui2.LayoutSheetDialog
import app.ui.density.DensityUtils
import app.ui.toast2.Toaster
import kotlinx.android.synthetic.main.ttlive_dialog_audience_video_resolution_picker.*

class ResolutionPickerDialog(
    context: Context,
    val dataList: List<NameStatusPair>,
    val selectedCallback: (String) -> Unit
) : LayoutSheetDialog(context, false) {

    override fun getLayoutId(): Int {
        return R.layout.garvinia_dialog_audience_video_resolution_picker
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Three equal columns, filled row by row from top to bottom.
        mAudienceResolutionPickerRv.layoutManager =
            GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        mAudienceResolutionPickerRv.adapter = adapter
        mAudienceResolutionPickerTvTitle.paint.isFakeBoldText = true
    }

    // Builds a new adapter on each read, wired back to this dialog so it can reach dataList,
    // selectedCallback and the list view; onCreate reads it once.
    private val adapter: RecyclerView.Adapter<*>
        get() = AudienceResolutionAdapter2(
            this
        )

    class ResolutionItemView(
        context: Context,
        val selectedCallback: (text: String) -> Unit
    ) : FrameLayout(context) {

        private val tv by lazy {
            TextView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                setSingleLine(true)
                ellipsize = TextUtils.TruncateAt.END
            }
        }

        // Each cell is 32dp tall, with a 15dp gap below and 4dp on each side; dpToPx results are
        // cut down to whole pixels.
        init {
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 32f).toInt()
            )
            lp.bottomMargin = DensityUtils.dpToPx(context, 15f).toInt()
            lp.leftMargin = DensityUtils.dpToPx(context, 4f).toInt()
            lp.rightMargin = DensityUtils.dpToPx(context, 4f).toInt()
            layoutParams = lp
            addView(tv)
        }

        fun bind(resolutionInfo: NameStatusPair) {
            tv.text = resolutionInfo.name
            //set style
            setBackground(ColorDrawable(Color.TRANSPARENT))
            when (resolutionInfo.status) {
                "unselected" -> {
                    //no background
                    tv.setTextColor(Color.WHITE)
                    tv.alpha = 0.9f
                }
                "selected" -> {
                    tv.setTextColor(Color.parseColor("#FE2C55"))
                    tv.alpha = 1f
                    background = context.resources.getDrawable(R.drawable.garvinia_bg_resolution_item)
                }
                "disable" -> {
                    tv.setTextColor(Color.parseColor("#E6FFFFFF"))
                    tv.alpha = 0.5f
                }
            }
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    when (resolutionInfo.status) {
                        "disable" -> {
                            // Disabled items keep their status and never reach the callback.
                            Toaster.showText(
                                this@ResolutionItemView.context,
                                this@ResolutionItemView.context.getString(R.string.garvinia_audience_resolution_disable_tip)
                            )
                        }
                        else -> {
                            // Toggles rather than sets: tapping an item that is already selected
                            // marks it unselected before the callback runs.
                            resolutionInfo.setStatus(if (resolutionInfo.status == "selected") "unselected" else "selected")
                            // This is the view's own callback, not the dialog's, and the name is
                            // passed whichever way the status went.
                            selectedCallback(resolutionInfo.name)
                        }
                    }

                }
            })
        }

    }

    class ResolutionViewHolder(val resolutionView: ResolutionItemView) :
        RecyclerView.ViewHolder(resolutionView)

}
