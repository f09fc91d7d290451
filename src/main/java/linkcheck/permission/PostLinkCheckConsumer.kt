/*
 * An Rx consumer that ignores the emitted value and, on each emission, asks the owning flow to
 * apply the link type for the stored request params.
 */
package linkcheck.permission

import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.functions.Consumer
import live.sytato.request.SytaToRequest

/**
 * 后链接检查消费者
 * 用于处理链接检查完成后的结果
 * @param T 消费的数据类型
 */
internal class PostLinkCheckConsumer<T>(
    private val owner: GuestConnectFlow,
    private val params: SytaToRequest
) : Consumer<T?> {

    /**
     * 处理链接检查结果
     * @param t 链接检查结果
     */
    @Throws(Exception::class)
    override fun accept(t: T?) {
        owner.applyLinkType(params)
    }

    companion object {
        /**
         * 热修复代理
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
