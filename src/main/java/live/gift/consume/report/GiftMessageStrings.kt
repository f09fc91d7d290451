/*
 * Builds a one-line, key-prefixed log string for a GiftMessage.
 */
package live.gift.consume.report

import app.live.message.GiftMessage

/**
 * GiftMessageStrings类用于处理与礼物消息相关的字符串转换操作<br></br>
 * 主要功能是将礼物消息对象转换为人类可读的格式化字符串<br></br>
 * 该类提供了一个实用方法，用于生成包含礼物基本信息的友好的文本表示<br></br>
 */
object GiftMessageStrings {
    //将礼物消息转换为格式化的字符串表示<br></br>
    @JvmStatic
    fun toRecordString(f: GiftMessage): String {
        // gNm takes the gift name, else the base message text; if both are null, concatenation
        // writes the text null.
        return ("mId:" + f.messageId + ",gId:" + f.giftId + ",rEd:" + f.redEnvelope + ",ban"
                + f.banner + ",gNm:" + (f.gift?.giftName ?: f.baseMessage?.text))
    }
}
