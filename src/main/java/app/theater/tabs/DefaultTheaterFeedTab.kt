/*
 * Supplies the settings provider with a default list of seven theater feed tabs: recommend first,
 * then five album tabs each with a filter page id, then history. Both overrides return lists with
 * the same contents, built by one shared method.
 */
package app.theater.tabs

import app.settings.provider.DefaultValueProvider

/**
 * 短剧流页面Tab配置
 */
class DefaultTheaterFeedTab : DefaultValueProvider<ArrayList<TheaterTab>>() {
    
    /**
     * Builds a fresh ArrayList on each call. Only the recommend tab is selected. The album tabs
     * share one type, so each one gets its own tab name.
     */
    fun createDefaultTabs(): ArrayList<TheaterTab> = arrayListOf(
        TheaterTab(
            _tabType = TabType.RECOMMEND.value,
            _tabName = TabType.RECOMMEND.value,
            title = "推荐",
            isSelected = true
        ),
        TheaterTab(
            _tabType = TabType.ALBUM.value,
            _tabName = "movie",
            title = "电影",
            _filterPageId = "7158421516793676319"
        ),
        TheaterTab(
            _tabType = TabType.ALBUM.value,
            _tabName = "tv",
            title = "电视剧",
            _filterPageId = "7158382085852856863"
        ),
        TheaterTab(
            _tabType = TabType.ALBUM.value,
            _tabName = "teen",
            title = "少儿",
            _filterPageId = "7158430417635410446"
        ),
        TheaterTab(
            _tabType = TabType.ALBUM.value,
            _tabName = "cartoon",
            title = "动漫",
            _filterPageId = "7158432828588458527"
        ),
        TheaterTab(
            _tabType = TabType.ALBUM.value,
            _tabName = "documentary",
            title = "纪录片",
            _filterPageId = "7158435132242657805"
        ),
        TheaterTab(
            _tabType = TabType.HISTORY.value,
            _tabName = TabType.HISTORY.value,
            title = "历史"
        )
    )
    
    /**
     * Returns the same tabs as the normal default, so both paths match.
     */
    override fun provideDefaultValueForMonkey() = createDefaultTabs()
    
    override fun provideDefaultValue() = createDefaultTabs()
}
