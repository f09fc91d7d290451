/*
 * Posts a FetchState with loading = true through doOnSubscribe. The argument is cast to Disposable
 * for the PatchProxy call, so another type throws ClassCastException. If the end state is posted
 * before delivery, observers see only loading = false.
 */
package announcement.edit

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Loading state callback, called when the request is subscribed.
 */
internal class LoadingStartConsumer<T>(private val viewModel: AnnouncementViewModel) : Consumer<T> {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    override fun accept(t: T) {
       if( PatchProxy.proxy(
            arrayOf<Any>(t as Disposable),
            this,
            changeQuickRedirect,
            false,
            34557
        ).isSupported) {
           return
       }
        viewModel.fetchState.postValue(AnnouncementViewModel.FetchState(loading = true))
    }
}
