/*
 * The hashtag tab fills only the base list fragment's hooks: a hashtag adapter with a disabled
 * search state and the keyword, a presenter over GeneralSearchLoader, and its guide event and tab
 * key. Paging and display come from the base.
 */
package app.search.loader

import app.search.hotspot.SearchBaseListFragment
import app.search.result.holder.ChallengeRecyclerAdapter
import app.search.result.holder.SearchState
import app.tabs.result.ChallengeItem
import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter

/**
 * module: 搜索引导页，话题 Tab: the hashtags of the keyword (GeneralSearchLoader; an empty keyword
 * gives the default hashtags).
 **/
class SearchRecommendFragment : SearchBaseListFragment<ChallengeItem>() {
    override fun initAdapter() {
        setAdapter(ChallengeRecyclerAdapter(SearchState(false), pageConfig))
    }

    override fun initPresenter() {
        val listPresenter = BaseListPresenter<GeneralSearchLoader>()
        // The loader takes the tab's searchSource before the base's first fetch.
        listPresenter.attachView(GeneralSearchLoader().also { it.searchSource = searchSource })
        setPresenter(listPresenter)
        presenter.bindView(this)
    }

    override fun setKeyword(keyword: String) {
        adapter.searchKeyword = keyword
    }

    override fun getGuideEventName(): String = "search_challenge_guide"

    override fun shouldShowGuide(): Boolean = true

    override fun getTabKey(): String = "challenge"

    override fun onFirstShow() {
    }
}
