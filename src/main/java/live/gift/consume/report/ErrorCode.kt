/*
 * Error categories attached to reports through ErrorInfo, each holding a fixed numeric code.
 */
package live.gift.consume.report

enum class ErrorCode(var errCode: Int) {
    NORMAL_ERROR(300001),

    POLICY_ERROR(300002),

    //消费超时
    CONSUME_TIMEOUT(400001),

    //对象为空
    OBJECT_NULL(400002),

    //没有消费者
    NO_CONSUMER(400003),

    //资源异常
    RESOURCE_ERROR(400004)
}
