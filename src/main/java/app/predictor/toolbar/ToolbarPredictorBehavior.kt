/*
 * Backs a toolbar "more" menu item that opens a predictor guess panel for the current room. onLoad
 * stores the DataCenter and room that later calls read. guessUrl derives the panel URL from that
 * DataCenter, and isActive enables the item only when the URL is valid. A click first makes sure a
 * user is logged in, then requestGuessPanel asks the server whether the room is a game room and
 * shows either the predictor dialog or a not-supported toast. Subscriptions collect in a lazily
 * created CompositeDisposable that onUnload clears, and most methods let a supported PatchProxy
 * result replace their body.
 */
package app.predictor.toolbar

import android.content.Context
import android.view.View
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarMoreItemListener
import app.live.listeners.HostService
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.predictor.model.GameRoomInfo
import app.reddot.DotInfo
import app.live.model.UrlUtils
import app.user.model.GiftViewModelManager
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.gameguess.api.PredictorGuessApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import live.gameguess.predictor.PredictorUtils

class ToolbarPredictorBehavior : ToolbarMoreItemListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created only when first read; onUnload checks isInitialized so that unloading never builds a
     * container just to clear it.
     */
    private val disposables: Lazy<CompositeDisposable> = lazy(DisposablesInitializer::invoke)
    /**
     * Set in onLoad and null before it; requestGuessPanel returns early while room is null.
     */
    private var dataCenter: DataCenter? = null
    private var room: Room? = null

    /**
     * Recomputed from the current dataCenter on every read rather than cached, so the dialog gets
     * the value as of the click.
     */
    private val guessUrl: String?
        get() =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61113).run {
                if (isSupported) {
                    result as String?
                } else {
                    PredictorUtils.getPredictorText(dataCenter, false, false, false, true)
                }
            }

    /**
     * A null URL gives false; otherwise UrlUtils decides, so the item stays inactive until the
     * DataCenter yields a valid predictor URL.
     */
    override fun isActive(): Boolean {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61119)
            if (result.isSupported) {
                return result.result as Boolean
            }
            val guessUrl: String? = guessUrl
            if (guessUrl != null) {
                return UrlUtils.isValidUrl(guessUrl)
            }
            return false
        }

    override fun shouldShow(): Boolean = super.shouldShow()

    override fun getDotInfo(): DotInfo? = super.getDotInfo()

    override fun onCommand(toolbarEvent: ToolbarEvent?) = super.onCommand(toolbarEvent)

    override fun onShow() {
        PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61115)
    }

    override fun onHidden() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61120).isSupported) {
            return
        }
        ToastUtils.showToast("功能暂时不可用")
    }

    /**
     * clear rather than dispose leaves the container usable, so subscriptions can be added again
     * if the item is loaded again.
     */
    override fun onUnload(view: View?, dataCenter: DataCenter?) {
        if (disposables.isInitialized()) {
            disposables.value.clear()
        }
        super.onUnload(view, dataCenter)
    }

    override fun onLoad(view: View?, dataCenter: DataCenter) {
        PatchProxy.proxy(arrayOf<Any?>(view, dataCenter), this, changeQuickRedirect, false, 61114).run {
            if (!isSupported) {
                var dataCenter1 = dataCenter
                this@ToolbarPredictorBehavior.dataCenter = dataCenter
                // Read under the key data_room with a null default, so a DataCenter without a room
                // leaves clicks doing nothing.
                room = dataCenter.get("data_room", null)
                dataCenter1.get<Boolean>("data_is_portrait", true)
            }
        }
    }

    /**
     * Subscriptions are added through here, so a patched container can stand in for the lazy one.
     */
    private fun getDisposables(): CompositeDisposable {
        PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61112).run {
            if (isSupported) {
                return result as CompositeDisposable
            } else {
                return disposables.value
            }
        }
    }


    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 61116).isSupported) {
            return
        }

        if (view == null) {
            return
        }

        val iUserService = ServiceLocator.getService(IUserService::class.java)

        // A logged-out user is sent through loadCurrentUser first; the panel is requested on the
        // main thread only after that emits a user, and an error goes to ErrorLogConsumer with no
        // panel.
        if (!iUserService.user().isLogin) {
            val subscribe = (GarviNiaSDKContext.getHostService() as HostService)
                .user()
                .loadCurrentUser(view.context, GiftViewModelManager.newBuilder().build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userInfo ->
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(userInfo),
                            this,
                            changeQuickRedirect,
                            false,
                            61107
                        ).isSupported
                    ) {
                        val context: Context = view.context
                        if (!PatchProxy.proxy(
                                arrayOf<Any>(
                                    this,
                                    context
                                ),
                                null,
                                changeQuickRedirect,
                                true,
                                61117
                            ).isSupported
                        ) {
                            requestGuessPanel(context)
                        }
                    }
                }, ErrorLogConsumer)

            // Kept in the container so onUnload cancels a login flow still pending.
            getDisposables().add(subscribe)
        } else {
            val context: Context = view.context
            requestGuessPanel(context)
        }

    }

    private fun requestGuessPanel(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 61118).isSupported) {
            return
        }
        val room = room
        // No room, or a room id of 0, leaves nothing to ask the server about, so the method
        // returns with no request and no message.
        val id: Long = room?.id ?: return
        if (id == 0L) {
            return
        }

        if (this.room == null) {
            return
        }

        // The id is sent as a decimal string, e.g. 12345L becomes "12345"; applySchedulers sets
        // the threads for the request and its callback.
        val subscribe = NetworkManager.getInstance()
            .getService(PredictorGuessApi::class.java)
            .requestIsGameRoomByMergeTag(java.lang.String.valueOf(id), false)
            .compose<ApiResponse3<*>>(RxTransformers.applySchedulers<Any>() as ObservableTransformer<in ApiResponse3<*>, out ApiResponse3<*>>)
            .subscribe({
                // A response whose data is null is dropped silently, so neither the dialog nor the
                // toast appears.
                if ((PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 61109).isSupported).not() && (it?.data as GameRoomInfo?) != null) {
                    val gameRoomInfo: GameRoomInfo = it?.data as GameRoomInfo
                    // A game room opens the predictor dialog with the current guessUrl and "more"
                    // as both source arguments, then returns so that the toast below is skipped.
                    if (gameRoomInfo.isGameRoom) {
                        PredictorUtils.showPredictorDialog(context, dataCenter, guessUrl, "more", "more")

                        return@subscribe
                    }

                    // Any room the server reports as not a game room gets this resource toast
                    // instead of the dialog.
                    ToastUtils.showResToast(R.string.garvinia_predictor_guess_not_support)
                }
            }, NetworkErrorConsumer(context))

        // Tracked so onUnload cancels a request still in flight, keeping its callback from showing
        // a dialog after the item is unloaded.
        getDisposables().add(subscribe)
    }
}
