/*
 * Pairs an ErrorCode with a title, printed as "[CODE_NAME]:title".
 */
package live.gift.consume.report

/**
 * 异常日志
 */
class ErrorInfo(var errCode: ErrorCode, var errTitle: String) {
    override fun toString(): String {
        return "[${errCode}]:$errTitle"
    }
}
