/*
 * Builds the headline row of the admin list. It shows how many admin slots are free and opens a
 * bottom web dialog that describes the feature. Binding reads an AdminPromptHeadlineData, turns
 * the free-slot count into one of three texts and colors the digits. The delegate itself is the
 * click listener for the description icon.
 */
package app.live.roommanage.admin

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.widget.CommonDialogFragment
import app.common.math.NumberUtils
import app.common.util.ActivityUtils
import app.common.util.ScreenUtils2
import app.common.util.visibleOrGone
import app.core.ServiceLocator
import app.common.adapter.ItemViewDelegate
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.R
import live.admin.prompt.ui.PrompterDataContext

/**
 * One delegate instance serves as the click listener for every headline row it binds, because
 * onClick reads only the clicked view's context.
 */
class AdminHeadlineDelegate : ItemViewDelegate<Any, RecyclerView.ViewHolder>(), View.OnClickListener {

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.garvinia_item_headline_admin_teleprompter, group, false)
        return AdminHeadlineViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, o: Any) {
        (holder as AdminHeadlineViewHolder).apply {
            val data = o as AdminPromptHeadlineData
            descIcon.setOnClickListener(this@AdminHeadlineDelegate)
            // visibleOrGone hides the subtitle without keeping its space when the flag is false.
            subtitleView.visibleOrGone(data.shouldShowSubtitle)
            // Number of admin slots still free
            val count = data.quantity - data.currentCount
            val textAdmin = ScreenUtils2.getString(R.string.garvinia_text_prompter_admin)
            // Worked cases with quantity 5: currentCount 0 gives count 5 and the total template,
            // currentCount 2 gives count 3 and the left template, and currentCount 5 gives count 0
            // and only the label. With quantity 0 and currentCount 0, the first branch still
            // matches and shows a total of 0.
            val display = when {
                data.quantity == count -> {
                    ScreenUtils2.getFormattedString(R.string.garvinia_template_person_quantity_total, count, textAdmin)
                }
                count in 1..data.quantity -> {
                    ScreenUtils2.getFormattedString(R.string.garvinia_template_person_quantity_left, count, textAdmin)
                }
                else -> {
                    textAdmin
                }
            }
            val spannable = SpannableStringBuilder(display)
            // Highlight the count inside the text
            val start = display.indexOf(count.toString(), startIndex = 0)
            if (start >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(ScreenUtils2.getColor3(R.color.garvinia_white_90)),
                    start,
                    start + count.toString().length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            quantityText.text = spannable
        }
    }

    /**
     * Builds and shows a fresh web dialog on each tap, anchored to the bottom with only the top
     * corners rounded.
     */
    override fun onClick(view: View) {
        val context = view.context
        val dm = context.resources.displayMetrics
        // Pixels are divided by density to give density-independent units. For example, 1080 by
        // 2340 px at density 3 gives 360 by 780.
        val maxWidth = NumberUtils.toInt(dm.widthPixels / dm.density)
        val fullHeight = NumberUtils.toInt(dm.heightPixels / dm.density)
        // The height is capped at 506 in those units, so the 780 in the example becomes 506 while
        // the width stays 360.
        val maxHeight = fullHeight.coerceAtMost(506)
        val fragment = ServiceLocator.getService(IBrowserService::class.java).buildWebDialog(
            PrompterDataContext.getDescriptionUrl()
        ).setWidth(maxWidth).setHeight(maxHeight).setGravity(Gravity.BOTTOM).setShowDim(true).setCancelable(true)
            .setMargin(0).setRadius(8, 8, 0, 0).setShowClose(false).build()
        // The safe cast yields null when the view's context does not resolve to a
        // FragmentActivity.
        CommonDialogFragment.showDialog(ActivityUtils.getActivity(view.context) as? FragmentActivity, fragment)
    }

    /**
     * Looks up the three child views once, when the holder is created, so binding does not search
     * the layout again.
     */
    class AdminHeadlineViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val quantityText: TextView = itemView.findViewById(R.id.tv_teleprompter_quantity)
        val descIcon: View = itemView.findViewById(R.id.iv_teleprompter_desc)
        val subtitleView: View = itemView.findViewById(R.id.tv_teleprompter_header_subtitle)
    }
}
