/*
 * Base list adapter whose subclasses only supply holders and bind them. Holder creation is routed
 * to createCustomViewHolder. Binding goes to bindCustomViewHolder for view type 0, or to the
 * holder's own bind for type 20000. The span lookup set in the constructor lets only a first item
 * of basic type 10000 take two spans. Because getBasicItemViewType returns 0 unless overridden,
 * every item takes one span by default.
 */
package app.search.result.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import app.feed.adapter.BaseListAdapter;
import app.feed.adapter.BindableViewHolder;

public abstract class BaseSpanRecyclerAdapter<DATA> extends BaseListAdapter<DATA> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and mutable; the span lookup compares against the literal 10000, which equals its
     * starting value.
     */
    public static int footerType = 10000;

    public BaseSpanRecyclerAdapter() {
        this.spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getSpanSize(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this,
                        changeQuickRedirect, false, 138610);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // Only position 0 can widen; for example, a first item typed 10000 gets 2 spans,
                // and every other item gets 1.
                if (position == 0) {
                    int basicItemViewType = BaseSpanRecyclerAdapter.this.getBasicItemViewType(position);
                    int type = BaseSpanRecyclerAdapter.footerType;
                    if (basicItemViewType == 10000) {
                        return 2;
                    }
                }
                return 1;
            }
        };
        setNoMoreText(R.string.cur_no_more);
    }

    @Override
    public int getBasicItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138614);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The zero terms leave the base count unchanged, so this adapter adds no extra rows of its
        // own.
        int size = 0 + super.getBasicItemCount();
        return size + 0;
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false,
                138611).isSupported) {
            return;
        }
        // Type 0 is what getBasicItemViewType returns by default; type 20000 is bound only when
        // the holder is a BindableViewHolder, and other types are left unbound.
        if (getItemViewType(position) == 0) {
            bindCustomViewHolder(holder, position);
        } else if (getItemViewType(position) == 20000 && (holder instanceof BindableViewHolder)) {
            ((BindableViewHolder) holder).bind();
        }
    }

    /**
     * Hook for subclasses; it is empty by default, so type-0 items stay unbound unless it is
     * overridden.
     */
    public void bindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 138616);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createCustomViewHolder(parent, viewType);
    }

    @Override
    public int getBasicItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 138617);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 0;
    }

    public abstract RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType);
}
