/*
 * Owns the user-info elements of a recyclable room widget and forwards the widget's lifecycle to
 * them. onWidgetInit builds a UserInfoViewModel host, creates three elements over views found in
 * the widget, registers the container slot and each element's service with the host's area
 * context, then binds their views. The later hooks are meant to follow in order: load attaches the
 * elements and moves their lifecycle registries to resumed, unload and recycle clear their
 * subscriptions, and destroy disposes them, empties the list and disposes the holder made by
 * getUserInfoVM.
 */
package room.userinfo.element

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoFollowElement
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoProfileAnimElement
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.live.room.navi.userinfo.element.BaseElement
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.ies.sdk.widgets.Widget
import app.event3.scopedViewModel
import app.live.room.anchor.ContextHolder
import app.logging.LogUtils
import app.navi.userinfo.context.api.ContextProvider
import app.userinfo.widget.UserInfoContainerWidget
import io.reactivex.disposables.Disposable

class UserInfoElementManager(
    val widget: RoomRecyclableWidget,
) {

    /**
     * Filled only by onWidgetInit and emptied by onWidgetDestroy; every lifecycle hook iterates
     * it.
     */
    val elements: MutableList<BaseElement> = mutableListOf()
    var host: UserInfoViewModel? = null
    private var userInfoVM: ContextProvider? = null
    var disposable: Disposable? = null

    /**
     * Creates the provider lazily and caches it, so each later call returns the same instance; the
     * holder's disposable is kept for onWidgetDestroy.
     */
    @Synchronized
    fun getUserInfoVM(): ContextProvider {
        return userInfoVM ?: run {
            scopedViewModel { ContextHolder() }.apply {
                // The holder destructures into the provider and the disposable that ends it.
                val (provider, disposable) = this
                userInfoVM = provider as ContextProvider?
                this@UserInfoElementManager.disposable = disposable as Disposable?
                LogUtils.debug("UserInfoElementManager", "[${this@UserInfoElementManager}] create new userInfoViewMode:[${userInfoVM}]")
            }.first as ContextProvider
        }
    }

    /**
     * Service registered under UserInfoContainerWidget so other parts can mount sub widgets and
     * reach this widget's views.
     */
    val widgetSlotHost = object : UserInfoContainerWidget {

        override fun attach(
            viewGroup: ViewGroup?,
            anchorWidget: Widget?,
            elementWidget: Boolean
        ) {
            // The sub widget manager is enabled before load so that subWidgetManager exists when
            // loading.
            widget?.apply {
                enableSubWidgetManager()
                subWidgetManager.load(viewGroup, anchorWidget, elementWidget)
            }
        }

        override fun getContentView(): View {
            return widget.contentView
        }

        override fun getAnchorView(): View {
            return findViewById(R.id.anchor_info_container)
        }
    }

    fun <T : View> findViewById(id: Int): T {
        return widget.findViewById(id)
    }

    /**
     * 将容器能力以及各Element提供的能力注册到host的userInfoVM中。
     */
    fun bindElements() {

        // Does nothing while host is null, so it must run after onWidgetInit sets host.
        host?.let {
            it.userInfoVM.areaContext.registerService(UserInfoContainerWidget::class.java, widgetSlotHost)
            elements.forEach { element ->
                if (element is ComponentProvider) {
                    // getServices yields a pair of service type and instance; a null instance is
                    // skipped rather than registered.
                    element.getServices().let { servicePair -> servicePair.second?.let { service ->
                        it.userInfoVM.areaContext.registerService(servicePair.first, service) }
                    }
                }
            }
        }
    }

    /**
     * LiveNewRoomUserInfoWidget.onInit: the widget's ability (host) and the elements whose views the
     * user info layouts hold (name and ticket, follow button, added-ticket animation), registered
     * with the host and bound to their views.
     */
    fun onWidgetInit(objects: Array<Any?>?) {
        val ability = UserInfoViewModel(
            widget.widgetCallback.widgetManager.parentFragment,
            widget.dataCenter,
            widget.roomViewModel ?: LiveRoomViewModel.getOrCreate(widget.dataCenter, 0L),
            getUserInfoVM(),
        )
        // host must be set before bindElements, otherwise nothing is registered.
        host = ability
        elements.add(UserInfoMiddleElement(ability, findViewById<ViewGroup>(R.id.user_name_area), findViewById<TextView>(R.id.name_area_temp_anim_sub_title)))
        elements.add(UserInfoFollowElement(ability, findViewById<ViewGroup>(R.id.follow_container)))
        elements.add(UserInfoProfileAnimElement(ability, findViewById<ViewGroup>(R.id.add_ticket_layout)))
        // Services are registered before bindViews, so elements can look them up while binding.
        bindElements()
        elements.forEach { it.bindViews() }
    }

    /** onBind: the elements attach and subscribe. */
    fun onWidgetLoad() {
        elements.forEach {
            it.isAttached = true
            // The registry is moved to resumed before the element's own onCreate runs.
            it.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            it.onCreate()
        }
    }

    /** The widget's prepare task (after the view is laid out): the elements show their state. */
    fun onWidgetPrepareView() {
        elements.forEach { it.onResume() }
    }

    /** The room is entered: the elements bind its owner (their onStop). */
    fun onRoomEnter(room: Room) {
        elements.forEach { it.onStop() }
    }

    /** onReleaseData: the elements detach and drop their subscriptions. */
    fun onWidgetUnLoad() {
        elements.forEach {
            it.isAttached = false
            it.onPause()
            // clear keeps each element's container usable, so the elements can subscribe again on
            // the next load.
            it.disposables.clear()
            it.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    /** onRecycle: the widget is pooled; the elements keep their views but no subscriptions. */
    fun onWidgetNotifyDestroy() {
        // Recycling drops subscriptions only; attach state and lifecycle stay as they were.
        elements.forEach { it.disposables.clear() }
    }

    /** onDestroy: the elements end, and the host's view-model holder is released. */
    fun onWidgetDestroy() {
        elements.forEach {
            it.isAttached = false
            // dispose, unlike clear, leaves the container disposed, so anything added later is
            // disposed at once.
            it.disposables.dispose()
            it.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
        // After this the other hooks iterate an empty list until onWidgetInit runs again.
        elements.clear()
        // Ends the holder created in getUserInfoVM; the cached provider is not reset.
        disposable?.dispose()
    }
}
