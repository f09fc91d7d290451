/*
 * Placeholder row: an empty View that, once bound, is sized to the parent's width and one pixel
 * tall, whatever model it receives.
 */
package app.paging.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.live.layout4.BaseViewHolder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SpacerViewHolder extends BaseViewHolder<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ViewGroup parent;

    public SpacerViewHolder(ViewGroup parent) {
        super(new View(parent.getContext()));
        // The parent is kept so its width can be read at bind time, after layout may have measured
        // it.
        this.parent = parent;
    }

    @Override
    public void bind(Object model, int position) {
        if (PatchProxy.isSupport(new Object[]{model, new Integer(position)}, this, changeQuickRedirect, false, 7735)) {
            PatchProxy.accessDispatchVoid(new Object[]{model, new Integer(position)}, this, changeQuickRedirect, false, 7735);
        } else {
            // Before the parent has been measured, getMeasuredWidth returns 0, which gives a
            // zero-width row.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(parent.getMeasuredWidth(), 1));
        }
    }
}
