/*
 * Finds the loading image inside the count-down view's content view on each invoke, so the lookup
 * runs at call time, not at construction.
 */
package account.ui.resend

import android.widget.ImageView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.account.ui.AccountCountDownView

class LoadingViewProvider(private val countDownView: AccountCountDownView) :
    () -> ImageView {
    override fun invoke() = resolveView()

    fun resolveView() =
        countDownView.contentView.findViewById<ImageView>(R.id.loading_view)
}
