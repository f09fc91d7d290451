// Replaces the MultiType library's item binder (me.drakeet.multitype, 3.x; not served under this
// package). The app carries the same library under shortened names (u.a.a.c); this is that
// binder with its own method names.
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Binds one item type of a {@link MultiTypeAdapter}: makes the row's holder and fills it. */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> extends u.a.a.c<T, VH> {
    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBindViewHolder(VH holder, T item);

    @Override
    public final VH c(LayoutInflater inflater, ViewGroup parent) {
        return onCreateViewHolder(inflater, parent);
    }

    @Override
    public final void a(VH holder, T item) {
        onBindViewHolder(holder, item);
    }

    public final MultiTypeAdapter getAdapter() {
        return adapter instanceof MultiTypeAdapter ? (MultiTypeAdapter) adapter : null;
    }
}
