/*
 * Shows a panel for setting one admin's room permissions as a RecyclerView list, driven by a
 * multi-type adapter. Construction inflates the layout and styles the title bar by `source`.
 * `start()` then wires the back and remove-admin buttons and registers the item binders.
 * `dismiss()` looks up `AdminListViewModel`, subscribes to the permissions of the admin being
 * operated on, and rebuilds the list, with each switch on when the admin already holds that
 * permission. `releaseSubscriptions()`, reached from the back button and `unbind()`, disposes that
 * subscription and every switch item's own disposable.
 */
package app.live.roomadmin.permission

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.LogUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import com.bytedance.android.live.core.utils.rx.DisposableHolder
import app.common.util.visibleOrGone
import live.base.robust.setting.DividerAdapter
import live.base.robust.setting.DividerItem
import live.base.robust.setting.SwitchItem
import live.base.robust.setting.HeaderItem
import live.base.robust.setting.HeaderViewBinder
import com.bytedance.android.livesdk.R
import app.live.room.AdminPermission
import app.live.room.LiveRoomViewModel
import app.live.admin.AdminActionListener
import app.live.admin.AdminListViewModel
import app.live.admin.AdminTracker
import app.live.admin.AdminPresenter
import app.live.admin.privilege.AdminOperatePrivilegeItem
import app.live.admin.privilege.AdminPrivilegeBinder
import app.live.admin.privilege.PermissionSwitchBinder
import app.live.admin.privilege.PermissionSwitchItem
import app.live.tasks.Dismissible
import app.ui.util.debounceClick
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.event3.findViewModel
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The lint warning is suppressed because the only constructor takes room, handle and source
 * arguments, so the view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
