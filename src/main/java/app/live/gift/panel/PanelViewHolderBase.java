/*
 * Exposes the parent view holder's icon and name views under its own fields, and records each item
 * after the parent binds it.
 */
package app.live.gift.panel;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.core.widget.HSImageView;

import app.gift.item.ItemBase;

public abstract class PanelViewHolderBase extends GiftSweepViewHolder {
    public ItemBase item;
    public HSImageView iconView;
    public TextView nameView;

    public PanelViewHolderBase(View itemView) {
        super(itemView);
        this.iconView = this.mGiftIconIv;
        this.nameView = this.mGiftNameTv;
    }

    @Override
    public void bindData(ItemBase<?> data) {
        bind(data);
    }

    public void bind(ItemBase item) {
        // This reaches the parent's bindData, not this class's override, so bindData and bind do
        // not loop.
        super.bindData(item);
        this.item = item;
    }
}
