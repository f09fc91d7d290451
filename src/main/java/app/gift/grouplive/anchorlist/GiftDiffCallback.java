/*
 * Tells DiffUtil how two gift panel item lists differ: sizes come from the two lists, items match
 * by id, and contents match when type-specific fields and shared display fields (active flag,
 * name, description, icon and label icon URIs) agree. Both lists are held by reference, so neither
 * may change while a diff runs.
 */
package app.gift.grouplive.anchorlist;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import app.gift.item.GiftPanelActionItem;
import app.gift.item.ItemBase;
import app.gift.item.PropItem;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class GiftDiffCallback extends DiffUtil.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final List<ItemBase> newList;
    public final List<ItemBase> oldList;

    public GiftDiffCallback(List<ItemBase> oldItems, List<ItemBase> newItems) {
        this.oldList = oldItems;
        this.newList = newItems;
    }

    @Override
    public int getOldListSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62426);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.oldList.size();
    }

    @Override
    public int getNewListSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62424);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, changeQuickRedirect, false, 62425);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Positions past either list's end give false instead of throwing; otherwise only ids
        // decide, e.g. old id 5 at position 0 and new id 5 at position 3 match.
        if (this.oldList.size() <= oldItemPosition || this.newList.size() <= newItemPosition || this.oldList.get(oldItemPosition).getId() != this.newList.get(newItemPosition).getId()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, changeQuickRedirect, false, 62427);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // No bounds check here, since DiffUtil asks only about pairs that areItemsTheSame accepted
        // after checking sizes.
        ItemBase oldItem = this.oldList.get(oldItemPosition);
        ItemBase newItem = this.newList.get(newItemPosition);
        // Type-specific checks come first: two props differ when counts differ (3 against 2 gives
        // false), two action items when subtypes differ; mixed types go straight to the shared
        // checks.
        if (oldItem instanceof PropItem && newItem instanceof PropItem) {
            if (((Prop) ((PropItem) oldItem).data).count != ((Prop) ((PropItem) newItem).data).count) {
                return false;
            }
        } else if (oldItem instanceof GiftPanelActionItem && newItem instanceof GiftPanelActionItem && ((GiftPanelActionItem) oldItem).getSubtype() != ((GiftPanelActionItem) newItem).getSubtype()) {
            return false;
        }
        // A second patch point covers just the shared comparison, so a patch can replace it alone.
        PatchProxyResult commonProxy = PatchProxy.proxy(new Object[]{oldItem, newItem}, this, changeQuickRedirect, false, 62428);
        if (commonProxy.isSupported) {
            return ((Boolean) commonProxy.result).booleanValue();
        }
        // An inactive item on either side never counts as equal content, so it is rebound on every
        // diff; TextUtils.equals treats two null names or descriptions as equal.
        if (!oldItem.isActive() || !newItem.isActive() || !TextUtils.equals(oldItem.getName(), newItem.getName()) || !TextUtils.equals(oldItem.getDescription(), newItem.getDescription()) || !imageEquals(oldItem.getIcon(), newItem.getIcon()) || !imageEquals(oldItem.getLabelIcon(), newItem.getLabelIcon())) {
            return false;
        }
        return true;
    }

    /**
     * Same reference, both null included, is equal; exactly one null is not; otherwise URIs
     * decide, e.g. two distinct models with equal URIs match.
     */
    public final boolean imageEquals(ImageModel image, ImageModel otherImage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{image, otherImage}, this, changeQuickRedirect, false, 62423);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (image == otherImage) {
            return true;
        }
        if (image == null || otherImage == null || !image.getUri().equals(otherImage.getUri())) {
            return false;
        }
        return true;
    }
}
