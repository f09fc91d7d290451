/*
 * Mutable carrier for the values GuestConnectionLogger.fillCommonParams and logOver read;
 * fillCommonParams also writes pageCode, setting it to 100 for invite connections.
 */
package app.live.guest.connection.log

/**
 * 上麦流程日志参数
 */
class LogParams {

    /**
     * 请求页面
     */
    var pageCode: Int = 0

    /**
     * 上麦类型
     */
    var connectType: String = "apply"

    var connectMode = 2

    /**
     * 邀请人ID
     */
    var fromUserId: Long = 0L

    /**
     * 是否跳过弹窗审批
     */
    var approveSkipped: Boolean = false

    /**
     * 通话时长
     */
    var talkDuration: Long = 0L

    /**
     * 附加参数, k-v表示的参数键值对
     */
    var extraParams: MutableMap<String, String> = mutableMapOf()
}
