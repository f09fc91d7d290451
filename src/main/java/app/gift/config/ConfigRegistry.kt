/*
 * Stores gift settings by GiftConfigKey and one ConfigStrategy per class. put and bind return the
 * registry for chaining, and resolve creates and caches any strategy that was not bound.
 */
package app.gift.config

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class ConfigRegistry(){
    // 用于存储各种配置参数
    val values = HashMap<GiftConfigKey, Any?>()
    // 用于存储不同策略的实现
    val strategies = ConcurrentHashMap<Class<*>, ConfigStrategy>()

    // 绑定类型对应的策略实例
    fun <T: ConfigStrategy> bindStrategy(clazz: Class<T>, strategy: ConfigStrategy): ConfigRegistry {
        strategies[clazz] = strategy
        return this
    }

    // 设置配置值
    fun <V> putValue(key: GiftConfigKey, value: V): ConfigRegistry {
        values[key] = value
        return this
    }

    // 获取配置值，如果不存在则返回默认值
    @Suppress("UNCHECKED_CAST")
    fun <V> getValueOrDefault(key: GiftConfigKey, value: V): V {
        // A missing key or a stored null returns the default. The cast is erased, so no type is
        // checked here.
        return values[key] as? V ?: value
    }


    // 根据类型解析策略，不存在时创建实例
    @Suppress("UNCHECKED_CAST")
    fun <T: ConfigStrategy> resolve(clazz: Class<T>): T {
        // Any class not bound first needs a public no-arg constructor, so interfaces such as
        // FlagConfig must be bound or newInstance throws. The created instance is cached for later
        // calls.
        return strategies.getOrPut(clazz) { clazz.newInstance() } as T
    }
}
