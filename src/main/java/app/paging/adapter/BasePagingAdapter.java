/*
 * Adapts a paged list to a RecyclerView and shows a single empty-state row when a loaded list has
 * no items and an empty layout is set. Subclasses supply the view types, the item holders and the
 * empty layout, and items are bound through BaseViewHolder.
 */
package app.paging.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.live.layout4.BaseViewHolder;

public abstract class BasePagingAdapter<T> extends PagedListAdapter<T, RecyclerView.ViewHolder> {
    public static final int TYPE_EMPTY = -1;

    public BasePagingAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public abstract int getItemType(int position, T item);

    public abstract int getEmptyLayoutId();

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Returns true only once a list has been submitted, it holds no items and getEmptyLayoutId is
     * non-zero. A value of 0 turns the empty row off, and before any list arrives the count stays
     * at super's.
     */
    private boolean showsEmpty() {
        PagedList<T> list = getCurrentList();
        return list != null && list.isEmpty() && getEmptyLayoutId() != 0;
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // In empty mode every position maps to TYPE_EMPTY and getItemType is not asked, so
        // subclass types must differ from -1.
        return showsEmpty() ? TYPE_EMPTY : getItemType(position, getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getEmptyLayoutId(), parent, false)) {
            };
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // In empty mode position 0 has no item, and the empty row's anonymous holder is not a
        // BaseViewHolder, so neither is bound.
        if (holder instanceof BaseViewHolder && !showsEmpty()) {
            ((BaseViewHolder<Object>) holder).bind(getItem(position), position);
        }
    }
}
