/*
 * Reshapes feed item lists delivered by a FeedDataSource before they are shown. registerListeners
 * hooks updateFeedList as the feed listener and applyStyleSwap as the change callback, and
 * onCleared unhooks both. updateFeedList edits the list in place. It drops type-6 entries without
 * banners, inserts a type-1001 banner entry, and folds type-2 items into a group or skylight
 * entry, depending on the feature toggle, the mixed-layout flag, the banner position setting and
 * skylightMode. It also records the feed URL, whose "style" query parameter applyStyleSwap later
 * reads to decide whether to reorder the source's items, so the swap has no effect until a list
 * update has stored a non-empty URL.
 */
package app.feed.tab;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.lifecycle.MutableLiveData;

import app.logging.LogUtils;
import app.common.util.viewmodel.BaseViewModel;
import app.feed.model.FeedPageInfo;
import app.feed.room.FeedDataManager;
import app.feed.room.FeedDataSource;
import live.sdk.core.feature.feed.api.BannerGroupItem;
import app.live.sdk.core.feed.room.DrawerItem;
import live.sdk.core.feature.feed.api.FeedListener;
import app.flags.LiveFeatureToggles;
import app.live.feed.drawer.DrawerConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class FeedViewModel2 extends BaseViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MutableLiveData<Integer> countLive = new MutableLiveData<>();
    public final FeedDataSource feedSource;

    public FeedListener feedListener;
    public FeedDataManager.FeedChangeCallback styleListener;
    /**
     * Set through setGroupingDisabled; when true, type-2 items are removed without being grouped.
     */
    public boolean groupingDisabled = false;
    /**
     * Recorded by updateFeedList; applyStyleSwap does nothing while it is empty.
     */
    public String feedUrl = null;
    public boolean mixedLayout = true;
    /**
     * When true, type-2 items go into a type-10000 entry at the end of updateFeedList instead of a
     * type-1004 group.
     */
    public boolean skylightMode = false;
    /** Whether the drawer feed shows this list staggered (DrawerStyleConfig), as the drawer feed sets it. */
    public boolean staggered = false;


    public FeedViewModel2(FeedDataSource source, List<DrawerItem> drawerItems, boolean isMix) {
        this.feedSource = source;
        this.mixedLayout = isMix;
    }
    // For style 5, each type-6 item alternately trades places with its neighbour
    public final void applyStyleSwap(String styleUrl){
        // Net effect for style 5: counting examined type-6 items from zero, an even-numbered one
        // ends on an even index and an odd-numbered one on an odd index; a misplaced item moves
        // one place down, or one place up when it is last.
        if (PatchProxy.proxy(new Object[]{styleUrl}, this, changeQuickRedirect, false, 59669).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(feedUrl)) {
            String style = null;
            try {
                // A URL that Uri cannot parse leaves style null, so nothing is reordered.
                style = Uri.parse(feedUrl).getQueryParameter("style");
            } catch (Exception e) {
                // ignored
            }

            if ("5".equals(style)) {
                List<FeedItem> list = feedSource.getItems();
                if (!CollectionUtils.isEmpty(list)) {
                    boolean oddPosition = true;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).type == 6) {
                            // Example: [A, B6, C, D6, E]. B6 is the first type-6 item and sits at
                            // odd index 1, so it swaps with C to index 2; D6 is the second, sits
                            // at odd index 3 and stays.
                            if (i % 2 == 1) {
                                if (oddPosition) {
                                    if (i < list.size() - 1) {
                                        Collections.swap(list, i, i + 1);
                                        // Skips the item just moved to i+1 so it is not examined
                                        // twice; the item swapped into i is not examined either.
                                        i++;
                                    } else {
                                        // For the last item it trades with its left neighbour
                                        // instead, which also flips its index parity.
                                        Collections.swap(list, i, i - 1);
                                    }
                                }
                            } else {
                                if (!oddPosition) {
                                    if (i < list.size() - 1) {
                                        Collections.swap(list, i, i + 1);
                                        i++;
                                    } else {
                                        Collections.swap(list, i, i - 1);
                                    }
                                }
                            }

                            // The expected parity flips after every examined type-6 item, whether
                            // it moved or not.
                            oddPosition = !oddPosition;
                        }
                    }
                }
            }
        }
    }
    public final void updateFeedList(String feedUrl, List<FeedItem> items, FeedPageInfo feedPageInfo,
                                boolean mixedLayout) {
        // When PatchProxy reports the call as supported, the body is skipped; the other methods
        // here open with the same guard.
        if (PatchProxy.proxy(new Object[]{feedUrl, items, feedPageInfo, Byte.valueOf(mixedLayout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59673).isSupported) {
            return;
        }
        // An empty list or missing page info returns before anything happens, even before the URL
        // is recorded.
        if (Lists.isEmpty(items) || feedPageInfo == null) return;
        this.feedUrl = feedUrl;
        String style = null;
        try {
            // An unparsable URL leaves style null, which only means the style-5 checks below never
            // match.
            style = TextUtils.isEmpty(feedUrl) ? null : Uri.parse(feedUrl).getQueryParameter("style");
        } catch (Exception e) {
            // ignored
        }
        // With this toggle on, the list is only filtered and the method returns, skipping the
        // banner, grouping and skylight steps.
        if (LiveFeatureToggles.isHeartbeatOptEnabled()) {
            // keep only type-1 items that come before the first type-11 item
            if (!PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 59670).isSupported) {
                boolean started = false;
                ListIterator<FeedItem> listIterator = items.listIterator();
                while (listIterator.hasNext()){
                    FeedItem feedItem = listIterator.next();
                    if (started) {
                        listIterator.remove();
                    }else {
                        if (feedItem.type == 11) {
                            started = true;
                        }
                        // The type test goes through its own PatchProxy guard; without it only
                        // type 1 survives, so the first type-11 item is removed as well.
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedItem}, this, changeQuickRedirect, false, 59675);
                        if (!(result.isSupported ? (Boolean) result.result : feedItem.type == 1)) {
                            listIterator.remove();
                        }
                    }
                }
            }
            return;
        } else {
            if (mixedLayout) {
                ListIterator<FeedItem> iterator = items.listIterator();
                while (iterator.hasNext()) {
                    FeedItem item = iterator.next();
                    // Type 1001 is the banner entry this method inserts, so these types are
                    // dropped first and a list passed in again does not collect duplicates.
                    if (item.type == 1001 || item.type == 1002 || item.type == 1003) {
                        iterator.remove();
                    }
                }
                Iterator<FeedItem> itr = items.iterator();
                while (itr.hasNext()) {
                    FeedItem item = itr.next();
                    if (item.type == 6) {
                        // A type-6 item is kept only with a non-empty banner container, whose
                        // banners are copied onto it; with the drawer blocked it also needs
                        // hasValidBanners(), or it is logged and dropped.
                        if (item.bannerContainer != null && !CollectionUtils.isEmpty(item.bannerContainer.banners)) {
                            item.banners = item.bannerContainer.banners;
                            boolean drawerBlocked = DrawerConfig.isDrawerBlocked();
                            if (drawerBlocked) {
                                if (!item.bannerContainer.hasValidBanners()) {
                                    LogUtils.debug("LiveFeedViewModel", "banners width or height is 0 !");
                                    itr.remove();
                                }

                            }
                        } else {
                            itr.remove();
                        }
                    }
                }
                // Size after filtering, before any banner or group entry is added; the position-1
                // banner below depends on it.
                int oldSize = items.size();
                if (LiveFeedSettings.FEED_LIVE_BANNER_POSITION.getValue() == 0) {
                    if (feedPageInfo.banner != null && Lists.notEmpty(feedPageInfo.banner.banners) && !"5".equals(style)) {
                        FeedItem bannerFeedItem = new FeedItem();
                        bannerFeedItem.type = 1001;
                        bannerFeedItem.banners = feedPageInfo.banner.banners;
                        // Example: if items[0] is a type-1004 group, the banner goes to index 1
                        // behind it; otherwise it goes to index 0. Style 5 never gets this banner.
                        int index = items.size() > 0 && items.get(0).type == 1004 ? 1 : 0;
                        if (DrawerConfig.isDrawerBlocked()) {
                            if (feedPageInfo.banner.hasValidBanners()) {
                                items.add(index, bannerFeedItem);
                            } else {
                                LogUtils.debug("LiveFeedViewModel", "banners width or height is 0 !");
                            }
                        } else {
                            items.add(index, bannerFeedItem);
                        }
                    }
                }
                // Skipped in skylight mode, so type-2 items remain for the skylight step at the
                // end.
                if (!skylightMode) {
                    ArrayList<FeedItem> groupItems = new ArrayList<>();
                    Iterator<FeedItem> itemIterator = items.iterator();
                    while (itemIterator.hasNext()) {
                        FeedItem i = itemIterator.next();
                        if (i.type == 2) {
                            groupItems.add(i);
                            itemIterator.remove();
                        }
                    }

                    // All type-2 items were removed above; they come back as one BannerGroupItem
                    // at index 0 only when grouping is enabled.
                    if (!Lists.isEmpty(groupItems) && !groupingDisabled) {
                        FeedItem groupItem = new BannerGroupItem(groupItems);
                        groupItem.type = 1004;
                        groupItem.resId = "";
                        groupItem.item = null;
                        items.add(0, groupItem);
                    }
                }
                if (LiveFeedSettings.FEED_LIVE_BANNER_POSITION.getValue() == 1) {
                    if (feedPageInfo.banner != null && feedPageInfo.banner.banners != null && feedPageInfo.banner.banners.size() > 0 && !"5".equals(style)) {
                        FeedItem bannerFeedItem = new FeedItem();
                        bannerFeedItem.type = 1001;
                        bannerFeedItem.banners = feedPageInfo.banner.banners;
                        // Example: with oldSize 6 the banner is appended at the end; with oldSize
                        // 5 it goes just before the last item.
                        if (oldSize % 2 == 0 || items.isEmpty()) {
                            items.add(bannerFeedItem);
                        } else {
                            items.add(items.size() - 1, bannerFeedItem);
                        }
                    }
                }


            } else {
                // Non-mixed layouts only copy banners onto type-6 items and drop those without,
                // with no drawer check, banner entry or grouping.
                Iterator<FeedItem> itr = items.iterator();
                while (itr.hasNext()) {
                    FeedItem item = itr.next();
                    if (item.type == 6) {
                        if (item.bannerContainer != null && !CollectionUtils.isEmpty(item.bannerContainer.banners)) {
                            item.banners = item.bannerContainer.banners;
                        } else {
                            itr.remove();
                        }
                    }
                }
            }
        }

        // Runs only in skylight mode, and never after the toggle branch, which has already
        // returned.
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(mixedLayout ? (byte) 1 : (byte) 0), items}, this, changeQuickRedirect, false, 59672).isSupported && skylightMode && items != null) {
            if (mixedLayout) {
                FeedItem skylightGroup = new FeedItem();
                skylightGroup.type = 10000;
                skylightGroup.setSkylightList(new ArrayList<>());
                FeedItem skylightItem = null;
                boolean valid = false;

                ListIterator<FeedItem> iterator = items.listIterator();
                while (iterator.hasNext()) {
                    FeedItem item = iterator.next();
                    // Rooms of all type-2 items go into one new type-10000 entry, whose logPb ends
                    // up as the last type-2 item's.
                    if (item.type == 2) {
                        skylightGroup.getSkylightList().add(item.getRoom());
                        skylightGroup.logPb = item.logPb;
                        iterator.remove();
                        valid = true;
                    } else if (item.type == 10000) {
                        // Existing type-10000 entries are removed; the last one seen is put back
                        // at index 0 only when no type-2 item was found.
                        iterator.remove();
                        skylightItem = item;
                    }
                }

                if (valid) {
                    items.add(0, skylightGroup);
                } else if (skylightItem != null) {
                    items.add(0, skylightItem);
                }
            } else {
                // Without mixed layout, type-2 items are simply removed.
                Iterator<FeedItem> itr = items.iterator();
                while (itr.hasNext()) {
                    if (itr.next().type == 2) {
                        itr.remove();
                    }
                }
            }
        }
    }

    @Override
    public void onCleared() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 59671).isSupported) {
            return;
        }
        // Unhooks both callbacks; clearing feedListener lets registerListeners hook them again.
        feedSource.getCallbacks().removeFeedListener(feedListener);
        feedSource.getCallbacks().removeChangeCallback(styleListener);
        feedListener = null;
        super.onCleared();
    }

    public void setGroupingDisabled(boolean disabled) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(disabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59676).isSupported) {
            return;
        }
        this.groupingDisabled = disabled;
        // The flag is kept here for updateFeedList and also passed on to the source.
        feedSource.setGroupingDisabled(disabled);
    }

    public void registerListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59674).isSupported) {
            return;
        }
        // An existing feedListener makes this a no-op, so repeated calls add no duplicate
        // callbacks.
        if (feedListener != null) return;
        feedListener = this::updateFeedList;
        styleListener = this::applyStyleSwap;
        feedSource.getCallbacks().addFeedListener(feedListener);
        feedSource.getCallbacks().addChangeCallback(styleListener);
    }
}
