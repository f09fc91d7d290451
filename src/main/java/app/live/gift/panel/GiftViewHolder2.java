/*
 * Base recycler view holder for gift items that records its adapter position before handing the
 * item to the subclass's bindData, and registers itself for its view's window attach and detach
 * callbacks.
 */
package app.live.gift.panel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.gift.item.ItemBase;

public abstract class GiftViewHolder2<T extends ItemBase<?>> extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int position;

    public GiftViewHolder2(View itemView) {
        super(itemView);
        itemView.addOnAttachStateChangeListener(this);

    }

    public abstract void bindData(T data);

    public void bind(T itemData, int position) {
        if (PatchProxy.proxy(new Object[]{itemData, new Integer(position)}, this, changeQuickRedirect, false, 62552).isSupported) {
            return;
        }
        // Set before bindData so that subclass binding code already sees the new position.
        this.position = position;
        bindData(itemData);
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
