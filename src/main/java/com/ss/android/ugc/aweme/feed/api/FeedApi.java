/*
 * Builds and sends feed-related HTTP requests for one client. Feed pages go through the
 * RetrofitApi interface bound to API, and item actions (delete, digg, dislike) are plain URLs
 * built with UrlBuilder and sent through ApiClient.getObjectSimple. fetchFeed, deleteAweme and
 * diggItem first offer their arguments to PatchProxy.proxy and return the patch's result when it
 * reports isSupported. Only after that do they fall through to the built-in request.
 */
package com.ss.android.ugc.aweme.feed.api;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.net.retrofit.ApiClient;
import app.net.retrofit.ClientFactory;
import app.feed.ready.BaseModel;
import app.feed.data.FeedData;
import app.feed.types.player.LoadFinishListener;
import app.nearby.feed.NearbyFeedApi;
import live.landscape.mode.LandscapeModeManager;
import app.net.url.UrlBuilder;

import java.util.concurrent.ExecutionException;

import androidx.core.util.Pair;

import g.a.f0.c0.e;
import g.a.f0.c0.q_2;

public class FeedApi {
    /**
     * Passed to every PatchProxy.proxy call in this class. dislikeAweme makes no such call, so no
     * patch can replace it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each method binds to the path in its e annotation and sends its arguments as the named q_2
     * parameters. Relative paths resolve against the base URL given to createRetrofit where API is
     * built.
     */
    public interface RetrofitApi {
        @e("/aweme/v1/feed/")
        g.l.b.e.a.e<FeedData> fetchRecommendFeed(@q_2("type") int type, @q_2("max_cursor") long maxCursor, @q_2("min_cursor") long minCursor, @q_2("count") int count, @q_2("feed_style") Integer feedStyle, @q_2("aweme_id") String awemeId, @q_2("volume") double volume, @q_2("pull_type") int pullType, @q_2("need_relieve_aweme") int needRelieveAweme);

        @e("/aweme/v1/external_feed/")
        g.l.b.e.a.e<FeedData> fetchRecommendFeedForCarPlay(@q_2("type") int type, @q_2("max_cursor") long maxCursor, @q_2("min_cursor") long minCursor, @q_2("count") int count, @q_2("feed_style") Integer feedStyle, @q_2("aweme_id") String awemeId, @q_2("volume") double volume, @q_2("pull_type") int pullType, @q_2("need_relieve_aweme") int needRelieveAweme, @q_2("is_landscape") int isLandscape);

        @e("/aweme/v1/feed/")
        g.l.b.e.a.e<FeedData> fetchTeenFeed(@q_2("type") int type, @q_2("max_cursor") long maxCursor, @q_2("min_cursor") long minCursor, @q_2("count") int count, @q_2("feed_style") Integer feedStyle, @q_2("aweme_id") String awemeId, @q_2("volume") double volume, @q_2("pull_type") int pullType, @q_2("need_relieve_aweme") int needRelieveAweme, @q_2("filter_warn") int filterWarn);

        @e("https://api.feed.example/aweme/v1/fresh/feed/")
        g.l.b.e.a.e<Object> fetchTimelineFeed(@q_2("type") int type, @q_2("max_time") long maxTime, @q_2("min_time") long minTime, @q_2("count") int count, @q_2("aweme_id") String awemeId);

        @e("https://api.feed.example/aweme/v1/nearby/feed/")
        g.l.b.e.a.e<FeedData> fetchNearbyFeed(@q_2("max_cursor") long maxCursor, @q_2("min_cursor") long minCursor, @q_2("count") int count, @q_2("feed_style") Integer feedStyle, @q_2("aweme_id") String awemeId, @q_2("city") String city, @q_2("latitude") String latitude, @q_2("longitude") String longitude, @q_2("poi_class_code") int poiClassCode, @q_2("location_permission") int locationPermission);
    }

