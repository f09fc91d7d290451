/*
 * Builds the content of a rebate toast from four nullable numbers passed at construction. The
 * class extends FrameLayout but fills and returns a separately inflated layout, not itself.
 * getView shows the rebate and deduction amounts, and getView2 shows the rebate with a hint
 * derived from the limits. Both methods fill the same inflated view and only ever make its text
 * views visible.
 */
package app.recharge.exchange4

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.common.util.ScreenUtils2
import com.bytedance.android.live.recharge.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class RebateToastView @JvmOverloads constructor(rebateAmount: Long?, deductAmount:Long?, rebateLimit: Int?, giftLimit:Int?, context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, null, defStyleAttr) {
    var mRebateAmount : Long? = 0
    var mDeductAmount : Long? = 0
    var mRebateLimit: Int? = 0
    var mGiftLimit: Int? = 0

    /**
     * getContext already returns the constructor's context here, since the superclass constructor
     * has run. The null root means the layout is not added as a child of this FrameLayout.
     */
    private val rebateToastView = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_recharge_rebate_toast_view, null)

    /**
     * These assignments run after the zero defaults, so a null argument replaces the 0 with null.
     */
    init {
        this.mRebateAmount = rebateAmount
        this.mDeductAmount = deductAmount
        this.mRebateLimit = rebateLimit
        this.mGiftLimit = giftLimit
    }

    fun getView(): View {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 31147)
        if (result.isSupported) {
            return result.result as View
        }
        val rebateAmount = this.mRebateAmount
        // A null amount counts as 0, so the title stays in its layout default unless the rebate is
        // positive.
        if ((rebateAmount ?: 0L) > 0L) {
            rebateToastView.findViewById<TextView>(R.id.recharge_rebate_amount).visibility = View.VISIBLE
            rebateToastView.findViewById<TextView>(R.id.recharge_rebate_amount).text = ScreenUtils2.getFormattedString(com.bytedance.android.live.recharge.R.string.garvinia_cash_exchange_rebate_toast_title, rebateAmount.toString())
        }
        val deductAmount = this.mDeductAmount
        // The hint shows the deduction, not the rebate, and only when the deduction is positive.
        if ((deductAmount ?: 0L) > 0L) {
            rebateToastView.findViewById<TextView>(R.id.recharge_rebate_hint).visibility = View.VISIBLE
            rebateToastView.findViewById<TextView>(R.id.recharge_rebate_hint).text = ScreenUtils2.getFormattedString(com.bytedance.android.live.recharge.R.string.garvinia_cash_exchange_rebate_toast_content, deductAmount.toString())
        }
        return rebateToastView
    }

    // The hint shows the rebate scaled by rebateLimit per full giftLimit step.
    fun getView2(): View{
        // If the proxy reports support, its result is returned instead of the filled view.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 31144)
        if (result.isSupported) {
            return result.result as View
        }
        val rebateAmount = this.mRebateAmount
        if ((rebateAmount ?: 0L) > 0L) {
            rebateToastView.findViewById<TextView>(R.id.recharge_rebate_amount).visibility = View.VISIBLE
            rebateToastView.findViewById<TextView>(R.id.recharge_rebate_amount).text = ScreenUtils2.getFormattedString(com.bytedance.android.live.recharge.R.string.garvinia_cash_exchange_rebate_toast_title, rebateAmount.toString())
            val rebateAmount = this.mRebateAmount
            val giftLimit = this.mGiftLimit
            val rebateLimit = this.mRebateLimit
            // The hint needs all three values; if any is null, only the title is filled.
            if (rebateAmount != null && giftLimit != null && rebateLimit != null){
                // A zero or negative giftLimit skips the hint, which also avoids a division by
                // zero.
                if (giftLimit > 0) {
                    // Long division happens before multiplying: rebate 250, giftLimit 100 and
                    // rebateLimit 10 give 250 / 100 = 2, then 2 * 10 = 20.
                    val actualAmount = rebateAmount / giftLimit * rebateLimit
                    rebateToastView.findViewById<TextView>(R.id.recharge_rebate_hint).visibility = View.VISIBLE
                    rebateToastView.findViewById<TextView>(R.id.recharge_rebate_hint).text = ScreenUtils2.getFormattedString(com.bytedance.android.live.recharge.R.string.garvinia_cash_exchange_rebate_toast_content, actualAmount.toString())
                }
            }
        }
        // A view made visible by an earlier call stays visible, since neither method hides
        // anything.
        return rebateToastView
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
