/*
 * Provides a RecyclerView adapter base for a list of setting items, where every row is inflated
 * from the same layout and subclasses only decide what a click, a long click or a row becoming
 * visible means. Each method first asks PatchProxy whether a redirected result is supported and
 * returns that instead of running its own body. Data binding does not happen in onBindViewHolder:
 * each holder binds itself when its view is attached to the window and unregisters when detached.
 * The click, long-click and attach listeners all look the row back up through getItem, so they
 * read whatever list update last installed.
 */
package app.setting.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.AdapterPatchHolder;
import app.lifecycle.holder.BaseViewHolder;
import app.monitor.ErrorReporter;

import com.bytedance.android.livesdk.projectmode.R;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public abstract class BaseSettingAdapter<T> extends RecyclerView.Adapter {
    private static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The caller's list is kept by reference and replaced wholesale by update.
     */
    private List<T> items;
    private LayoutInflater inflater;

    public BaseSettingAdapter(Context context, List<T> list) {
        this.items = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void update(List<T> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 83376).isSupported) {
            return;
        }
        this.items = list;
        // A full refresh is used because the new list may differ in length and order from the old
        // one.
        notifyDataSetChanged();
    }

    @Nullable public T getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 83375);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Out-of-range positions yield null, e.g. position 3 in a three-item list, or -1 from a
        // holder that is no longer bound.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83378);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return items != null ? items.size() : 0;
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 83373).isSupported) {
                return;
            }
            // Only views whose tag holds a BaseViewHolder are handled; any other click is ignored.
            if (null != v.getTag() && v.getTag() instanceof BaseViewHolder) {
                BaseViewHolder vh = (BaseViewHolder) v.getTag();
                // The item may be null if the holder's position is out of range, and subclasses
                // receive it as is.
                T data = BaseSettingAdapter.this.getItem(vh.getPosition());
                int index = vh.getPosition();
                onItemClick(vh, data, index);
            }
        }
    };

    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override public boolean onLongClick(View v) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 83374);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (null != v.getTag() && v.getTag() instanceof BaseViewHolder) {
                BaseViewHolder vh = (BaseViewHolder) v.getTag();
                T data = BaseSettingAdapter.this.getItem(vh.getPosition());
                int index = vh.getPosition();
                // Returning false leaves the long press unconsumed, so the base class never claims
                // it.
                onEffectAnalysis(data, index);
            }
            return false;
        }
    };

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
        int viewType) {
        // Two redirects are checked in turn, first the shared one in AdapterPatchHolder and then
        // this class's own, before the default holder is built.
        PatchProxyResult hookResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                AdapterPatchHolder.changeQuickRedirect, false, 135350);
        RecyclerView.ViewHolder holder;
        if (hookResult.isSupported) {
            holder = (RecyclerView.ViewHolder) hookResult.result;
        } else {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 83377);
            if (result.isSupported) {
                holder = (RecyclerView.ViewHolder) result.result;
            } else {
                BaseViewHolder vh;
                // attachToRoot is false because RecyclerView attaches rows itself; a freshly
                // inflated row therefore normally has no parent.
                View itemView = inflater.inflate(R.layout.garvinia_item_abtest, parent, false);
                itemView.setOnClickListener(clickListener);
                itemView.setOnLongClickListener(longClickListener);
                vh = new BaseViewHolder(itemView);
                // Binding is driven by attach and detach rather than by onBindViewHolder, so a row
                // is refreshed each time it scrolls back into view.
                itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override public void onViewAttachedToWindow(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 83371).isSupported) {
                            return;
                        }
                        int i = vh.getAdapterPosition();
                        // A negative adapter position means the holder is not bound to any item,
                        // so nothing is bound or reported.
                        if (i < 0) {
                            return;
                        }
                        T object = BaseSettingAdapter.this.getItem(i);
                        vh.bindData(object);
                        // shouldUpdate is true only while the row is attached; detaching clears it
                        // again.
                        vh.shouldUpdate = true;
                        onUploadComponentStatus(vh, object, i);
                    }

                    @Override public void onViewDetachedFromWindow(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 83372).isSupported) {
                            return;
                        }
                        vh.shouldUpdate = false;
                        vh.unRegister();
                    }
                });
                holder = vh;
            }
            // Report item views that are already attached to a parent
            try {
                // Runs for any holder not supplied by the shared redirect and logs every case; a
                // parent already present is also sent to ErrorReporter, with a message such as
                // "onCreateViewHolder getParent() != null crash hook, holder X parent Y viewType
                // 0".
                if (holder.itemView.getParent() != null) {
                    String message = new StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                            .append(" holder ").append(holder.getClass().getName()).append(" parent ")
                            .append(parent.getClass().getName()).append(" viewType ").append(viewType).toString();
                    Logger.w("findViewHolderCrash", message);
                    ErrorReporter.report(message);
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return holder;
    }

    /**
     * Left empty on purpose, because the attach listener in onCreateViewHolder does the binding.
     */
    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Called on a row click with the holder, its item (possibly null) and its position.
     */
    public abstract void onItemClick(BaseViewHolder vh, T data, int index);

    /**
     * Called after a row is bound on attach, with the same holder, item and position that were
     * just bound.
     */
    public abstract void onUploadComponentStatus(BaseViewHolder vh, T data, int index);

    // Long-click hook; does nothing by default
    public void onEffectAnalysis(T data, int index) {
    }
}
