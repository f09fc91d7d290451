/*
 * Bundle of the Android context, lifecycle owner, optional RapidTaskViewModel and DataCenter. As a
 * data class it still gets copy and componentN functions, but equals, hashCode and toString are
 * written out, and each gives PatchProxy the first chance to return a result.
 */
package app.live.task.ui

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.live.award.dialog.RapidTaskViewModel
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class CommonTaskParams(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val viewModel: RapidTaskViewModel?,
    val dataCenter: DataCenter
) {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 80050)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is CommonTaskParams) return false
        // Compares all four properties with ==; only viewModel may be null, and two null view
        // models match.
        return context == other.context &&
                lifecycleOwner == other.lifecycleOwner &&
                viewModel == other.viewModel &&
                dataCenter == other.dataCenter
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80049)
        if (result.isSupported) {
            return result.result as Int
        }
        // Starts from the context's hash and folds in the other properties with multiplier 31; Int
        // arithmetic wraps on overflow. A null viewModel adds 0, so the result becomes
        // 31*(31*(31*c+o)+0)+d, where c, o and d are the context, lifecycle owner and DataCenter
        // hashes.
        var hash = context.hashCode()
        hash = 31 * hash + lifecycleOwner.hashCode()
        hash = 31 * hash + (viewModel?.hashCode() ?: 0)
        hash = 31 * hash + dataCenter.hashCode()
        return hash
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80052)
        if (result.isSupported) {
            return result.result as String
        }
        return "CommonTaskParams(context=$context, lifecycleOwner=$lifecycleOwner, viewModel=$viewModel, dataCenter=$dataCenter)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
