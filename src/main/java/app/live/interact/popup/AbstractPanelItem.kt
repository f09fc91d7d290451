/*
 * Base for toolbar panel entries that share a login gate. onLoad binds the DataCenter, ensureLogin
 * reads its data_is_portrait flag together with the host user's login state, and onUnload cancels
 * any login request still pending. When the user is not logged in, ensureLogin may leave full
 * screen and post a GiftEffectEvent, then starts the host login flow and returns false. The login
 * result is observed on the main thread but not otherwise used here. ensureLogin should run after
 * onLoad, since a null DataCenter is treated as not portrait.
 */
package app.live.interact.popup

import app.live.broadcast.toolbar.ToolbarManager3
import android.content.Context
import android.view.View
import app.events.EventBus
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.listeners.HostService
import app.live.seat.GiftEffectEvent
import app.reddot.DotInfo
import app.user.model.BaseSubscriber
import app.user.model.GiftViewModelManager
import app.user.model2.UserInfo
import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.android.videoshop.context.VideoContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class AbstractPanelItem(
    protected val context: Context,
) : ToolbarManager3.ToolbarListener {

    protected val disposables = CompositeDisposable()
    protected var dataCenter: DataCenter? = null

    /**
     * 判断当前用户是否登录，未登录时弹出登录框
     */
    fun ensureLogin(context: Context): Boolean {
        // When data_is_portrait is stored as true and the user is logged in, the remaining
        // checks are skipped and the caller proceeds.
        if (dataCenter?.get(
                "data_is_portrait",
                false
            ) == true && GarviNiaSDKContext.getHostService().user().isLogin
        ) return true
        if (!GarviNiaSDKContext.getHostService().user()
                .isLogin) {// 未登录
            // The default here is true, so a missing key skips this branch. A null dataCenter
            // (before onLoad) gives null != true and enters it.
            if (dataCenter?.get("data_is_portrait", true) != true) {
                VideoContext.getVideoContext(context)?.exitFullScreen()
                EventBus.getInstance().post(
                    GiftEffectEvent(
                        1,
                        "share"
                    )
                );
            }
            val builder = GarviNiaSDKContext.getHostService().user()
            // The login prompt is built from the login dialog string with tag popup. Its
            // subscription is kept in disposables so that onUnload can cancel it.
            builder.loadCurrentUser(
                context,
                GiftViewModelManager.newBuilder().apply {
                    key = ScreenUtils2.getString(R.string.garvinia_core_login_dialog_message)
                    tag = "popup"
                }.build()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscriber<UserInfo>() {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
            // This returns false at once; the login outcome arrives asynchronously and never
            // changes this result.
            return false
        }

        return true
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        // Unlike dispose, clear cancels pending subscriptions but keeps the container usable if
        // the item is loaded again.
        disposables.clear()
    }

    override fun shouldShow(): Boolean {
        return super.shouldShow()
    }

    override fun getDotInfo(): DotInfo? {
        return super.getDotInfo()
    }

    override fun onCommand(toolbarEvent: ToolbarEvent) {
        super.onCommand(toolbarEvent)
    }
}
