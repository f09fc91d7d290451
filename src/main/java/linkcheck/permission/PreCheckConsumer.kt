/*
 * An Rx consumer that discards the emitted value and, on each emission, runs the owning checker's
 * server permission check for the stored params with a null second argument.
 */
package linkcheck.permission

import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.functions.Consumer
import live.sytato.request.SytaToRequest

/**
 * 预检查消费者
 * 用于处理预检查的结果
 * @param T 消费的数据类型
 */
internal class PreCheckConsumer<T>(
    private val owner: ServerPermissionChecker,
    private val params: SytaToRequest
) : Consumer<T?> {

    /**
     * 处理预检查结果
     * @param t 预检查的结果
     */
    @Throws(Exception::class)
    override fun accept(t: T?) {
        owner.checkServerPermission(params, null)
    }

    companion object {
        /**
         * 热修复代理
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