open class AdminPermissionView(context: Context, private val room: Room?, private val panelHandle: AdminActionListener, private val source: String): FrameLayout(context),
        AdminPresenter, Dismissible {
    private val container: View
    private val backView: View
    private val settingList: RecyclerView
    /**
     * Map from view id to child view, created on the first `findViewCached` call and null until
     * then.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Set only in `dismiss()`, so `buildPermissionList` and the remove-admin click do nothing
     * before that call.
     */
    private var viewModel: AdminListViewModel? = null
    /**
     * Holds the permission-stream subscription made in `dismiss()`, which `releaseSubscriptions()`
     * disposes.
     */
    private val disposables = DisposableHolder()
    open val multiTypeAdapter = MultiTypeAdapter()

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_layout_live_room_admin_permission_set, this, true)
        container = findViewById(R.id.admin_permission_set_container)
        // Must run after `container` is assigned, because it replaces that view's background; the
        // title views are reached through `findViewCached`.
        updateViewByFrom()
        backView = findViewById(R.id.back)
        settingList = this.findViewById(R.id.setting_list)
    }

    override fun start() {
        // Subscriptions are released first. Then `from_chat_room` calls `onShow`, `from_toolbar`
        // calls `onDestroy`, and any other source does nothing further.
        backView.setOnClickListener(debounceClick {
            releaseSubscriptions()
            when (source) {
                "from_chat_room" -> panelHandle.onShow()
                "from_toolbar" -> {
                    panelHandle.onDestroy()
                }
                else -> {
                }
            }
        })
        registerItemBinders()
        // If any link in this chain is null, the flag is false, which hides the remove-admin
        // button and shows only the privilege overview item.
        val shouldRefinePermissionState = LiveRoomViewModel.getOrCreate()
                ?.permissionContext?.value?.shouldRefinePermission?.value ?: false
        val textTitleBarRemoveAdmin = findViewCached(R.id.text_titlebar_remove_admin) as TextView

        textTitleBarRemoveAdmin.visibleOrGone(shouldRefinePermissionState)
        if (shouldRefinePermissionState) {
            (findViewCached(R.id.text_titlebar_remove_admin) as TextView).setOnClickListener {
                // Nothing happens when no admin is being operated on, or while `viewModel` is
                // still null because `dismiss()` has not run.
                val currentAdmin = viewModel?.adminUserOperating?.value
                currentAdmin?.let {
                    val userInfo = currentAdmin.userInfo
                    AdminTracker.trackAnchorAdminCancelClick(true, userInfo.id, "cancel")
                    viewModel?.adminManagePresenter?.value?.removeAdmin(currentAdmin)
                    panelHandle.onDestroy()
                }
            }
        }
        settingList.layoutManager = LinearLayoutManager(context)
        settingList.adapter = multiTypeAdapter
        // With the flag off, the list holds one `AdminOperatePrivilegeItem`; with it on, the list
        // stays empty until `dismiss()` builds the permission switches.
        if (!shouldRefinePermissionState) {
            multiTypeAdapter.items = Items().apply {
                add(AdminOperatePrivilegeItem(room))
            }
            multiTypeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Must run before any items are set, because the adapter needs a binder registered for each
     * item class it shows; it is open so subclasses can change the registrations.
     */
    open fun registerItemBinders() {
        multiTypeAdapter.register(AdminOperatePrivilegeItem::class.java, AdminPrivilegeBinder())
        multiTypeAdapter.register(PermissionSwitchItem::class.java, PermissionSwitchBinder())
        multiTypeAdapter.register(HeaderItem::class.java, HeaderViewBinder())
        multiTypeAdapter.register(DividerItem::class.java, DividerAdapter())
    }

    /**
     * Only `from_chat_room` (light background, dark text) and `from_toolbar` (dark background,
     * light text) restyle the title bar; any other source keeps the layout's defaults.
     */
    private fun updateViewByFrom() {
        when (source) {
            "from_chat_room" -> {
                container.background = ResUtil.getDrawable(R.drawable.garvinia_bg_white_radius8)
                findViewCached(R.id.tv_titlebar_admin_setting)?.let {
                    (it as TextView).setTextColor(ResUtil.getColor(R.color.garvinia_color_161823))
                }
                findViewCached(R.id.text_titlebar_remove_admin)?.let {
                    (it as TextView).setTextColor(ResUtil.getColor(R.color.garvinia_color_80_161823))
                }
                (findViewCached(R.id.iv_titlebar_back) as ImageView).setImageResource(R.drawable.garvinia_icon_titlebar_back_black)
            }
            "from_toolbar" -> {
                container.background = ResUtil.getDrawable(R.drawable.garvinia_bg_live_profile_header_drak)
                findViewCached(R.id.tv_titlebar_admin_setting)?.let {
                    (it as TextView).setTextColor(ResUtil.getColor(R.color.garvinia_commonui_white_50))
                }
                findViewCached(R.id.text_titlebar_remove_admin)?.let {
                    (it as TextView).setTextColor(ResUtil.getColor(R.color.garvinia_white_70))
                }
                (findViewCached(R.id.iv_titlebar_back) as ImageView).setImageResource(R.drawable.garvinia_ic_live_room_manage_back)
            }
        }
    }

    // Loads the permission list; only when refined permissions are enabled
    override fun dismiss() {
        val isLiveAnchorAdminPrivilegeEnable = LiveRoomViewModel.getOrCreate()
                ?.permissionContext?.value?.shouldRefinePermission?.value ?: false
        // With the flag off, this returns before the view model is fetched, so `viewModel` stays
        // null and no list is built.
        if (!isLiveAnchorAdminPrivilegeEnable) {
            return
        }

        viewModel = findViewModel(AdminListViewModel::class)
                as? AdminListViewModel
        // A null or empty permission list shows an error toast and closes the panel; any non-empty
        // emission rebuilds the list.
        disposables.disposable = viewModel?.adminUserOperatingPermissions
                ?.asObservable()?.subscribe {
                    if (it == null || it.isEmpty()) {
                        ToastUtils.showToast("权限列表获取失败，请稍后重试")
                        panelHandle.onDestroy()
                    } else {
                        buildPermissionList()
                    }
                }
        // The list is built right away from the current value below; the subscription rebuilds it
        // again on each later emission.
        viewModel?.refreshUserAttr()

        buildPermissionList()
        if (multiTypeAdapter.items.isNotEmpty()) {
            // The scroll is posted so that it runs after the RecyclerView has laid out the new
            // items.
            settingList.post {
                settingList.scrollToPosition(0)
            }
        }
    }

    fun releaseSubscriptions() {
        disposables.dispose()
        // Switch items can hold their own subscriptions; disposing them here stops updates from
        // items that are still in the adapter.
        multiTypeAdapter.items.forEach {
            if (it is SwitchItem) {
                it.disposable?.dispose()
            }
        }
    }

    fun buildPermissionList() {
        viewModel?.apply {
            val userOperatingPermissions = adminUserOperatingPermissions.value

            val items = Items()
            // The values are in `Rect` order (left, top, right, bottom), giving margins of 16, 16,
            // 16 and 6 dp that both section headers share.
            val headerContentMargin = Rect(16, 16, 16, 6)
            // general permission items
            val generalPermissions = AdminPermission.getAll().filterTo(arrayListOf()) { it.category == 0 }
            if (generalPermissions.isNotEmpty()) {
                items.add(HeaderItem("通用权限", R.color.garvinia_white_50,
                        marginsDp = headerContentMargin))
                items.addAll(generalPermissions.map {
                    PermissionSwitchItem(it, userOperatingPermissions.contains(it))
                })
            }
            room?.apply {
                // Media rooms get only the general section.
                if (!isMediaRoom) {
                    // special permission items
                    val specialPermissions = AdminPermission.getAll().filterTo(arrayListOf()) { it.category == 1 }
                    // 判断直播间是否包含互动玩法
                    val currentRoom = room
                    val authStatus = currentRoom?.roomAuthStatus
                    // `miniPlugin` is kept only when the room and its auth status both exist and
                    // `showGamePlugin` equals 1.
                    if (currentRoom == null || authStatus == null || authStatus.showGamePlugin != 1) {
                        specialPermissions.remove(AdminPermission.miniPlugin)
                    }
                    if (specialPermissions.isNotEmpty()) {
                        items.add(DividerItem(paddingBottom = 16f))
                        // The header text includes this per-permission admin limit.
                        val maxSpecialPermissionAdmins = maxSpecialPermissionAdmins.value
                        items.add(HeaderItem(
                                "高级权限（每项限${maxSpecialPermissionAdmins}人）",
                                R.color.garvinia_white_50,
                                marginsDp = headerContentMargin))
                        items.addAll(specialPermissions.map {
                            PermissionSwitchItem(it, userOperatingPermissions.contains(it))
                        })
                    }
                }
            }
            // The whole item list is replaced and then fully redrawn by `notifyDataSetChanged`.
            multiTypeAdapter.items = items
            // Logs how many permissions are defined and the titles of the ones the admin holds.
            LogUtils.debug("LiveRoomPermission", "total ${AdminPermission.getAll().size}, owned: ${
            userOperatingPermissions
                    .joinToString(transform = { it.title })
            }")
            multiTypeAdapter.notifyDataSetChanged()
        }
    }

    override fun unbind() {
        releaseSubscriptions()
    }

    // Looks up a child view by id once and keeps it for later calls
    open fun findViewCached(i: Int): View? {
        // Both branches return the same non-null map; only the first call creates it.
        val viewCache = if (viewCache == null) {
            viewCache = HashMap()
            viewCache!!
        } else {
            viewCache!!
        }
        var view = viewCache[i]
        // A missing id caches null, so later calls for that id repeat `findViewById`.
        if (view == null) {
            view = findViewById<View>(i)
            viewCache[i] = view
        }
        return view
    }
}
