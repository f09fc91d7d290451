/*
 * RecyclerView adapter that shows admin rows for one anchor and room. Data arrives through
 * addDataList and leaves through removeUserById. Each row is a CacheDataContext built from the
 * banned-list item layout and given the adapter's context, anchorId and roomId. onBindViewHolder
 * then hands the AdminUserInfo at that position to the holder's bind. Most overrides first ask
 * PatchProxy, and a patch result replaces the normal path.
 */
package app.live.admin.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.error.ErrorReporter;
import app.live.admin.model.AdminUserInfo;
import app.ui.picker.TypedViewHolder;
import app.util3.AdapterPatchHolder;

import java.util.ArrayList;
import java.util.List;

public class AdminListAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Backing list for every position; getItemCount and onBindViewHolder index it directly, so its
     * order is the display order.
     */
    public List<AdminUserInfo> adminList = new ArrayList();
    public long anchorId;
    public Context context;
    public long roomId;

    public AdminListAdapter(Context context2, long anchorId2, long roomId2) {
        this.context = context2;
        this.anchorId = anchorId2;
        this.roomId = roomId2;
    }

    /**
     * Appends without removing duplicates; a null list is ignored and a non-null one triggers a
     * full refresh.
     */
    public void addDataList(List<AdminUserInfo> list) {
        if (list == null) {
            return;
        }
        this.adminList.addAll(list);
        notifyDataSetChanged();
    }

    public void removeUserById(long userId) {
        // Walks backwards so that a removal never shifts an index still to be visited; every
        // matching entry goes, e.g. [A,B,A] removing A deletes index 2, keeps B, deletes index 0.
        for (int i = this.adminList.size() - 1; i >= 0; i--) {
            AdminUserInfo info = this.adminList.get(i);
            if (info != null && info.userInfo != null && info.userInfo.getId() == userId) {
                this.adminList.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34291);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.adminList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A result from this shared hook is returned as is and skips the parent check below.
        PatchProxyResult hookResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                AdapterPatchHolder.changeQuickRedirect, false, 135350);
        RecyclerView.ViewHolder viewHolder;
        if (hookResult.isSupported) {
            viewHolder = (RecyclerView.ViewHolder) hookResult.result;
        } else {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 34292);
            if (result.isSupported) {
                viewHolder = (TypedViewHolder) result.result;
            } else {
                // attachToRoot is false so the inflated view is not added to parent here;
                // RecyclerView attaches it itself.
                viewHolder = new CacheDataContext(this.context, LayoutInflater.from(this.context).inflate(R.layout.garvinia_item_banned_list, parent, false), this.anchorId, this.roomId);
            }
            // an item view that already has a parent would crash later, so report it
            try {
                // The check only logs, and it reports to ErrorReporter when the view already has a
                // parent; the holder is still returned.
                if (viewHolder.itemView.getParent() != null) {
                    String message = new StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                            .append(" holder ").append(viewHolder.getClass().getName()).append(" parent ")
                            .append(parent.getClass().getName()).append(" viewType ").append(viewType).toString();
                    Logger.w("findViewHolderCrash", message);
                    ErrorReporter.report(message);
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null");
                }
            } catch (Exception e) {
                // Any failure in the diagnostic is only printed, so holder creation still
                // succeeds.
                e.printStackTrace();
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Both casts assume the holder came from onCreateViewHolder, so a patched holder of
        // another type would throw ClassCastException.
        TypedViewHolder typedHolder = (TypedViewHolder) viewHolder;
        if (!PatchProxy.proxy(new Object[]{typedHolder, new Integer(position)}, this, changeQuickRedirect, false, 34293).isSupported) {
            AdminUserInfo info = this.adminList.get(position);
            CacheDataContext holder = (CacheDataContext) typedHolder;
            holder.bind(info);
        }
    }
}
