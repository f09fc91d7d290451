/*
 * Handles an image upload response. It logs the audit id and status code through the presenter,
 * then stores any positive audit id on the shared avatar state and refreshes the avatar.
 */
package app.live.avatar

import app.live.model3.audit.AuditResult
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

class UploadResultConsumer<T>(val presenter: BaseInteractFragment) : Consumer<Any?> {
  override fun accept(t: Any?) {
    // t must be null or an ApiResponse, since any other type makes this cast throw.
    val uploadResp: ApiResponse<AuditResult>? = t as ApiResponse3<AuditResult>?
    presenter.logUploadResult("上传图片成功, auditId=${uploadResp?.data?.auditId}, errCode=${uploadResp?.statusCode}")
    // A null response, null data or an id of zero or below leaves the avatar state unchanged.
    if (uploadResp?.data != null && uploadResp.data!!.auditId > 0) {
      AvatarViewModel.getInstance()?.avatarState?.value?.auditId = uploadResp.data!!.auditId
      AvatarViewModel.getInstance()?.refreshAvatar()
    }
  }
}
