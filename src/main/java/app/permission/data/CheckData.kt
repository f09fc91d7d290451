package app.permission.data

/**
 * 带时间戳的检查数据
 * */

data class CheckData(
    val data: Any,
    val timeStamp: Long = System.currentTimeMillis()
)
