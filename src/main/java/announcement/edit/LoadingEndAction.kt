/*
 * Used as the doFinally action, so it also runs when the subscription is disposed. It posts a new
 * FetchState with loading = false rather than a copy, so other fields take FetchState's defaults.
 */
package announcement.edit

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action

/**
 * Loading state callback, called when the request finishes, both on response and on error.
 */
internal class LoadingEndAction(private val viewModel: AnnouncementViewModel) :Action{
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    override fun run() {
     if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                34558
            ).isSupported){
         return
     }
        viewModel.fetchState.postValue(AnnouncementViewModel.FetchState(loading = false))

    }
}
