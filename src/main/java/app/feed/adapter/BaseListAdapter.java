/*
 * A list adapter over a replaceable List that sits on LoadMoreAdapter and keeps lastItemCount, the
 * row count after the latest change, so that appending can announce only the new rows. An observer
 * registered in the constructor resets lastItemCount on every change notice. appendItems and
 * setShowLoadMore read that count to work out insert and remove positions. getItem turns an
 * adapter position into a list index by skipping the header.
 */
package app.feed.adapter;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public abstract class BaseListAdapter<T> extends LoadMoreAdapter {
    public List<T> items;
    public static final String TAG = "e";
    public int lastItemCount = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseListAdapter() {
        // isObserverEnabled is called from the constructor, so an override that returns false
        // keeps the observer from being registered; lastItemCount then changes only in
        // setShowLoadMore, and appendItems works from a stale count.
        if (isObserverEnabled()) {
            this.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131792).isSupported) {
                        return;
                    }
                    // Each notify call made by this adapter reaches this observer synchronously,
                    // so lastItemCount already holds the new count when the notify call returns.
                    lastItemCount = getItemCount();
                    Log.d(TAG, "onChanged()");
                }

                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    if (PatchProxy.proxy(new Object[]{new Integer(fromPosition), new Integer(toPosition), new Integer(itemCount)}, this, changeQuickRedirect, false, 131794).isSupported) {
                        return;
                    }
                    lastItemCount = getItemCount();
                    Log.d(TAG, "onItemRangeMoved() fromPosition:" + fromPosition + " toPosition:" + toPosition + " itemCount:" + itemCount);
                }

                public void onItemRangeChanged(int positionStart, int itemCount) {
                    if (PatchProxy.proxy(new Object[]{positionStart, itemCount}, this, changeQuickRedirect, false, 131795).isSupported) {
                        return;
                    }

                    lastItemCount = getItemCount();
                    Log.d(TAG, "onItemRangeChanged() positionStart:" + positionStart + " itemCount:" + itemCount);
                }

                public void onItemRangeInserted(int positionStart, int itemCount) {
                    if (PatchProxy.proxy(new Object[]{positionStart, itemCount}, this, changeQuickRedirect, false, 131796).isSupported) {
                        return;
                    }
                    lastItemCount = getItemCount();
                    Log.d(TAG, "onItemRangeInserted() positionStart:" + positionStart + " itemCount:" + itemCount);
                }

                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    if (PatchProxy.proxy(new Object[]{positionStart, itemCount}, this, changeQuickRedirect, false, 131793).isSupported) {
                        return;
                    }
                    lastItemCount = getItemCount();
                    Log.d(TAG, "onItemRangeRemoved() positionStart:" + positionStart + " itemCount:" + itemCount);
                }
            });
        }
    }

    public boolean isObserverEnabled() {
        return true;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 131797).isSupported) {
            return;
        }
        // The list is stored as given, not copied, and the whole adapter is redrawn.
        this.items = items;
        this.notifyDataSetChanged();
    }


    public void appendItems(List<T> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 131798).isSupported) {
            return;
        }
        // The argument replaces the list rather than being added to it, so callers pass the full
        // list with the new items at its end; every row past lastItemCount is treated as new.
        this.items = items;
        if (this.showLoadMore) {
            // With the footer showing, the new rows start where the footer was: if lastItemCount
            // is 11 and getItemCount is now 16, five rows are inserted from position 10, and then
            // the last row, 15, is marked changed.
            this.notifyItemRangeInserted(this.lastItemCount - 1, this.getItemCount() - this.lastItemCount);
            this.notifyItemChanged(this.getItemCount() - 1);
        } else {
            this.notifyItemRangeInserted(this.lastItemCount, this.getItemCount() - this.lastItemCount);
        }

    }

    public int getBasicItemCount() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 131799);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            // A null list counts as zero items.
            return this.items != null ? this.items.size() : 0;
        }
    }


    @Override
    public void setShowLoadMore(boolean showLoadMore) {
        if (PatchProxy.proxy(new Object[]{showLoadMore ? (byte)1 : 0}, this, changeQuickRedirect, false, 131801).isSupported) {
            return;
        }
        // A call that keeps the flag as it is changes no row, so nothing is announced.
        if (this.showLoadMore == showLoadMore) {
            return;
        }
        this.showLoadMore = showLoadMore;
        if (showLoadMore) {
            // The footer is announced as the last row, at the new count minus one.
            this.notifyItemInserted(this.getItemCount() - 1);
        } else {
            // The footer was the last row, so it is removed at the new count, the old count minus one.
            this.notifyItemRemoved(this.getItemCount());
        }

        this.lastItemCount = getItemCount();


    }

    /** The item at this index of the items (not counting header or footer), or null. */
    public T getBasicItem(int index) {
        return items != null && index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public T getItem(int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, redirect, false, 131805);
        if (result.isSupported) {
            return (T) result.result;
        } else {
            int viewType = this.getItemViewType(position);
            // Positions whose view type is 1023 or 1024 map to no list item and yield null.
            if (viewType != 1023 && viewType != 1024) {
                if (this.hasHeader) {
                    // With a header, adapter position 1 becomes list index 0, and position 0
                    // becomes -1, which falls through to null below.
                    --position;
                }

                // Out-of-range indexes give null instead of throwing, and so does any index when
                // the list is null, because the count is then zero.
                return position >= 0 && position < this.getBasicItemCount() ? this.items.get(position) : null;
            } else {
                return null;
            }
        }
    }
}
