/*
 * Shows a stored privilege toast once for the current user.
 */
package live.privilege.chat

import androidx.lifecycle.ViewModel
import app.common.util.rx.RxUtils
import app.core.ServiceManager
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.user.IUserService
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import live.util2.LiveUtils
import java.util.concurrent.TimeUnit

class ImmersiveViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    init {
        // Toast texts are kept in a map keyed by the current user's id as a string.
        val textMap = LiveSettingKeys2.LIVE_PRIVILEGE_TOAST_TEXT.get()
        val key = LiveUtils.getCurrentUserInfo(ServiceManager.getService(IUserService::class.java),
                "ServiceManager.getServic\u2026.java).user().currentUser").id.toString()
        if (textMap != null) {
            val text = textMap[key]
            // An empty string means the toast has already been shown, because ToastClearConsumer
            // blanks the entry after showing it.
            if (text != null && text.isNotEmpty()) {
                // Show the pending toast for this user after a short delay
                val disposable = RxUtils.applySchedulers(Observable.timer(1000, TimeUnit.MILLISECONDS))
                    .subscribe(ToastClearConsumer(textMap, key))
                disposables.add(disposable)
            }
        }
    }

    /**
     * Clearing the disposables cancels a timer that is still pending, so the toast is not shown
     * after the view model has been cleared.
     */
    public override fun onCleared() {
        disposables.clear()
    }
}