    /**
     * Picks an endpoint from type and returns the decoded page. For example, type 2 goes to
     * fetchTimelineFeed with maxCursor and minCursor sent as max_time and min_time. Types 7, 10
     * and 0 take the other branches, and any other type yields null. Every network branch turns an
     * ExecutionException from the call into the exception returned by
     * ClientFactory.unwrapException.
     */
    public static BaseModel fetchFeed(int type, long maxCursor, long minCursor, int count, Integer feedStyle, String awemeId, int pullType) throws Exception {
        // Hot-patch hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), new Long(maxCursor), new Long(minCursor), new Integer(count), feedStyle, awemeId, new Integer(pullType)}, null, changeQuickRedirect, true, 133084);
        if (result.isSupported) {
            return (BaseModel) result.result;
        } else if (type == 7) {
            try {
                // The shared API instance is handed over, so the nearby request uses the same
                // Retrofit client as the other branches.
                return NearbyFeedApi.fetchFeedList(API, maxCursor, minCursor, count, feedStyle, awemeId);
            } catch (ExecutionException e) {
                throw ClientFactory.unwrapException(e);
            }
        } else if (type == 2) {
            try {
                // fetchTimelineFeed is declared to return Object, so the cast to BaseModel is what
                // gives this branch the common return type.
                BaseModel baseModel = (BaseModel) API.fetchTimelineFeed(type, maxCursor, minCursor, count, awemeId).get();
                return baseModel;
            } catch (ExecutionException e2) {
                throw ClientFactory.unwrapException(e2);
            }
        } else if (type == 10) {
            try {
                // The caller's type of 10 is not sent; the request carries type 0,
                // need_relieve_aweme 0 and filter_warn 2, plus the current volume from
                // LoadFinishListener.
                BaseModel baseModel2 = (BaseModel) API.fetchTeenFeed(0, maxCursor, minCursor, count, feedStyle, awemeId, LoadFinishListener.getVolume(), pullType, 0, 2).get();
                return baseModel2;
            } catch (ExecutionException e3) {
                throw ClientFactory.unwrapException(e3);
            }
        } else if (type != 0) {
            // Callers must handle a null page, which is the result for an unsupported type.
            Logger.e("FeedApi", "param type error");
            return null;
        } else {
            try {
                long currentTime = System.currentTimeMillis();
                // The current orientation is sampled once per request and sent as is_landscape, 1
                // or 0.
                int isLandScape = LandscapeModeManager.INSTANCE.isLandscape() ? 1 : 0;
                BaseModel recommendFeed = (BaseModel) API.fetchRecommendFeedForCarPlay(0, maxCursor, minCursor, count, feedStyle, awemeId, LoadFinishListener.getVolume(), pullType, 0, isLandScape).get();
                // Elapsed milliseconds are measured from before the landscape check to after get()
                // returns, so the figure covers the whole request.
                Logger.i("FeedFetchModel", "time cost : " + (System.currentTimeMillis() - currentTime));
                return recommendFeed;
            } catch (ExecutionException e4) {
                throw ClientFactory.unwrapException(e4);
            }
        }
    }

    public static String deleteAweme(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 133083);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The response from getObjectSimple is discarded, and the method returns the input id
        // whatever the server replied.
        UrlBuilder builder = new UrlBuilder("https://api.feed.example/aweme/v1/aweme/delete/");
        builder.addString("aweme_id", str);
        ApiClient.getObjectSimple(builder.toString(), null, null);
        return str;
    }

    public static Pair<String, Integer> diggItem(String str, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Integer(i)}, null, changeQuickRedirect, true, 133085);
        if (result.isSupported) {
            return (Pair<String, Integer>) result.result;
        }
        UrlBuilder builder = new UrlBuilder("https://api.feed.example/aweme/v1/commit/item/digg/");
        builder.addString("aweme_id", str);
        // The digg type i is passed through unchanged as the type parameter.
        builder.addInt("type", i);
        ApiClient.getObjectSimple(builder.toString(), null, null);
        // The returned pair only echoes the arguments, for example ("123", 1) for diggItem("123",
        // 1). It carries no server state.
        return new Pair<>(str, Integer.valueOf(i));
    }

    /**
     * Marks the aweme as not interesting and returns the same id; like diggItem, the response is
     * not inspected.
     */
    public static String dislikeAweme(String awemeId) {
        UrlBuilder builder = new UrlBuilder("https://api.feed.example/aweme/v1/commit/dislike/item/");
        builder.addString("aweme_id", awemeId);
        ApiClient.getObjectSimple(builder.toString(), null, null);
        return awemeId;
    }

    /**
     * Static fields are initialized in textual order during class initialization, which finishes
     * before any static method here can run. API is therefore set before fetchFeed reads it, even
     * though it is declared last.
     */
    public static final RetrofitApi API = ClientFactory.createRetrofit("https://api.feed.example").create(RetrofitApi.class);
}
