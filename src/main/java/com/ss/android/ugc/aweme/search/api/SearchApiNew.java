package com.ss.android.ugc.aweme.search.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.framework.services.IRetrofit;

import app.net.retrofit.ClientFactory;
import app.tabs.result.VideoSearchResult;
import g.a.f0.c0.h;
import g.a.f0.c0.y_2;
import g.l.b.e.a.e;

/** The video search request: one page of the videos that match a keyword. */
public class SearchApiNew {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String API_HOST = "https://api.example";

    /** The client that makes {@link RealApi}. */
    public static IRetrofit sRetrofit = ClientFactory.createRetrofit(API_HOST);

    public interface RealApi {
        /**
         * The page at cursor of the videos for keyword, count at most; pullRefresh is 1 for a
         * pull-to-refresh, filterType 1 when sortType / publishTime filter the results.
         */
        @h("/aweme/v1/search/item/")
        e<VideoSearchResult> searchFeedList(@y_2("keyword") String keyword, @y_2("offset") long cursor,
                @y_2("count") int count, @y_2("source") String source, @y_2("is_pull_refresh") int pullRefresh,
                @y_2("search_source") int searchSource, @y_2("search_id") String searchId,
                @y_2("query_correct_type") int correctType, @y_2("is_filter_search") int filterType,
                @y_2("sort_type") int sortType, @y_2("publish_time") int publishTime);
    }
}
