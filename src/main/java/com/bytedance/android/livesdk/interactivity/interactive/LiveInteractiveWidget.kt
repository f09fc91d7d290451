/*
 * Hosts the interactive component of a live room: on bind it builds the presenter, passes it login
 * changes, a loaded banner and the content view, and later forwards pause, resume and release to
 * it. The presenter exists only after a bind that found a current room, so every later use first
 * checks that it is initialized. Rx streams end with the widget's lifecycle through
 * AutoDisposeHelper. The widget is also the presenter's HostCallback, supplying its lifecycle, a
 * lifecycle binder, a tag and a banner reset.
 */
package com.bytedance.android.livesdk.interactivity.interactive

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import app.live.chatroom.proto.BannerInRoomCollection
import app.interactive.InteractiveData
import app.interactive.InteractiveComponent
import app.interactive.store.InteractiveLogger
import app.live.text.HostServices
import app.user.model2.GradeHolder
import app.user.model2.UserInfo
import app.common.util.rx.AutoDisposeHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import app.logging.LogUtils
import app.ui.banner.BannerRepository
import app.ui.banner.BannerData
import io.reactivex.disposables.CompositeDisposable

open class LiveInteractiveWidget : RoomRecyclableWidget(), Observer<KVData>, InteractiveComponent.HostCallback {
    val disposables = CompositeDisposable()

    lateinit var presenter: InteractiveComponent

    override fun onInit(args: Array<Any?>?) {}

    override fun onBind(args: Array<Any?>?) {
        // Binding needs the current room; without it nothing below runs and presenter stays
        // uninitialized, so later lifecycle calls check that it was set.
        val room: Room? = roomViewModel?.currentRoom?.value
        if (room == null) {
            LogUtils.error("VSInteractionWidget", "room is null")
            return
        }

        // Subclasses can override createPresenter to supply a different component; initialize runs
        // before any stream below delivers data to it.
        presenter = createPresenter();
        presenter.initialize()

        // Only events with the Login key reach onLoginStatusChanged, and onBackpressureLatest
        // keeps just the newest event when the subscriber falls behind.
        HostServices.getUserService().user().observeCurrentUserChanges()
            .onBackpressureLatest()
            .filter { isUserLoggedIn(it) }
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe(presenter::onLoginStatusChanged)

        // If no repository is stored under this key, no banner is requested and no error is
        // reported.
        val bannerRepository: BannerRepository? = dataCenter.get("data_in_room_banner_manager", null)
        if (bannerRepository != null) {
            // Results are delivered on the main thread before showBanner is handed contentView,
            // and load failures go to presenter.showError.
            bannerRepository.loadBanners(room.roomId, 7)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindLifecycle<BannerData>())
                .subscribe ({ bannerData ->
                    val banner = resolveBanner(bannerData)
                    presenter.showBanner(banner, false, contentView)
                }, presenter::showError)
        }

        contentView?.let {
            presenter.bannerView = it
        }

        // The view starts hidden here; resume and pause tell the page the app state later.
        presenter.setHybridComponentGone(false, this.contentView)
    }

    override fun onReleaseData() {
        // The hidden-state call runs while the presenter is still live, and releaseHybridComponent
        // runs last, after the presenter is released and the disposables are cleared.
        if (::presenter.isInitialized) presenter.setHybridComponentGone(false, this.contentView)
        dataCenter.removeObserver(this)

        if (::presenter.isInitialized) presenter.release()

        disposables.clear()

        if (::presenter.isInitialized) presenter.releaseHybridComponent(this.contentView)
    }

    override fun isVisible(): Boolean = this.isViewValid

    open fun onDataChanged() {}

    /**
     * Every KVData change calls onDataChanged without reading the data; the base hook does
     * nothing.
     */
    override fun onChanged(data: KVData?) {
        onDataChanged()
    }

    override fun onPause() {
        super.onPause()
        InteractiveLogger.logInfo("on pause")
        if (::presenter.isInitialized) this.presenter.sendAppStateChanged(false)
    }

    override fun onResume() {
        super.onResume()
        InteractiveLogger.logInfo("on resume")
        if (::presenter.isInitialized) this.presenter.sendAppStateChanged(true)
    }

    // 互动数据存在时使用其中的 banner，否则使用 banner 数据里的默认值
    open fun resolveBanner(data: BannerData): BannerInRoomCollection.BannerInfo? {
        // When interactive info holds a value, its bannerInfo is returned even if that bannerInfo
        // is null; the repository default is used only when there is no info value.
        val bannerHolder = InteractiveData.fromContext(roomViewModel)?.getLiveInteractiveInfo()?.value
        return if (bannerHolder == null) data.data.activityInteractive else bannerHolder.bannerInfo
    }

    open fun createPresenter(): InteractiveComponent =
        InteractiveComponent(isPortrait(), dataCenter, context, this)

    override fun getHostLifecycle(): Lifecycle = lifecycle

    override fun <T> bindLifecycle(): AutoDisposeHelper.LifecycleConverter<T> = AutoDisposeHelper.bind(this)

    override fun getTag(): String = "VSInteractionWidget"

    override fun getLayoutId(): Int = R.layout.garvinia_live_activity_interaction_widget

    override fun resetBanner() {
        // When there is no container view, nothing is reset.
        val params = this.containerView ?: return
            params.translationX = 0.0f
    }

    companion object {
        @JvmStatic
        fun isUserLoggedIn(event: GradeHolder) = event.key == UserInfo.ItemKey.Login
    }
}
