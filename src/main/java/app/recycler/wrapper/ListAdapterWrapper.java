/*
 * Data flows one way: the list calls the wrapper, and the wrapper calls the same method of
 * innerAdapter with the same position or holder. Change notices flow the other way, through an
 * observer registered in the constructor that re-announces each one on the wrapper. The wrapper
 * keeps no state of its own beyond the inner adapter.
 */
package app.recycler.wrapper;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter that wraps another one (innerAdapter) and passes every item, view type,
 * id and change notification through, so a list can hold the wrapper while its owner keeps
 * working with the inner adapter.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ListAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // The field is final and set once, so wrapper positions and inner positions always match one
    // to one.
    public final RecyclerView.Adapter innerAdapter;

    public ListAdapterWrapper(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // This is copied once, while the wrapper has no observers yet, because RecyclerView throws
        // when stable ids change on an adapter that has observers; later changes on innerAdapter
        // are not mirrored.
        super.setHasStableIds(innerAdapter.hasStableIds());
        // Each notice from innerAdapter is replayed on the wrapper with the same positions, so a
        // RecyclerView that holds the wrapper sees the inner adapter's changes.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                // The payload is kept, so the three-argument onBindViewHolder below can do a
                // partial rebind.
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A block move is replayed item by item with the same offset: a move from 2 to 5
                // with count 2 becomes the moves 2 to 5 and 3 to 6.
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types pass through unchanged, so innerAdapter gets exactly the types that its own
        // getItemViewType returned.
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        innerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        innerAdapter.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView relies on these ids only when stable ids are on, and the constructor copied
        // that setting from innerAdapter.
        return innerAdapter.getItemId(position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        innerAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        innerAdapter.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // innerAdapter is told about the RecyclerView even though the RecyclerView's adapter is
        // the wrapper.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        innerAdapter.onDetachedFromRecyclerView(recyclerView);
    }
}
