/*
 * Holds the send-button data for the gift panel and loads it over the network. loadVsGuests starts
 * a getVSGuests request, and a successful reply with non-null data is written into giftData, which
 * GiftPanelAdapter reads at bind time. Failed requests leave giftData unchanged. All requests are
 * kept in one CompositeDisposable that onCleared disposes.
 */
package live.gift.panel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.util.rx.RxTransformers
import app.gift.message2.SendActionText
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.gift.platform.core.api.GiftRetrofitApi
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class GiftPanelViewModel : ViewModel() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val giftData = MutableLiveData<SendActionText>()

    val loadingFlag = NextLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    fun loadVsGuests(roomId: Long, anchorId: Long, type: Int) {
        val patch = changeQuickRedirect
        if (patch != null) {
            val proxy = PatchProxy.proxy(arrayOf(roomId, anchorId, type), this, patch, false, 66941)
            if (proxy.isSupported) {
                return
            }
        }
        // Each call starts a new request without cancelling earlier ones, so when two overlap, the
        // reply that arrives last sets giftData.
        disposables.add(NetworkManager.getInstance().getService(GiftRetrofitApi::class.java)
            .getVSGuests(roomId, anchorId, type)
            .compose(RxTransformers.applySchedulers<ApiResponse3<SendActionText>>()).subscribe({
                val patch = changeQuickRedirect
                if (patch != null) {
                    val proxy = PatchProxy.proxy(arrayOf(it), this, patch, false, 66939)
                    if (proxy.isSupported) {
                        return@subscribe
                    }
                }
                if (it != null) {
                    // A reply with null data keeps the previous giftData value.
                    it.data?.let(giftData::setValue)
                }
            }, ErrorConsumer))
    }

    override fun onCleared() {
        val patch = changeQuickRedirect
        if (patch != null) {
            val proxy = PatchProxy.proxy(arrayOf(), this, patch, false, 66940)
            if (proxy.isSupported) {
                return
            }
        }
        super.onCleared()
        // Cancels pending requests so their callbacks cannot set giftData after clearing. A
        // disposed CompositeDisposable also disposes anything added later. If the patch hook
        // supports this call, neither super.onCleared nor dispose runs.
        disposables.dispose()
    }

    /**
     * Accepts and ignores errors, so RxJava never falls back to its default handling for a missing
     * onError.
     */
    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
        }
    }
}
