/*
 * Specializes the base feed view model for one tab identified by tabId. When feedId or feedStyle
 * is empty, it takes them from the tab info in FeedTabRepository, with "video" as the last
 * fallback for the style. Requests are keyed by tabId instead of the base timestamp, and the
 * FeedItemFilter applied to the stored request decides preloading. setFeedPath rewrites feedId
 * from a URI, and reloadFeed asks the source to reload.
 */
package app.feed.tab;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.feed.room.FeedDataParams;
import app.feed.room.FeedDataSource;
import app.feed.room.FeedItemFilter;
import app.feed.room.FeedTabRepository;
import app.feed.room.data.FeedDataKey;
import app.feed.room.login.LoginChecker;

public class VideoFeedViewModel extends BaseFeedViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedTabRepository feedSettings;
    /**
     * Decides isPreloadEnabled against the stored request key.
     */
    public FeedItemFilter refreshPolicy;
    public long tabId;
    public int pageOffset;
    public int pageCount;

    /**
     * Cleared by the drawer page when it switches tabs or drops the saved scroll state; nothing
     * in the view model sets it.
     */
    public boolean needsReload;

    public VideoFeedViewModel(FeedDataSource feedSource, FeedDataParams feedDataParams,
                              FeedTabRepository feedSettings, LoginChecker loginChecker,
                              FeedItemFilter refreshPolicy, long tabId) {
        super(feedSource, feedDataParams, loginChecker);
        this.feedSettings = feedSettings;
        this.tabId = tabId;

        this.refreshPolicy = refreshPolicy;
    }

    @Override
    public void onFeedLoaded(String reason) {
    }

    @Override
    public boolean isPreloadEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 59677);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Goes through getRequest, so the filter sees the key built on first use, with the tab id
        // and the resolved style.
        return refreshPolicy.accept(getRequest());
    }


    public void reloadFeed() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 59679).isSupported) {
            return;
        }
        // A null source makes this a no-op.
        if (feedSource != null) {

            feedSource.reload();
        }

    }

    public void setFeedPath(String path) {
        if (PatchProxy.proxy(new Object[] {path}, this, changeQuickRedirect, false, 59678).isSupported) {
            return;
        }
        // feedId becomes path plus "?" plus query. A path without a query yields the path
        // alone.
        if (!TextUtils.isEmpty(path)) {
            // Scheme, authority and fragment are dropped, and getQuery returns the decoded query,
            // so escapes are not kept; an empty path leaves feedId unchanged.
            Uri uri = Uri.parse(path);
            feedId = uri.getQuery() == null ? uri.getPath() : uri.getPath() + "?" + uri.getQuery();
        }
    }

    @Override
    public FeedDataKey createRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 59681);
        if (result.isSupported) {
            return (FeedDataKey) result.result;
        }
        PatchProxyResult styleResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 59680);
        String style;
        if (styleResult.isSupported) {
            style = (String) styleResult.result;
        } else {
            // fall back to the tab's style, then to "video"
            if (TextUtils.isEmpty(feedStyle) && feedSettings.getTabInfo(tabId) != null) {
                feedStyle = feedSettings.getTabInfo(tabId).feedStyle;
            }
            if (TextUtils.isEmpty(feedStyle)) {
                feedStyle = "video";
            }
            style = feedStyle;
        }
        // Unlike the base, the third key part is tabId, not the params' last id.
        return FeedDataKey.create(style, getFeedId(), tabId);
    }

    @Override
    public String getFeedId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 59683);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The tab's feedId is returned but not stored, so each call looks the tab up again while
        // feedId stays empty.
        if (StringUtils.isEmpty(feedId) && feedSettings.getTabInfo(tabId) != null) {
            return feedSettings.getTabInfo(tabId).feedId;
        }
        return feedId;
    }

}
