/*
 * Handles a failed announcement submit: logs the error message, clears the pending flag, marks the
 * current fetch state as refreshing and posts a fixed failure toast.
 */
package announcement.edit

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class AnnouncementSubmitFailureConsumer<T>(private val viewModel: AnnouncementViewModel) :
    Consumer<T>{
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    override fun accept(t: T) {
        val throwable = t as Throwable
       if( PatchProxy.proxy(
            arrayOf<Any>(throwable),
            this,
            changeQuickRedirect,
            false,
            34554
        ).isSupported){
           return
       }
        LogUtils.debug("announcement", "announce submit failed : ${throwable.message}")

        viewModel.pending.postValue(false)
        // Mutates the current FetchState in place without posting, so observers get no
        // notification here; when no value is set, nothing changes.
        viewModel.fetchState.value?.refreshing = true
        viewModel.submitMessage.postValue(
            AnnouncementViewModel.ToastMessage("提交失败")
        )
    }

}
