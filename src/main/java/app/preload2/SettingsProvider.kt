package app.preload2

import app.cache.task.TaskCacheProxy

/**
 * 设置提供者，负责获取缓存设置
 */
object SettingsProvider {
    
    /**
     * 获取缓存设置
     * @return TaskCacheProxy 缓存设置代理
     */
    val settings: TaskCacheProxy
        get() = TaskCacheProxy.instance
}
