/*
 * Connects AnchorNotifyPresenter to the screen. It registers itself as that presenter's listener,
 * builds the adapter, starts page requests and forwards results to the SettingView. Requests go
 * through the loadFollowStatus extension. Its success and error consumers update
 * AnchorNotifyPresenter and then call back into onListUpdated or onListLoaded here.
 */
package live.notification

import android.content.Context
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.notification.notificationsetting.api.NotificationSettingStatusApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.live.notifysetting.adapter.AnchorDelegate
import app.live.notifysetting.adapter.NoMoreDelegate
import app.live.notifysetting.adapter.TitleDelegate
import live.notification.model.LiveUser
import live.title.TitleItem
import live.title.TitleItemBase
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 处理业务逻辑
 */
class FollowSettingPresenter(val presenter: AnchorNotifyPresenter, val mView: SettingView) : AnchorNotifyPresenter.AnchorListCallback {

    var context: Context? = null
    var adapter: MultiTypeAdapter? = null

    init {
        // Replaces any listener already set, so only the newest FollowSettingPresenter built on
        // this presenter receives callbacks.
        presenter.listener = this
    }

    /**
     * 列表更新时回调
     */
    override fun onListUpdated(anchorList: List<TitleItemBase>, hasMore: Boolean) {
        // The page-level hasMore flag is handed to the view as its receiveAll state.
        mView.setReceiveAllEnabled(hasMore)
        if (anchorList.isEmpty()) {
            NotificationSettingStore.setEnabled(false)
        }
        adapter?.setItems(anchorList)
        // Refreshes every row, since a move can shift items in both sections.
        adapter?.notifyDataSetChanged()
    }

    /**
     * 请求失败时回调
     */
    override fun onListLoaded(anchorList: List<TitleItemBase>, hasMore: Boolean, hasResponse: Boolean) {
        mView.onLoadResult(hasMore, hasResponse)
    }

    interface SettingView {
        fun setReceiveAllEnabled(enabled: Boolean)

        /**
         * 设置加载结果
         * hasResponse true 已经有请求成功过, false 没有请求成功
         */
        fun onLoadResult(receiveAll: Boolean, hasResponse: Boolean)
    }

    /**
     * 创建列表适配器并注册各类型的 item
     */
    fun initAdapter(darkMode: Boolean): MultiTypeAdapter? {
        adapter = MultiTypeAdapter()
        adapter?.register(NoMoreDelegate.NoMoreItem::class.java, NoMoreDelegate(darkMode))
        adapter?.register(TitleItem::class.java, TitleDelegate(darkMode))
        // Anchor rows get a click listener that opens the setting dialog using this presenter's
        // context.
        adapter?.register(LiveUser::class.java, AnchorDelegate(darkMode, NotifyItemListener(this)))
        return adapter
    }

    fun loadFollowStatus() {
        presenter.loadFollowStatus()
    }

    /**
     * 请求关注主播的开播通知状态
     */
    fun AnchorNotifyPresenter.loadFollowStatus() {
        // Requests on the io scheduler and delivers on the main thread, so the consumers change
        // anchorList on the main thread. responseCount, the number of successful pages so far, is
        // sent along with pageSize.
        NetworkManager.getInstance().getService(NotificationSettingStatusApi::class.java)
            .getFollowPushStatus(pageSize, responseCount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FollowStatusConsumer(this), FollowErrorConsumer(this))
    }
}
