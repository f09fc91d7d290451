/*
 * Supplies the feed URL, channel key, request parameters, cover title and flags that the inherited
 * drawer holder uses for a drawer cover cell. bindData records the adapter position, and
 * getDrawerUrl and getRequestParams ask the DrawerStateProvider whether the item at that position
 * can be shown, so their results depend on bindData having run first. The drawer URL goes through
 * a chain of fallbacks: the live service record, the provider's drawer config, a built
 * /webcast/feed/ URL, the tab item's URL, and finally the first coordinator item. Every override
 * except getCellType first calls PatchProxy and returns its result when that result is marked
 * supported.
 */
package app.feed.drawer;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.feed.mapper.DislikeRoomRepository;
import app.feed.room.FeedCoordinator;
import app.feed.room.FeedDataManager;
import app.feed.room.FeedLiveParams;
import app.feed.room.FeedTabRepository;
import app.feed.room.LiveFeedHelperKt;
import app.live.sdk.core.feed.room.DrawerItem;
import app.feed.room.data.FeedDataKey;
import app.feed.tab.repo.TabRepository;
import app.live.common2.DataSource2;
import app.live.drawer.listener.DrawerStateProvider;
import app.live.room3.LiveServiceProvider;
import app.net.url.UrlBuilder;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawerCoverCell extends DrawerSmallHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 until bindData stores the bound position, so showability checks made earlier use
     * position 0.
     */
    public int position = 0;
    public DrawerStateProvider settings;
    /**
     * Extra request parameters, merged last in getRequestParams so they override keys set there.
     */
    public Map<String, String> map;

    public DrawerCoverCell(View itemView,
                           DislikeRoomRepository dislikeRepository, FeedDataManager feedDataManager,
                           FeedDataKey feedDataKey,
                           FeedTabRepository backgroundView, DataSource2 dataSource2,
                           PublishSubject<FeedItem> drawerStateSubject, PublishSubject<Boolean> rtlSharedState,
                           PublishSubject<Object> clearCachePool,
                           PublishSubject<Object> mTabSelectedEvent, ViewGroup root,
                           Map<String, String> map,
                           FeedLiveParams params,
                           DrawerStateProvider settings) {
        super(itemView, dislikeRepository, feedDataManager, feedDataKey, backgroundView, dataSource2, drawerStateSubject, rtlSharedState, clearCachePool, mTabSelectedEvent, root, map, params);
        this.playerWidgetRoom = true;
        this.settings = settings;
        this.map = map;
    }

    @Override
    public String getChannelKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58730);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A non-empty source wins over slice; with source "" and slice "abc" the key is "abc". A
        // null adapter source, or both values empty, yields the constant below.
        if (backgroundCoverView != null && backgroundCoverView.getAdapterSource() != null) {
            String source = backgroundCoverView.getAdapterSource().source;
            String slice = backgroundCoverView.getAdapterSource().slice;
            if (!TextUtils.isEmpty(source)) {
                return source;
            }
            if (!TextUtils.isEmpty(slice)) {
                return slice;
            }
        }
        return "iot_homepage_recommend";
    }

    @Override
    public String getDrawerUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58723);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Starts empty; the live service record's URL is tried first, then the provider's drawer
        // config URL when that is still empty.
        String url = "";
        if (LiveServiceProvider.getLiveService() != null) {
            url = LiveServiceProvider.getLiveService().getLiveOntologyRecord().getDrawerUrl();
        }
        if (TextUtils.isEmpty(url)) {
            url = settings.getDrawerConfig().url;
        }
        //抽屉逻辑
        if (settings.canShowItem(this.position) && LiveServiceProvider.getLiveService() != null &&
                LiveServiceProvider.getLiveService().getLiveOntologyRecord().isDrawerAvailable()) {
            // The resolved URL is used as-is when the provider allows the item at this position
            // and the live service reports the drawer as available.
            return url;
        }

        // When this setting is on, the resolved URL is also returned, skipping the tab-based URLs
        // below.
        if (LiveFeedSettings.DRAWER_MULTI_TAB_USE_RECOMMEND_INNER_URL.getValue()) {
            return url;
        }


        // This branch runs only when a new-tab query applies and the tab repository is a
        // TabRepository.
        if (LiveFeedHelperKt.hasQueryNewTab() && backgroundView instanceof TabRepository) {
            // Stays -1 when no tab item is found, and tab_id is then left out of the URL.
            long id = -1;
            if (backgroundView != null && feedDataKey != null) {
                DrawerItem item = backgroundView.findItem(feedDataKey.tabKey);
                if (item != null) {
                    id = item.id;
                }
            }
            //单封面抽屉
            UrlBuilder urlBuilder = new UrlBuilder("/webcast/feed/")
                    .putString("source_key", getChannelKey() + "_drawer_cover"
                    )
                    .putInt("inner_from_drawer", 1)
                    .putInt("need_map", 1);
            if (id >= 0) {
                urlBuilder.putLong("tab_id", id);
            }
            return urlBuilder.build();
        }
        // Otherwise the tab item's own URL is preferred, then the first coordinator drawer item's
        // feedUrl. If the keys are null, the list is empty, or its first element is null, the URL
        // resolved above is returned.
        if (backgroundView != null && feedDataKey != null) {
            DrawerItem item = backgroundView.findItem(feedDataKey.tabKey);
            if (item != null && !TextUtils.isEmpty(item.url)) {
                return item.url;
            } else {
                List<DrawerItem> list = FeedCoordinator.Holder.getInstance().getDrawerItems();
                if (!Lists.isEmpty(list)) {
                    DrawerItem item1 = list.get(0);
                    if (item1 != null) {
                        return item1.feedUrl;
                    }
                    return url;
                }
            }
        }
        return url;
    }

    @Override
    public String getCellType() {
        // The isCell flag comes from the parent holder and picks between the two type strings.
        if (isCell) {
            return "drawer_cell";
        }
        return "drawer_cover";
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58729);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        // Builds on the parent's parameters, and returns them unchanged when there is no
        // repository or no item for the tab key.
        HashMap<String, String> mRequestParams = super.getRequestParams();
        if (backgroundView == null) {
            return mRequestParams;
        }
        DrawerItem item = backgroundView.findItem(feedDataKey.tabKey);
        if (item == null) {
            return mRequestParams;
        }
        // Fans tabs get is_fans set to "0" when the item is showable and "1" otherwise.
        if (item.isFansTab()) {
            mRequestParams.put("is_fans", settings.canShowItem(this.position) ? "0" : "1");
        }

        // Tabs that are neither special nor fans get is_hot set to "1" when showable. A special
        // tab that is not a fans tab gets neither flag.
        if (!(item.isSpecialTab() || item.isFansTab())) {
            mRequestParams.put("is_hot", settings.canShowItem(this.position) ? "1" : "0");
        }
        mRequestParams.putAll(map);
        return mRequestParams;
    }

    @Override
    public String getCoverTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58725);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns an empty string rather than null when the provider has no title.
        return !TextUtils.isEmpty(settings.getTitle()) ? settings.getTitle() : "";
    }

    /**
     * 单封面抽屉同城页
     */
    @Override
    public boolean isCityDistanceEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58726);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The config switch gates everything. When it is on, a drawer item of type 3 forces true,
        // and any other item defers to the parent.
        if (!LiveConfigSettingKeys.LIVE_ENABLE_DRAWER_CITY_DIATANCE.getValue())
            return false;
        if (this.drawerItem != null && this.drawerItem.type == 3)
            return true;
        return super.isCityDistanceEnabled();
    }

    @Override
    public void bindData(FeedItem item, Room room, int position) {
        if (PatchProxy.proxy(new Object[]{item, room, Integer.valueOf(position)}, this, changeQuickRedirect, false, 58724).isSupported) {
            return;
        }
        // Stored before the parent binds, so the showability checks in getDrawerUrl and
        // getRequestParams see the current position.
        this.position = position;
        super.bindData(item, room, position);
    }


    @Override
    public boolean isRecommendEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58727);
        // Without a supported PatchProxy result, recommendation is always disabled.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : false;
    }


}
