/*
 * RecyclerView adapter that shows a list of DescriptionItem entries, each as an image plus a text
 * line, in rows inflated from a layout id the caller supplies. ItemViewHolder caches the image and
 * text views once per row. Binding reads items by position, and the item count follows the items
 * list, which callers set directly. View holder creation logs and reports any freshly created item
 * view that already has a parent.
 */
package app.live.interaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.profit.impl.R;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.image.ImageLoader;
import app.live.chatroom.proto.DescriptionItem;
import app.monitor.ErrorReporter;
import app.util3.AdapterPatchHolder;

import java.util.List;

public class ImageTextAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LayoutInflater inflater;
    /**
     * Row layout; it must contain views with ids image and tv_count for ItemViewHolder to bind.
     */
    public int layoutId;
    /**
     * Assigned from outside the adapter; null counts as zero items.
     */
    public List<DescriptionItem> items;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public HSImageView image;
        public TextView countView;

        public ItemViewHolder(View view) {
            super(view);
            this.image = (HSImageView) view.findViewById(R.id.image);
            this.countView = (TextView) view.findViewById(R.id.tv_count);
        }
    }

    public ImageTextAdapter(LayoutInflater inflater, int layoutId) {
        this.inflater = inflater;
        this.layoutId = layoutId;
    }

    /**
     * Null items yield 0, so RecyclerView never binds until a list is set.
     */
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42910);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        List<DescriptionItem> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        if (!PatchProxy.proxy(new Object[]{itemHolder, new Integer(position)}, this, changeQuickRedirect, false, 42908).isSupported) {
            // Called only for positions below getItemCount(), so items is non-null here whenever
            // this line runs.
            DescriptionItem item = this.items.get(position);
            ImageModel imageModel = item.image;
            // Items without an image clear whatever image the recycled holder last showed.
            if (imageModel != null) {
                ImageLoader.showModelHS(itemHolder.image, imageModel);
            } else {
                itemHolder.image.setImageDrawable(null);
            }
            // The text is set unconditionally, so a recycled row always shows the current item's
            // text.
            itemHolder.countView.setText(item.text);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // A patch on AdapterPatchHolder's redirect is tried first; a holder it returns goes back
        // as is, skipping both the local patch and the parent check below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, AdapterPatchHolder.changeQuickRedirect, false, 135350);
        if (proxy.isSupported) {
            holder = (RecyclerView.ViewHolder) proxy.result;
        } else {
            PatchProxyResult localProxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 42909);
            if (localProxy.isSupported) {
                holder = (ItemViewHolder) localProxy.result;
            } else {
                // attachToRoot is false because RecyclerView attaches item views itself; that is
                // why itemView should have no parent at this point.
                holder = new ItemViewHolder(this.inflater.inflate(this.layoutId, parent, false));
            }
            // report item views that are already attached to a parent
            try {
                // The report names the holder class, parent class and view type, for example
                // "holder app.live.interaction.ImageTextAdapter$ItemViewHolder parent ... viewType
                // 0".
                if (holder.itemView.getParent() != null) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("onCreateViewHolder getParent() != null crash hook,");
                    sb.append(" holder ");
                    sb.append(holder.getClass().getName());
                    sb.append(" parent ");
                    sb.append(parent.getClass().getName());
                    sb.append(" viewType ");
                    sb.append(viewType);
                    String message = sb.toString();
                    Logger.w("findViewHolderCrash", message);
                    ErrorReporter.report(message);
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null");
                }
            } catch (Exception e) {
                // Any failure while building the report is swallowed, so creation still returns
                // the holder.
                e.printStackTrace();
            }
        }
        return holder;
    }
}
