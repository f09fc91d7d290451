/*
 * Variant of AdminPermissionView with the source fixed to "from_chat_room". Its title bar
 * therefore gets the light styling, and back calls panelHandle.onShow. It differs from the parent
 * only in the binder used for PermissionSwitchItem rows and in keeping its own view-id cache.
 */
package app.live.roomadmin.permission

import android.content.Context
import android.view.View
import live.base.robust.setting.DividerAdapter
import live.base.robust.setting.DividerItem
import live.base.robust.setting.HeaderItem
import live.base.robust.setting.HeaderViewBinder
import app.live.admin.AdminActionListener
import app.live.admin.privilege.AdminOperatePrivilegeItem
import app.live.admin.privilege.AdminPrivilegeBinder
import app.live.admin.privilege.PermissionSwitchItem
import app.live.admin.privilege.PermissionSwitchViewBinder
import com.bytedance.android.livesdkapi.depend.model.live.Room

class ChatRoomAdminPermissionView(context: Context, private val room: Room?, panelHandle: AdminActionListener):
                AdminPermissionView(context, room, panelHandle, "from_chat_room") {

    /**
     * PermissionSwitchViewBinder replaces PermissionSwitchBinder for switch rows. The other three
     * registrations match the parent's.
     */
    override fun registerItemBinders() {
        multiTypeAdapter.register(AdminOperatePrivilegeItem::class.java, AdminPrivilegeBinder())
        multiTypeAdapter.register(PermissionSwitchItem::class.java, PermissionSwitchViewBinder())
        multiTypeAdapter.register(HeaderItem::class.java, HeaderViewBinder())
        multiTypeAdapter.register(DividerItem::class.java, DividerAdapter())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * The parent's init calls this before this class's initializers run. viewCache5's "= null"
     * initializer then discards the map filled during that call, so later lookups start with an
     * empty cache.
     */
    override fun findViewCached(i: Int): View? {
        val viewCache5 = if (viewCache5 == null) {
            viewCache5 = HashMap()
            viewCache5!!
        } else {
            viewCache5!!
        }
        var view = viewCache5[i]
        if (view == null) {
            view = findViewById<View>(i)
            viewCache5[i] = view
        }
        return view
    }
    private var viewCache5: HashMap<Int, View?>? = null
}
