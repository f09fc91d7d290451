/*
 * DiffUtil callback that compares two lists held by reference. Items implementing Diffable decide
 * identity and content equality themselves. Other items count as the same item only when they are
 * the same object, and their contents are never reported equal. Each method first offers its call
 * to PatchProxy and returns the redirected result when the call is supported.
 */
package app.cyvalia;

import androidx.recyclerview.widget.DiffUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ListDiffCallback extends DiffUtil.Callback {
    public final List<?> oldList;
    public final List<?> newList;

    public ListDiffCallback(List<?> oldList, List<?> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34214);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as empty.
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34212);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this,
                changeQuickRedirect, false, 34213);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Both sides must be Diffable, and the old item's isItemSame receives the new item; a
        // mixed pair falls back to reference equality.
        if (oldList.get(oldItemPosition) instanceof Diffable && newList.get(newItemPosition) instanceof Diffable) {
            return ((Diffable) oldList.get(oldItemPosition)).isItemSame(newList.get(newItemPosition));
        }
        return oldList.get(oldItemPosition) == newList.get(newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this,
                changeQuickRedirect, false, 34215);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (oldList.get(oldItemPosition) instanceof Diffable && newList.get(newItemPosition) instanceof Diffable) {
            return ((Diffable) oldList.get(oldItemPosition)).isContentSame(newList.get(newItemPosition));
        }
        // A pair where either side is not Diffable is always reported as changed, so DiffUtil
        // emits a change for it even when both positions hold the same object.
        return false;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
