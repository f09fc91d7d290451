/*
 * Ignores the boolean it receives and asks the recharge service for a cash exchange fragment built
 * with an empty Bundle. It shows that fragment as a dialog only when it is a CommonDialogFragment.
 */
package app.recharge.exchange

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.accessibility.widget.CommonDialogFragment
import app.core.ServiceManager
import com.bytedance.android.live.recharge.IRechargeService
import io.reactivex.functions.Consumer

class CashExchangeFragmentOpener<T>(private val context: Context) : Consumer<Boolean> {
    override fun accept(open: Boolean) {
        val fragment = ServiceManager.getService(IRechargeService::class.java).getCashExchangeFragment(context, Bundle())
        if (fragment is CommonDialogFragment) {
            // The context given to the constructor must be a FragmentActivity, or this cast
            // throws.
            CommonDialogFragment.Companion.showDialog(context as FragmentActivity, fragment)
        }
    }
}
