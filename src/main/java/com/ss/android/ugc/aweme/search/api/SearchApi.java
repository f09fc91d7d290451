package com.ss.android.ugc.aweme.search.api;

import app.net.retrofit.ApiClient;
import app.net.url.UrlBuilder;
import app.tabs.result.GeneralSearchResult;
import app.tabs.result.MusicSearchResult;
import app.tabs.result.UserSearchResult;

/**
 * The search calls of the search page's user, music and challenge tabs: a page of results for a
 * keyword, or (music and challenges) the default list shown before any keyword is typed. Each call
 * blocks; the tabs' loaders run it off the main thread.
 */
public final class SearchApi {
    private static final String USER_SEARCH_URL = "https://api.example/aweme/v1/discover/search/";
    private static final String MUSIC_SEARCH_URL = "https://api.example/aweme/v1/music/search/";
    private static final String CHALLENGE_SEARCH_URL = "https://api.example/aweme/v1/challenge/search/";
    private static final String DEFAULT_MUSIC_URL = "https://api.example/aweme/v1/music/list/";
    private static final String DEFAULT_CHALLENGE_URL = "https://api.example/aweme/v1/challenge/list/";

    private SearchApi() {
    }

    public static UserSearchResult searchUsers(String keyword, int cursor, int count, int pullRefresh,
            int searchSource, String searchType, String searchId, int queryCorrectType) throws Exception {
        UrlBuilder builder = searchUrl(USER_SEARCH_URL, keyword, cursor, count, pullRefresh, searchSource, searchId,
                queryCorrectType);
        builder.addString("type", searchType);
        return ApiClient.getObjectSimple(builder.build(), UserSearchResult.class, null);
    }

    public static MusicSearchResult searchMusic(String keyword, int cursor, int count, int pullRefresh,
            int searchSource, String searchId, int queryCorrectType) throws Exception {
        UrlBuilder builder = searchUrl(MUSIC_SEARCH_URL, keyword, cursor, count, pullRefresh, searchSource, searchId,
                queryCorrectType);
        return ApiClient.getObjectSimple(builder.build(), MusicSearchResult.class, null);
    }

    /** The music shown on the music tab before a keyword is typed. */
    public static MusicSearchResult fetchDefaultMusic(int cursor, int count) throws Exception {
        return ApiClient.getObjectSimple(pageUrl(DEFAULT_MUSIC_URL, cursor, count).build(), MusicSearchResult.class, null);
    }

    public static GeneralSearchResult searchChallenges(String keyword, int cursor, int count, int pullRefresh,
            int searchSource, String searchId, int queryCorrectType) throws Exception {
        UrlBuilder builder = searchUrl(CHALLENGE_SEARCH_URL, keyword, cursor, count, pullRefresh, searchSource, searchId,
                queryCorrectType);
        return ApiClient.getObjectSimple(builder.build(), GeneralSearchResult.class, null);
    }

    /** The challenges shown on the challenge tab before a keyword is typed. */
    public static GeneralSearchResult fetchDefaultChallenges(int cursor, int count) throws Exception {
        return ApiClient.getObjectSimple(pageUrl(DEFAULT_CHALLENGE_URL, cursor, count).build(), GeneralSearchResult.class,
                null);
    }

    private static UrlBuilder pageUrl(String url, int cursor, int count) {
        UrlBuilder builder = new UrlBuilder(url);
        builder.addInt("cursor", cursor);
        builder.addInt("count", count);
        return builder;
    }

    private static UrlBuilder searchUrl(String url, String keyword, int cursor, int count, int pullRefresh,
            int searchSource, String searchId, int queryCorrectType) {
        UrlBuilder builder = pageUrl(url, cursor, count);
        builder.addString("keyword", keyword);
        builder.addInt("is_pull_refresh", pullRefresh);
        builder.addInt("search_source", searchSource);
        if (searchId != null) {
            builder.addString("search_id", searchId);
        }
        builder.addInt("query_correct_type", queryCorrectType);
        return builder;
    }
}
