package app.json.node

/**
 * 可空数据的包装类
 */
data class NullableData<T>(val data: T?)
