/*
 * Drives one room's admin prompt list. loadAdmins asks AdminRequest for the room's admins, and
 * onFetchAdminListResult stores them with the admin limit. Add, remove and privilege toggles
 * change entries and redraw the view through showList. Add and remove call the admin API over Rx,
 * and their subscriptions are kept in disposables so release can drop them.
 */
package app.live.admin.prompt

import app.live.admin.AdminActionListener
import app.live.admin.model.AdminListInfo
import app.live.admin.model.AdminUserInfo
import app.live.roommanage.ui.NoMoreItem
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.admin.api.AdminApi2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.disposables.CompositeDisposable
import live.admin.listener.AdminListener
import live.admin.request.AdminRequest
import live.util2.LiveUtils
import u.a.a.d

class AdminPromptPresenter(
    @JvmField val view: AdminListView?,
    @JvmField val room: Room?,
    @JvmField val panelHandle: AdminActionListener?
) : AdminListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set when an add or remove starts; while it is set, further add or remove calls return at
     * once. Success, onUpdateAdminFailed, clearState and release clear it.
     */
    @JvmField
    var updating = false

    @JvmField
    val disposables = CompositeDisposable()

    val adminApi: AdminApi2 by lazy { LiveUtils.createApi(AdminApi2::class.java) as AdminApi2 }

    private var released = false
    private var maxAdminCount = 0
    private val admins = ArrayList<AdminUserInfo>()
    private val request = AdminRequest(this)

    /**
     * Without a room id nothing happens; otherwise the released flag is reset so the coming result
     * can reach the view.
     */
    fun loadAdmins() {
        val roomId = room?.id ?: return
        released = false
        view?.setLoadingViewShow(true)
        request.loadAdministrators(roomId)
    }

    /**
     * Clearing the disposables stops pending handlers, and the released flag blocks showList and
     * list results from touching the view.
     */
    fun release() {
        released = true
        updating = false
        disposables.clear()
    }

    /**
     * Compares entries whose isAdmin is true with the limit from the last list: 2 such entries and
     * a limit of 3 give true. Before any list loads the limit is 0, so the result is false.
     */
    fun canAddAdmin(): Boolean = admins.count { it.isAdmin() } < maxAdminCount

    /**
     * A user without a privileges list gets a new one stored on it, so later reads see the change.
     */
    fun togglePrompt(isOpened: Boolean, user: AdminUserInfo) {
        val privileges = user.privileges ?: ArrayList<Int>().also { user.privileges = it }
        AdminUserInfo.updatePrivilege(privileges, !isOpened)
        showList()
    }

    fun clearState() {
        updating = false
    }

    fun showPrivilegeSettings() {
        panelHandle?.onHide()
    }

    /**
     * Both ids fall back to 0 when there is no room.
     */
    fun trackParams(): HashMap<String, String> = hashMapOf(
        "room_id" to (room?.id ?: 0L).toString(),
        "anchor_id" to (room?.ownerUserId ?: 0L).toString()
    )

    fun removeAdmin(user: AdminUserInfo) {
        if (updating) return
        val room = room ?: return
        val member = user.userInfo ?: return
        updating = true
        disposables.add(
            adminApi.updateAdmin(2, member.id, member.secUid, room.ownerUserId, room.owner?.secUid ?: "", room.id)
                .compose(app.common.util.rx.RxTransformers.applySchedulers())
                .subscribe({
                    // Success marks the user disabled and redraws; failure goes to
                    // AdminErrorConsumer, which only clears the flag.
                    updating = false
                    user.enabled = false
                    showList()
                }, AdminErrorConsumer(this))
        )
    }

    fun addAdmin(user: AdminUserInfo) {
        // The updating flag blocks a second add request until the pending one finishes.
        if (updating) return
        val room = room ?: return
        val adminInfo = user.userInfo ?: return
        updating = true
        disposables.add(
            adminApi.updateAdmin(3, adminInfo.id, adminInfo.secUid, room.ownerUserId, room.owner?.secUid ?: "", room.id)
                .compose(app.common.util.rx.RxTransformers.applySchedulers())
                .subscribe(AdminAddedConsumer(this, user), AdminErrorConsumer(this))
        )
    }

    fun onAdminAdded(user: AdminUserInfo) {
        updating = false
        user.enabled = true
        showList()
    }

    /**
     * Counts the enabled entries against the limit and passes the admins with a NoMoreItem
     * appended.
     */
    private fun showList() {
        if (released) return
        view?.setAdminCount(admins.count { it.enabled }, maxAdminCount)
        view?.setList(d(admins).apply { add(NoMoreItem()) })
    }

    /**
     * Finds the first entry with the same user id; when there is none, the list just redraws.
     */
    override fun onUpdateAdminSuccess(isAdd: Boolean, user: User) {
        updating = false
        admins.firstOrNull { it.userInfo?.id == user.id }?.enabled = isAdd
        showList()
    }

    /**
     * Only unblocks updates; the view is not told about the failure.
     */
    override fun onUpdateAdminFailed(isAdd: Boolean, exception: Exception) {
        updating = false
    }

    /**
     * An error or a null info shows the error view and keeps the old list. An empty list shows a
     * count of 0 and the empty view instead of calling showList.
     */
    override fun onFetchAdminListResult(info: AdminListInfo?, exception: Exception?) {
        if (released) return
        view?.setLoadingViewShow(false)
        if (exception != null || info == null) {
            view?.setErrorViewShow(true)
            return
        }
        admins.clear()
        info.users?.let { admins.addAll(it) }
        maxAdminCount = info.maxAdminCount
        if (admins.isEmpty()) {
            view?.setAdminCount(0, maxAdminCount)
            view?.setEmptyViewShow(true)
            return
        }
        showList()
    }
}
