/*
 * Fills the base list fragment's hooks for the video tab. It makes the video adapter and a
 * presenter over its own VideoSearchLoader, and switches the list to a two-column grid once the
 * base has built the view. It sends five request arguments instead of four. On a click it hands
 * the same loader to the detail page, which can then go on through the loaded results.
 */
package app.search.loader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.feed.AwemeManager;
import app.search.hotspot.SearchBaseListFragment;
import app.search.result.holder.SearchState;
import app.search.result.holder.VideoSearchAdapter;

/**
 * The video tab of the search pages (PageConfig.TAB_HOT): the videos of the keyword in two
 * columns (VideoSearchLoader); a click opens the detail page on the same loader ("from_search").
 */
public class SearchHotFragment extends SearchBaseListFragment<Aweme> implements VideoSearchAdapter.OnVideoClickListener {
    private VideoSearchLoader loader;

    @Override
    public void initAdapter() {
        setAdapter(new VideoSearchAdapter(new SearchState(false), pageConfig, this));
    }

    @Override
    public void initPresenter() {
        // The loader takes the tab's searchSource before the base's first fetch in onViewCreated.
        loader = new VideoSearchLoader();
        loader.searchSource = searchSource;
        BaseListPresenter<VideoSearchLoader> listPresenter = new BaseListPresenter<>();
        // attachView takes the loader that fetches, and bindView takes this fragment, which hears
        // the pages through its DataCallback methods.
        listPresenter.attachView(loader);
        setPresenter(listPresenter);
        getPresenter().bindView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base call makes the adapter first, so its span lookup can be read below; the grid
        // then replaces the base's single-column layout.
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 2);
        if (getAdapter() != null && getAdapter().spanSizeLookup != null) {
            layoutManager.setSpanSizeLookup(getAdapter().spanSizeLookup);
        }
        recyclerView.setLayoutManager(layoutManager);
    }

    /** The video loader reads a filter after the base arguments; none means its default sort. */
    @Override
    public Object[] requestArgs(int type) {
        // The extra last slot is the filter. For example, a refresh for "cats" sends {REFRESH,
        // "cats", 1, 0, null}.
        return new Object[]{type, pageConfig, 1, 0, null};
    }

    @Override
    public void setKeyword(String keyword) {
        getAdapter().searchKeyword = keyword;
    }

    @Override
    public String getGuideEventName() {
        return "search_video_guide";
    }

    @Override
    public boolean shouldShowGuide() {
        return true;
    }

    @Override
    public String getTabKey() {
        return "video";
    }

    @Override
    public void onFirstShow() {
    }

    @Override
    public void onVideoClick(int position) {
        Context context = getContext();
        // A click at or past the list's end opens nothing; with 10 items, position 10 returns
        // here. So does a click with no context, adapter or list.
        if (context == null || getAdapter() == null || getAdapter().getItems() == null
                || position >= getAdapter().getItems().size()) {
            return;
        }
        Aweme aweme = getAdapter().getItems().get(position);
        if (aweme == null) {
            return;
        }
        // The detail page goes on with this tab's loader (DetailFragment takes the cached one).
        AwemeManager.getInstance().cachedDataSource = loader;
        Intent intent = new Intent(context, DetailActivity.class);
        // The detail page gets the video's id, the "from_search" source, the keyword, and
        // "search_result" as the event type.
        intent.putExtra("id", aweme.getAid());
        intent.putExtra("video_from", "from_search");
        intent.putExtra("search_keyword", pageConfig);
        intent.putExtra("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", "search_result");
        startActivity(intent);
    }
}
