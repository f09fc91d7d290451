package live.room.core

import org.json.JSONObject

/**
 * 埋点工具
 */
interface LiveEventReporter {
    /**
     * 上报埋点
     * @param keyValues 埋点键值对
     */
    fun reportEvent(
        keyValues: HashMap<String, String>,
        vararg args: Any?
    )

    /**
     * 上报埋点
     */
    fun flush()

    /**
     * 设置pageName
     */
    fun setPageName(pageName: String)

    /**
     * 构建Json
     */
    fun getEventJson(): JSONObject

    /**
     * 释放资源
     */
    fun release()
}
