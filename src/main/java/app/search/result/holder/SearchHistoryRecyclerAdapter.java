/*
 * Touch handler for one search history row. It keeps the row's holder, item and position from
 * construction, and on touch passes the item and position to the listener currently set on the
 * holder.
 */
package app.search.result.holder;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.search.adapter.SearchHistoryItemViewHolder;

import app.search.hotspot.FadeAnimatorHandler;
import app.search.hotspot.SearchHistoryListener;
import app.search.model.SearchHistoryItem;

public class SearchHistoryRecyclerAdapter extends FadeAnimatorHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchHistoryItem historyItem;
    public final int position;
    public final SearchHistoryItemViewHolder viewHolder;

    public SearchHistoryRecyclerAdapter(SearchHistoryItemViewHolder itemViewHolder, SearchHistoryItem item, int position) {
        this.viewHolder = itemViewHolder;
        this.historyItem = item;
        this.position = position;
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 138629).isSupported) {
            return;
        }
        // The listener is read at touch time, so a holder without one ignores the touch; the
        // position is the one captured at construction and is not re-read.
        SearchHistoryListener listener = this.viewHolder.listener;
        if (listener != null) {
            listener.onHistoryItemTouch(this.historyItem, this.position);
        }
    }
}
