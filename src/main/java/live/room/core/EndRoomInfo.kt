package live.room.core

import com.bytedance.android.livesdkapi.roomplayer.EndReason

/**
 * 用于记录结束原因
 */
class EndRoomInfo(level: Int) {

    /**
     * 错误码
     */
    var errorCode: Int = 0

    /**
     * 结束原因
     */
    var endReason :EndReason? = null

   /**
    * 额外信息
    */
   var extraMessage: String? = null

    /**
     * 业务补充
     */
    var extraData: String? = null

    /**
     * 重试次数
     */
    var retryCount: Int = 0

    /**
     * trace_id
     */
    var traceId: String? = null

    /**
     * 错误等级
     */
    var level: Int = level

    /**
     * 状态提示
     */
    var statusTip: String = ""

    /**
     * 弹窗详细信息
     */
    var detail: String = ""
}
