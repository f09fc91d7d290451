/*
 * Exposes the theater tabs, read lazily from the settings holder.
 */
package app.theater.tabs

import app.settings.core.SettingsHolder

object TabRepository {
    
    /**
     * Read on first access and kept for all later calls.
     */
    private val tabs by lazy {
        SettingsHolder.awemeSettings.theaterFeedTabs
    }
    
    /**
     * 获取短剧流页面Tab配置
     * @return List<TheaterTab> 解析后的Tab列表
     */
    fun getTheaterTabs(): List<TheaterTab> = tabs
}
