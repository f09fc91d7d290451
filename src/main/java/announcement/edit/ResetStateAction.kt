/*
 * RxJava action that clears the loading flag on the view model's current FetchState and posts that
 * same object, so observers see the change.
 */
package announcement.edit

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action

internal class ResetStateAction(private val viewModel: AnnouncementViewModel) : Action {
    override fun run() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 34552).isSupported) {
            // If fetchState holds no value, the assignment is skipped and null is posted.
            viewModel.fetchState.value?.loading  = false
            viewModel.fetchState.postValue(viewModel.fetchState.value)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
