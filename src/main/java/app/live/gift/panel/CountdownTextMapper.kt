/*
 * Turns each timer tick into display text and ignores the tick value. A positive counter is
 * formatted in seconds with ":" separators, and zero or below gives a fixed string resource.
 */
package app.live.gift.panel

import com.bytedance.android.live.gift.R
import app.common.util.ScreenUtils2
import app.ui.util.TimeFormatter
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

/**
 * 计时器触发时，根据剩余秒数 counter.element 生成格式化的倒计时文本。
 *
 * @param counter 可变计数引用（外部可以读取和修改 counter.element）
 */
internal class CountdownTextMapper(
    private val counter: Ref.IntRef
) : Function<Long, String> {
    override fun apply(res: Long): String {
        // The counter is only read here and never changed, so whoever else holds the Ref must
        // lower it.
        return if (counter.element <= 0) {
            ScreenUtils2.getString(R.string.garvinia_gift_count_sonw_zero)
        } else {
            TimeFormatter.formatSeconds(counter.element, ":")
        }
    }
}
