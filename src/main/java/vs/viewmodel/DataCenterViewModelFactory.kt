/*
 * A ViewModelProvider.Factory that builds CastScreenViewModel instances bound to the given data
 * center, which may be null. Each create call makes a new instance, and any class it cannot build
 * fails.
 */
package vs.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.live.castscreen.CastScreenViewModel
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DataCenterViewModelFactory(
    val dataCenter: DataCenter?,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val result = PatchProxy.proxy(arrayOf<Any?>(modelClass), this, changeQuickRedirect, false, 48503)
        if (result.isSupported) {
            return result.result as T
        }
        // isAssignableFrom also accepts requests for a supertype, such as ViewModel itself, and
        // answers them with a CastScreenViewModel.
        return if (modelClass.isAssignableFrom(CastScreenViewModel::class.java)) {
            CastScreenViewModel(dataCenter) as T
        } else {
            throw IllegalArgumentException("unknown model $modelClass")
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
