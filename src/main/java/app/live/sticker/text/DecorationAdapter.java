/*
 * Displays a list of MicSeat decorations in a RecyclerView with one fixed holder type chosen at
 * construction: 0 builds text-style holders and 1 builds image-style holders. setItems replaces
 * the backing list and refreshes every row. Each holder's bind stores its MicSeat as the item
 * view's tag and asks the host image loader to fetch that item's image. The click listener passed
 * to every holder reads the tag back and hands the MicSeat to the caller's callback, so a row must
 * be bound before a tap on it can report anything. Most methods first consult a Robust PatchProxy
 * redirect and, when it reports isSupported, use its result instead of running their own body.
 */
package app.live.sticker.text;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.viewmodule.AnchorStickerWrapperWidget;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.util3.AdapterPatchHolder;
import app.live.listeners.HostService;
import app.live.model3.MicSeat;
import app.monitor.ErrorReporter;

import java.util.Collections;
import java.util.List;

public class DecorationAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an immutable empty list, so getItemCount is 0 until setItems is called.
     */
    public List<MicSeat> items;

    /**
     * getItemViewType returns this value for every position, so all rows share one layout;
     * onCreateViewHolder accepts only 0 and 1.
     */
    public int viewType; //viewType是Holder的类型
    /**
     * Receives the tapped MicSeat; while it is null, taps are ignored.
     */
    public androidx.arch.core.util.Function<MicSeat, Void> clickCallback;

    public DecorationAdapter(int viewType, androidx.arch.core.util.Function<MicSeat, Void> clickCallback) {
        items = Collections.emptyList();
        this.viewType = viewType;
        this.clickCallback = clickCallback;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        // When the Robust redirect reports isSupported, its value is returned instead of
        // items.size().
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43495);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    public void setItems(List<MicSeat> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 43497).isSupported) {
            return;
        }
        // The caller's list is kept by reference, not copied; notifyDataSetChanged rebinds every
        // visible row because no finer change information is tracked.
        this.items = items;
        notifyDataSetChanged();
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43489).isSupported) {
                return;
            }
            // Rows bound with a null item have their tag cleared, so taps on them never reach the
            // callback.
            if (v.getTag() != null && clickCallback != null) {
                MicSeat seat = (MicSeat) v.getTag();
                // The callback's Void return value is ignored.
                clickCallback.apply(seat);
            }
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseDecorationHolder target = (BaseDecorationHolder) holder;
        if (!PatchProxy.proxy(new Object[]{target, new Integer(position)}, this, changeQuickRedirect, false, 43496).isSupported) {
            // items.get throws IndexOutOfBoundsException for a position past the end, so the list
            // should change only through setItems, which notifies the adapter.
            target.bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Two redirect checks run in order: the shared AdapterPatchHolder one can return a holder
        // directly and also skips the parent diagnostics below, while the adapter's own one
        // replaces only holder creation.
        PatchProxyResult hookResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                AdapterPatchHolder.changeQuickRedirect, false, 135350);
        if (hookResult.isSupported) {
            return (RecyclerView.ViewHolder) hookResult.result;
        }
        BaseDecorationHolder holder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 43494);
        if (result.isSupported) {
            holder = (BaseDecorationHolder) result.result;
        } else {
            switch (viewType) {
                case 0:
                    // Inflated with attachToRoot false so that RecyclerView attaches the view
                    // itself.
                    holder = new DecorationTextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_decoration_text_vcd, parent, false), clickListener);
                    break;
                case 1:
                    holder = new DecorationImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_decoration_vcd, parent, false), clickListener);
                    break;
                default:
                    // Any other viewType fails here, so the constructor's viewType must be 0 or 1.
                    throw new IllegalArgumentException("view type should be one of DECORATION and DECORATION_TEXT");
            }
        }
        // 记录 itemView 已有 parent 的异常情况
        try {
            // A newly inflated item view should have no parent; if it has one, the holder class,
            // parent class and viewType are logged and reported, otherwise a plain warning is
            // logged. Exceptions thrown while reporting are caught so holder creation still
            // succeeds.
            if (holder.itemView.getParent() != null) {
                String s = new StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(holder.getClass().getName()).append(" parent ")
                        .append(parent.getClass().getName()).append(" viewType ").append(viewType).toString();
                Logger.w("findViewHolderCrash", s);
                ErrorReporter.report(s);
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    public static class DecorationTextHolder extends BaseDecorationHolder<MicSeat> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View.OnClickListener clickListener;
        public ImageView image;

        public DecorationTextHolder(View v, View.OnClickListener listener) {
            super(v);
            image = v.findViewById(R.id.decoration_text_image);
            clickListener = listener;
        }

        @Override
        public void bind(MicSeat item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 43491).isSupported) {
                return;
            }
            // Clearing the tag stops a recycled view from reporting the previous row's MicSeat on
            // a tap; the image and background are left as they were.
            if (item == null) {
                itemView.setTag(null);
                return;
            }
            itemView.setTag(item);
            // Loading starts only when at least one URL exists; otherwise the image is cleared.
            if (item.image != null && item.image.getUrls() != null && item.image.getUrls().size() > 0) {
                ((HostService) GarviNiaSDKContext.getHostService()).imageLoader().loadLegacyImage(item.image, new DecorationTextCallback(this));
            } else {
                image.setImageDrawable(null);
            }
            // Only the item whose id equals AnchorStickerWrapperWidget.getFirstPropId() gets the
            // grey rounded background; resetting other rows to 0 removes a background left on a
            // recycled view.
            if(item.id == AnchorStickerWrapperWidget.getFirstPropId()){
                image.setBackgroundResource(R.drawable.garvinia_bg_solid_grey_corner4);
           }else {
                image.setBackgroundResource(0);
            }
        }
    }

    public static class DecorationImageHolder extends BaseDecorationHolder<MicSeat> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View.OnClickListener clickListener;
        public ImageView image;

        public DecorationImageHolder(View v, View.OnClickListener listener) {
            super(v);
            image = v.findViewById(R.id.decoration_image);
            clickListener = listener;
        }

        @Override
        public void bind(MicSeat item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 43493).isSupported) {
                return;
            }
            if (item == null) {
                itemView.setTag(null);
                return;
            }
            itemView.setTag(item);
            // Same flow as DecorationTextHolder, but it uses DecorationImageCallback and the
            // R.id.decoration_image view.
            if (item.image != null && item.image.getUrls() != null && item.image.getUrls().size() > 0) {
                ((HostService) GarviNiaSDKContext.getHostService()).imageLoader().loadLegacyImage(item.image, new DecorationImageCallback(this));
            } else {
                image.setImageDrawable(null);
            }
            // The highlight here matches getSecondPropId() instead of getFirstPropId().
            if(item.id == AnchorStickerWrapperWidget.getSecondPropId()){
                image.setBackgroundResource(R.drawable.garvinia_bg_solid_grey_corner4);
            }else {
                image.setBackgroundResource(0);
            }
        }
    }

    /**
     * A shared base, so onBindViewHolder can call bind on either holder type through one cast.
     */
    public static abstract class BaseDecorationHolder<T> extends RecyclerView.ViewHolder {
        public BaseDecorationHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T item);
    }
}
