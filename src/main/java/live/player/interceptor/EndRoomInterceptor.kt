package live.player.interceptor

import com.bytedance.android.livesdkapi.roomplayer.EndReason
import g.a.a.n.a.lifecycle.LifecycleInfo
import live.room.core.EndRoomInfo

/**
 * 关闭房间拦截器
 */
interface EndRoomInterceptor : LifecycleInfo {
    /**
     * 进行拦截操作
     */
    fun onEndRoomIntercept(result: EndRoomResult)

    /**
     * 默认为true
     */
    override fun isSilent(): Boolean = true

    /**
     * 拦截返回结果类
     */
    interface EndRoomResult {
        /**
         * 错误信息
         */
        fun error(): EndRoomInfo?

        /**
         * 关闭原因
         */
        fun getEndReason(): EndReason

        /**
         * 参数
         */
        fun getParams(): Map<String, Any>?

        /**
         * 继续执行
         */
        fun proceed()
    }

}
