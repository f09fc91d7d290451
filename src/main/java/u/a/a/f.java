/*
 * Adapts a list of mixed rows to RecyclerView by giving each row class its own binder. The classes
 * and binders lists run in parallel, and a class's index in them is the view type. getItemViewType
 * turns a row into that index, and the create, bind, attach, detach and recycle callbacks all use
 * it to fetch the same binder again. Binders are registered with k, which also links each binder
 * back to this adapter, and b removes one. Rows live in a and are swapped by l without any change
 * notice.
 */
package u.a.a;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of rows of several types: each row is shown by the {@link c binder} registered for its
 * class (the exact class first, else the first registered superclass).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class f extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The rows. */
    public List<?> a;
    // Kept index-aligned with binders; indexOf uses Class equality, so only the exact class
    // matches here.
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<c<?, ?>> binders = new ArrayList<>();
    public final i b = new i();

    public f() {
        // An empty immutable list, so the count is zero until rows are given.
        this(Collections.emptyList());
    }

    public f(List<?> items) {
        this.a = items;
    }

    /** Registers {@code binder} for rows of {@code clazz}; a later one replaces an earlier one. */
    public <T> void k(Class<? extends T> clazz, c<T, ?> binder) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            binders.set(index, binder);
        } else {
            classes.add(clazz);
            binders.add(binder);
        }
        // Set on every call, including a replacement, so the binder now registered refers to this
        // adapter.
        binder.adapter = this;
    }

    /** Replaces the rows; the caller tells the adapter what changed. */
    public void l(List<?> items) {
        // No notify call is made here, so RecyclerView keeps showing the old rows until the caller
        // signals a change.
        this.a = items;
    }

    @Override
    public int getItemCount() {
        return a == null ? 0 : a.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = a.get(position);
        Class<?> itemClass = item.getClass();
        // Example: with classes [CharSequence, String], a String row matches index 1 exactly. A
        // StringBuilder row misses here and takes 0 from the loop, the first registered supertype.
        int index = classes.indexOf(itemClass);
        if (index >= 0) {
            return index;
        }
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(itemClass)) {
                return i;
            }
        }
        throw new IllegalStateException("No binder registered for " + itemClass.getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        c binder = binders.get(viewType);
        return binder.c(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's stored view type picks the binder that created it, not a fresh lookup on
        // the row.
        c binder = binders.get(holder.getItemViewType());
        binder.a(holder, a.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        c binder = binders.get(holder.getItemViewType());
        binder.b(holder, a.get(position), payloads);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((c) binders.get(holder.getItemViewType())).d(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((c) binders.get(holder.getItemViewType())).e(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ((c) binders.get(holder.getItemViewType())).f(holder);
    }

    public final class i {
        public boolean b(Class<?> clazz) {
            int index = classes.indexOf(clazz);
            if (index < 0) {
                return false;
            }
            // Both are removed at one index so the lists stay aligned; a class that was never
            // registered gives false.
            classes.remove(index);
            binders.remove(index);
            return true;
        }
    }
}
