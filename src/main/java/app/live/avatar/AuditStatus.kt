/*
 * Three audit outcomes: passed, not passed, or still being audited.
 */
package app.live.avatar

import com.meituan.robust.ChangeQuickRedirect

enum class AuditStatus {
    PASS, NOT_PASS, AUDITING;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
