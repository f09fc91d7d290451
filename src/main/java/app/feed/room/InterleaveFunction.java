/*
 * Reorders feed items of type 6 so that they alternate between even and odd positions, but only
 * when the feed key's URL has the query parameter style=5. It runs as an RxJava four-argument
 * combiner that takes the key, the current list, a count and a page of new items. It swaps
 * elements in place in both lists and returns the new-items list. That list comes back unchanged
 * when the key or its URL is empty.
 */
package app.feed.room;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.feed.room.data.FeedDataKey;

import io.reactivex.functions.Function4;

import java.util.Collections;
import java.util.List;

public class InterleaveFunction implements Function4 {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object apply(Object keyObject, Object listObject, Object countObject, Object newItemsObject) {
        FeedDataKey feedDataKey = (FeedDataKey) keyObject;
        List list = (List) listObject;
        Integer count = (Integer) countObject;
        List newItems = (List) newItemsObject;
        ChangeQuickRedirect changeQuickRedirect = InterleaveFunction.changeQuickRedirect;
        String style = null;
        // When a registered redirect supports this call, its result is returned and the rest of
        // the body is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{feedDataKey, list, count, newItems}, this, changeQuickRedirect, false, 57772);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (feedDataKey == null || TextUtils.isEmpty(feedDataKey.url)) {
            return newItems;
        }
        if (!TextUtils.isEmpty(feedDataKey.url)) {
            try {
                // Parse errors are swallowed and leave style null, so no reordering happens.
                style = Uri.parse(feedDataKey.url).getQueryParameter("style");
            } catch (Exception e) {
            }
        }
        // In style 5, items of type 6 are moved so that they alternate between even and odd positions.
        if ("5".equals(style)) {
            // Whether the next type 6 item belongs at an even index; both loops share it, so new
            // items continue the pattern of the existing list.
            boolean expectEven = true;
            if (!CollectionUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    if (((FeedItem) list.get(i)).type == 6) {
                        if (i % 2 == 1) {
                            if (expectEven) {
                                // Example: with type 6 items at indices 1 and 2, the first is
                                // swapped to 0 and the flag flips; the second, at even index 2
                                // while odd is expected, is swapped to 1.
                                Collections.swap(list, i, i - 1);
                            }
                        } else if (!expectEven) {
                            Collections.swap(list, i, i - 1);
                        }
                        expectEven = !expectEven;
                    }
                }
            }
            if (!CollectionUtils.isEmpty(newItems)) {
                // Positions of new items are counted as though appended after the existing list.
                int offset = CollectionUtils.isEmpty(list) ? 0 : list.size();
                for (int j = 0; j < newItems.size(); j++) {
                    int position = j + offset;
                    if (((FeedItem) newItems.get(j)).type == 6) {
                        if (position % 2 == 1) {
                            if (expectEven) {
                                if (j != 0) {
                                    Collections.swap(newItems, j, j - 1);
                                } else if (newItems.size() > 1) {
                                    // The first new item cannot be swapped back into the other
                                    // list, so it moves forward; the extra increment skips the
                                    // moved item so it is not handled twice.
                                    Collections.swap(newItems, j, j + 1);
                                    j++;
                                }
                            }
                        } else if (!expectEven) {
                            if (j != 0) {
                                Collections.swap(newItems, j, j - 1);
                            } else if (newItems.size() > 1) {
                                Collections.swap(newItems, j, j + 1);
                                j++;
                            }
                        }
                        expectEven = !expectEven;
                    }
                }
            }
        }
        return newItems;
    }
}
