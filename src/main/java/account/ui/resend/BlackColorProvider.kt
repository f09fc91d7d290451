/*
 * Supplies the black color resource as an Int, resolved through the given context on each call.
 */
package account.ui.resend

import android.content.Context
import androidx.core.content.ContextCompat
import com.ss.android.ugc.aweme.R

class BlackColorProvider(private val context: Context) : () -> Int {
    override fun invoke() = resolveColor()

    fun resolveColor() = ContextCompat.getColor(context, R.color.black)
}
