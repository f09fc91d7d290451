package app.live.toolbar.items

import app.common.util.rx.RxTransformers
import app.live.broadcast.toolbar.DebugNamed
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.vipim.VipIMApi
import io.reactivex.disposables.CompositeDisposable

/**
 * The more panel's VIP customer-service entry (ToolbarButton.VIP_IM): prepare() asks the server
 * whether the room offers it (VipIMApi.checkSupportVipIM) and the button is listed once the answer
 * says so (status 0 with data); until then, or on an error, nothing is listed.
 * AudienceMorePanelPresenter adds it as a loader.
 */
class VipImLoader(env: LoaderEnv) : ToolbarItemBase(env) {

    private var vipImSupported = false

    private val disposables = CompositeDisposable()

    override fun prepare() {
        val roomId = room?.id ?: return
        disposables.add(
            NetworkManager.getInstance().getService(VipIMApi::class.java)
                .checkSupportVipIM(roomId)
                .compose(RxTransformers.applySchedulers())
                .subscribe({ response ->
                    vipImSupported = response.statusCode == 0 && response.data != null
                }, {
                    vipImSupported = false
                })
        )
    }

    override fun pause() {
        super.pause()
        disposables.clear()
    }

    override fun loadData(): List<DebugNamed> {
        return if (vipImSupported) listOf(ToolbarButton.VIP_IM) else emptyList()
    }
}
