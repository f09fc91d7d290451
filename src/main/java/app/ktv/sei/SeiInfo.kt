package app.ktv.sei

/**
 * SEI 信息数据类
 * @property seiData SEI 数据字符串
 * @property createTime 创建时间戳
 */
data class SeiInfo(val seiData: String, val createTime: Long)
