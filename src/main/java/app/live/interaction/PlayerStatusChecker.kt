/*
 * An Rx observer that polls the player a limited number of times, taking the limit from
 * LIVE_CHECK_PLAYER_STATUS_COUNT. Each emission spends one check. If the player's event hub then
 * reports playing, it hides the widget background unless the session skips status checks or is
 * audio-only. Once the count reaches zero, it disposes its own subscription, which it captured in
 * onSubscribe.
 */
package app.live.interaction

import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.model3.LiveMode
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class PlayerStatusChecker(private val widget: LivePlayerWidget) : Observer<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onNext(obj: Any) {
        val longValue: Long = (obj as Number).toLong()
        if (PatchProxy.proxy(arrayOf<Any?>(longValue), this, changeQuickRedirect, false, 42466).isSupported) {
            return
        }
        // The setting must supply a non-null count, since !! throws on null.
        checkCount = checkCount!!.minus(1)
        val livePlayerClient: ILivePlayerClient? = widget.getPlayerClient()
        if (livePlayerClient?.getEventHub()?.playing?.value as Boolean? == true) {
            if (!widget.session.skipStatusCheck && widget.session.streamType !== LiveMode.AUDIO) {
                widget.hideBackground("check player status", true)
            }
        }
        // Stop polling once the remaining check count is used up
        val disposable: Disposable? = this.disposable
        // With a limit of 3, the emissions leave 2, 1 and 0, and the third disposes. A limit of 0
        // or less disposes on the first emission.
        if (disposable != null && (if (disposable.isDisposed() || checkCount!!.compareTo(0) > 0) 0 else 1) == 1) {
            disposable.dispose()
        }
    }

    public override fun onSubscribe(disposable: Disposable) {
        if (PatchProxy.proxy(arrayOf(disposable), this, changeQuickRedirect, false, 42465).isSupported
        ) {
            return
        }
        this.disposable = disposable
    }

    public override fun onError(th: Throwable) {
        PatchProxy.proxy(arrayOf<Any>(th), this, changeQuickRedirect, false, 42464)
    }

    /**
     * Completion needs no action, because the upstream has already terminated the subscription.
     */
    public override fun onComplete() {}

    private var checkCount: Int?
    private var disposable: Disposable? = null

    init {
        checkCount = LiveSettingKeys.LIVE_CHECK_PLAYER_STATUS_COUNT.getValue()
    }
}
