package app.gift.config

/**
 * Numeric layout and count settings resolved through ConfigRegistry.
 */
interface MetricConfig : ConfigStrategy{
    // 获取最大数量
    fun getMaxCount():Int

    // 判断是否启用该配置
    fun isEnabled():Boolean

    // 判断当前是否处于紧凑模式
    fun isCompact():Boolean

    // 获取最小数量
    fun getMinCount():Int

    // 获取顶部间距
    fun getMarginTop():Int

    // 获取底部间距
    fun getMarginBottom():Int
}
