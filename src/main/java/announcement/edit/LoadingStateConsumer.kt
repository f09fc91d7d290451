/*
 * RxJava consumer that receives the subscription's Disposable and posts a new FetchState(true) to
 * the view model, marking a load as started.
 */
package announcement.edit

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class LoadingStateConsumer<T>(private val owner: AnnouncementViewModel) : Consumer<Any?> {
    override fun accept(t: Any?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(t as Disposable?), this, changeQuickRedirect, false, 34551).isSupported) {
            // postValue lets this run off the main thread, and observers get the value later on
            // the main thread.
            owner.fetchState.postValue(AnnouncementViewModel.FetchState(true))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
