package app.live.model3.audit

import com.google.gson.annotations.SerializedName

/**
 * The reply to an avatar image upload for audit (KtvDigitAvatarApi.uploadImage4Audit): the id of
 * the audit that was started; 0 or below when none was.
 */
class AuditResult {
    @SerializedName("audit_id")
    var auditId: Long = 0
}
