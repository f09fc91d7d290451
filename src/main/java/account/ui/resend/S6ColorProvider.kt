/*
 * Supplies the s6_60 color resource as an Int, resolved through the given context on each call.
 */
package account.ui.resend

import android.content.Context
import androidx.core.content.ContextCompat
import com.ss.android.ugc.aweme.R

class S6ColorProvider(private val context: Context) : () -> Int {
    override fun invoke() = resolveColor()

    fun resolveColor() = ContextCompat.getColor(context, R.color.s6_60)
}
