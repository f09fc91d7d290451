package live.admin.listener

import app.live.admin.model.AdminListInfo
import com.bytedance.android.live.base.model.user.User

/**
 * Receives the results of the room's admin requests (AdminRequest): adding or removing an admin,
 * and fetching the admin list (the list, or null with the error).
 */
interface AdminListener {
    fun onUpdateAdminSuccess(isAdd: Boolean, user: User)

    fun onUpdateAdminFailed(isAdd: Boolean, exception: Exception)

    fun onFetchAdminListResult(info: AdminListInfo?, exception: Exception?)
}
