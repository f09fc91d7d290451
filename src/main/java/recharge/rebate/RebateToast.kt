/*
 * Builds the content of a rebate toast. The layout is inflated once when the object is created.
 * getView then fills its title with the rebate amount and its content with a computed reward, and
 * returns that inflated layout rather than this LinearLayout.
 */
package recharge.rebate

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ScreenUtils2
import com.bytedance.android.live.recharge.R

@SuppressLint("ViewConstructor")
class RebateToast(
    @JvmField val rebateAmount: Int,
    @JvmField val rewardPerUnit: Int?,
    @JvmField val unitPrice: Int?,
    context: Context? = null,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, null, defStyleAttr) {
    /**
     * Inflated with no parent, so it stays detached from this LinearLayout.
     */
    @JvmField
    val toastView: View = LayoutInflater.from(context).inflate(R.layout.garvinia_toast_exchange_rebate, null)
    fun getView(): View {
        toastView.findViewById<TextView>(R.id.rebate_toast_title).setText(
            ScreenUtils2.getFormattedString(
                R.string.garvinia_cash_exchange_rebate_toast_title,
                rebateAmount.toString()
            )
        )
        // A missing or zero unit price, or a missing reward, shows "--" instead, which also keeps
        // the division below from dividing by zero.
        if (unitPrice == null || unitPrice == 0 || rewardPerUnit == null) {
            toastView.findViewById<TextView>(R.id.rebate_toast_content).setText(
                ScreenUtils2.getFormattedString(
                    R.string.garvinia_cash_exchange_rebate_toast_content,
                    "--"
                )
            )
        } else {
            // Integer math, divided before multiplied: rebate 250, unit price 100, reward 10 gives
            // 250 / 100 = 2, then 2 * 10 = 20, so the remainder is dropped.
            toastView.findViewById<TextView>(R.id.rebate_toast_content).setText(
                ScreenUtils2.getFormattedString(
                    R.string.garvinia_cash_exchange_rebate_toast_content,
                    rebateAmount / unitPrice * rewardPerUnit
                )
            )
        }
        return toastView
    }
}
