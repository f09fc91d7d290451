/*
 * Base RecyclerView adapter for paged lists with several row layouts. Subclasses map each position
 * and item to a view type, and each view holder is built by the factory registered for that type
 * in viewBinders.
 */
package app.paging.adapter;

import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.live.layout4.ViewHolderFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * 多布局适配器的基类，没有实现getType方法
 */
public abstract class MultiTypeAdapter<T> extends PagedListAdapter<T, RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<Integer, ViewHolderFactory> viewBinders;
    /**
     * Passed unchanged to every factory call; it stays null unless a subclass or caller assigns
     * it.
     */
    public Object[] arguments;

    public MultiTypeAdapter(DiffUtil.ItemCallback<T> diffCallback, Map<Integer, ViewHolderFactory> viewBinders) {
        super(diffCallback);
        this.viewBinders = viewBinders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 7800)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 7800);
        }
        ViewHolderFactory viewHolderFactory = viewBinders.get(viewType);
        // 未注册的类型用占位ViewHolder
        if (viewHolderFactory == null) {
            return new SpacerViewHolder(parent);
        }
        return viewHolderFactory.createViewHolder(parent, arguments);
    }

    public abstract int getViewType(int position, T item);

    public int toItemPosition(int adapterPosition) {
        // Returns the position unchanged, so by default adapter positions and item positions are
        // the same.
        return adapterPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // getItem can return null for a position that has not loaded yet when placeholders are
        // enabled, so getViewType must accept a null item.
        return getViewType(position, getItem(position));
    }

}
