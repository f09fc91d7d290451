/*
 * Turns a successful admin-list ApiResponse into an AdminListInfo and passes it, with no error, to
 * the listener of the owning AdminRequest. The response data becomes the user list, and the extra
 * is read as PromptLimitInfo.
 */
package live.admin.request

import app.live.admin.model.AdminListInfo
import app.live.admin.model.AdminUserInfo
import app.live.admin.model.PromptLimitInfo
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

class AdminResponseConsumer<T>(@JvmField val helper: AdminRequest) : Consumer<Any> {
  companion object {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }

  override fun accept(response: Any) {
    val res = response as ApiResponse<*>
    val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(res), this, changeQuickRedirect, false, 34245) //java.lang.Object.class
    if (patch.isSupported) {
      return
    }

    val listInfo = AdminListInfo()
    listInfo.users = res.data as List<AdminUserInfo>?
    val limitInfo = res.extra as PromptLimitInfo?
    val maxCount = limitInfo?.adminMaxCount ?: 10
    // A null extra or count, or a count of 0 or below, falls back to 10, so adminMaxCount -3 gives
    // 10 and 15 gives 15.
    listInfo.maxAdminCount = if (maxCount > 0)
      maxCount
    else
      10
    val usersSize = listInfo.users?.size ?: 0
    helper.listener?.onFetchAdminListResult(listInfo, null)
  }
}
