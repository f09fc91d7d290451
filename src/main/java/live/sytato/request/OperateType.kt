/*
 * Kinds of mic-seat request action: applying to go on mic, replying to a request, and
 * pre-applying.
 */
package live.sytato.request

import com.meituan.robust.ChangeQuickRedirect

enum class OperateType {
    /**
     * 申请上麦行为
     */
    APPLY,

    /**
     * 回复上麦行为
     */
    REPLY,

    /**
     * 预申请行为
     */
    PRE_APPLY,
    ;

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
