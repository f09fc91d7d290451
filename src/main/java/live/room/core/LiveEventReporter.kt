package live.room.core

import org.json.JSONObject

/**
 * 埋点工具
 */
interface LiveEventReporter {
    /**
     * 上报埋点
     * @param msg 埋点名
     */
    fun reportMessage(msg: String)

    /**
     * 上报核心异常埋点
     */
    fun reportCoreException(
        params: HashMap<String, String?>,
        vararg args: Any?
    )

    /**
     * 构建Json
     */
    fun buildParams(): JSONObject

    /**
     * 网络变化
     */
    fun onNetworkChanged()

    /**
     * 释放资源
     */
    fun release()
}
