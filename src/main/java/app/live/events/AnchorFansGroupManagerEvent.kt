package app.live.events

/**
 * 主播粉丝团管理事件
 * data class是Kotlin中的数据类声明，它的主要用法是声明一个只包含一些字段并提供归属于它们的标准函数(如equal-hashCode对、toString、copy等)的类
 */
data class AnchorFansGroupManagerEvent(
        val conversationId: String?,
        val enterFrom: String?,
        /**
         * 粉丝团管理页面地址
         */
        val url: String?
)
