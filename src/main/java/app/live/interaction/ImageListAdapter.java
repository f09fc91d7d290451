/*
 * Shows a list of ImageModel label icons in a RecyclerView. setImages refills the adapter's own
 * list and refreshes everything. onCreateViewHolder inflates each row, and onBindViewHolder hands
 * the row's model and the shared clickListener to ImageViewHolder.bind. Every method first asks
 * PatchProxy whether a redirect handles the call, and skips its own body when it does.
 */
package app.live.interaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.R;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.error.ErrorReporter;
import app.common.util.ImageLoader2;
import app.common.util.ScreenUtils2;
import app.util3.AdapterPatchHolder;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until the first non-empty setImages, so getItemCount reports 0 before then.
     */
    public List<ImageModel> images;
    /**
     * The same listener is attached to every bound row.
     */
    public View.OnClickListener clickListener;

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43282);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return images != null ? images.size() : 0;
    }

    public void setImages(List<ImageModel> value) {
        // A null or empty list returns early, so the images already shown stay and this method
        // cannot clear the adapter.
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 43281).isSupported || CollectionUtils.isEmpty(value)) {
            return;
        }
        // The list is created once and refilled in place, so it holds its own references rather
        // than the caller's list.
        if (images == null) {
            images = new ArrayList<>();
        }
        images.clear();
        images.addAll(value);
        // A full refresh, because the whole contents were replaced.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards stale positions: with 3 images, position 3 returns without binding.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 43283).isSupported || CollectionUtils.isEmpty(images) || position >= images.size()) {
            return;
        }
        ((ImageViewHolder) holder).bind(images.get(position), clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The shared AdapterPatchHolder redirect is checked first; if it supplies the holder, the
        // adapter's own redirect and the parent check below are skipped.
        PatchProxyResult adapterProxy = PatchProxy.proxy(new Object[]{parent, new Integer(i)}, this, AdapterPatchHolder.changeQuickRedirect, false, 135350);
        RecyclerView.ViewHolder holder;
        if (adapterProxy.isSupported) {
            holder = (RecyclerView.ViewHolder) adapterProxy.result;
        } else {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(i)}, this, changeQuickRedirect, false, 43284);
            if (proxy.isSupported) {
                holder = (ImageViewHolder) proxy.result;
            } else {
                // Inflated with attachToRoot false, so the RecyclerView can attach the item view
                // itself.
                holder = new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_user_card_label_icon_layout, parent, false));
            }
            // Reports holders whose item view is already attached to a parent
            try {
                // Any exception in this reporting is caught and printed, so the holder is still
                // returned.
                if (holder.itemView.getParent() != null) {
                    String sb = new StringBuffer().append("onCreateViewHolder getParent() != null crash hook,").append(" holder " + holder.getClass().getName() + " parent " + parent.getClass().getName()).append(" viewType " + i).toString();
                    Logger.w("findViewHolderCrash", sb);
                    ErrorReporter.report(sb);
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return holder;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 16dp converted to pixels, computed for each holder.
         */
        public final int iconSize = ScreenUtils2.dpToPxInt(16.0f);
        /**
         * Field initializers run after super(itemView), so itemView is already set when
         * findViewById runs.
         */
        public ImageView icon = ((ImageView) this.itemView.findViewById(R.id.garvinia_user_card_label_icon));

        public ImageViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(ImageModel item, View.OnClickListener listener) {
            // A null item, or a call handled by the redirect, leaves the row as it was last bound.
            if (!PatchProxy.proxy(new Object[]{item, listener}, this, changeQuickRedirect, false, 43278).isSupported && item != null) {
                // Image types 5, 6 and 7 are not shown as label icons
                if (item.getImageType() == 7 || item.getImageType() == 5 || item.getImageType() == 6) {
                    // 8 is View.GONE, so the row takes no space; the method returns before
                    // loading, click setup or tagging.
                    UIUtils.setViewVisibility(this.icon, 8);
                    return;
                }
                // UserGradeImageCallback receives this holder and is notified by ImageLoader2
                // about the load.
                ImageLoader2.loadImageWithSize(this.icon, item, -1, -1, 0, new UserGradeImageCallback(this));
                UIUtils.setClickListener(true, this.itemView, listener);
                // The tag carries the bound model, so the shared listener can read it from the
                // clicked view.
                this.itemView.setTag(item);
            }
        }
    }
}
