package u.a.a;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Binds one item type of a {@link f multi-type list}: {@link #c} makes the row's view holder and
 * {@link #a} fills it; the rest follow the holder's attach, detach and recycle.
 */
public abstract class c<T, VH extends RecyclerView.ViewHolder> {
    /** The adapter this binder was registered with. */
    public f adapter;

    /** Fills {@code holder} with {@code item}. */
    public abstract void a(VH holder, T item);

    /** Fills {@code holder} for a partial update; by default a full bind. */
    public void b(VH holder, T item, List<Object> payloads) {
        a(holder, item);
    }

    /** Makes the view holder of a new row. */
    public abstract VH c(LayoutInflater inflater, ViewGroup parent);

    /** The row was attached to the window. */
    public void d(VH holder) {
    }

    /** The row was detached from the window. */
    public void e(VH holder) {
    }

    /** The row is being recycled. */
    public void f(VH holder) {
    }
}
