package app.live.emoji

import android.content.Context
import app.common.util.ErrorToaster
import app.common.util.rx.RxTransformers
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import io.reactivex.disposables.CompositeDisposable

/**
 * The requests of an interact emoji panel on a seat's user (FenneVanEmojiDialog): setting or
 * unsetting the user as the KTV host. A failure is shown as a toast; clear() drops what is pending.
 */
class InteractEmojiPresenter(private val context: Context, private val roomId: Long) {
    private val disposables = CompositeDisposable()

    fun updateMcStatus(targetId: Long, action: LinkApi.McAction, onSuccess: () -> Unit) {
        disposables.add(NetworkManager.getInstance().getService(LinkApi::class.java)!!
            .updateMcStatus(roomId, targetId, action.value)
            .compose(RxTransformers.applySchedulers())
            .subscribe({ onSuccess() }, { ErrorToaster.showError(context, it) }))
    }

    fun clear() {
        disposables.clear()
    }
}
