/*
 * Adapter for the users in a lucky box rush result, with three row types. Type 0 is a single
 * placeholder when the list is empty, type 1 is a user row, and type 2 is a footer after the users
 * when there are at least ten. The two flags set in the constructor drive getItemCount and
 * getItemViewType, and onCreateViewHolder inflates the layout that matches each type. Only type 1
 * rows are bound to data.
 */
package live.luckybox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.profit.impl.R;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.chatroom.proto.RushResult.RushedUser;
import app.monitor.ErrorReporter;
import app.util3.AdapterPatchHolder;

import java.util.List;

public class LuckyBoxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean hasFooter;
    public List<RushedUser> items;
    public LayoutInflater inflater;

    public boolean isEmpty;


    public LuckyBoxListAdapter(Context context, List<RushedUser> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        // Both flags come only from the list size at construction, and later changes to the list
        // do not update them. For example, 12 users give hasFooter true and isEmpty false.
        hasFooter = this.items.size() >= 10;
        isEmpty = this.items.size() == 0;
    }


    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82092);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // An empty list still shows one row, the placeholder.
        if (isEmpty) {
            return 1;
        }

        // For example, 12 users give 13 rows with the footer last, and 5 users give 5 rows.
        return items != null ? items.size() + (hasFooter ? 1 : 0) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 82090);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }


        //当前没有任何人抽中
        if (isEmpty && position == 0) {
            return 0;
        }

        // 最后一个item判断有无footer
        if (position == getItemCount() - 1 && hasFooter) {
            // With 12 users, position 12 equals getItemCount() - 1 and gets type 2. When the list
            // is not empty, position 0 falls through to type 1.
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 82089).isSupported) {
            return;
        }
        //当前没有任何人抽中
        if (isEmpty) {
            // The placeholder row uses a static layout, so there is nothing to bind.
            return;
        }
        //最后一个item判断有无footer
        if (hasFooter && position == getItemCount() - 1) {
            return;
        }
        // Any position reaching here indexes items directly, because the footer, when present, is
        // always the last row.
        RushedUser item = items.get(position);
        if (item == null) {
            return;
        }
        if (holder instanceof ListItemViewHolder) {
            ((ListItemViewHolder) holder).bind(item);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Two patch hooks run in turn: first the shared one on AdapterPatchHolder, then this
        // class's own. Only when neither handles the call is the holder inflated here and the
        // parent check below run.
        PatchProxyResult hookResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, AdapterPatchHolder.changeQuickRedirect, false, 135350);
        RecyclerView.ViewHolder holder;
        if (hookResult.isSupported) {
            holder = (RecyclerView.ViewHolder) hookResult.result;
        } else {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 82091);
            if (proxy.isSupported) {
                holder = (RecyclerView.ViewHolder) proxy.result;
            } else if (viewType == 2) {
                //Footer
                holder = new RecyclerView.ViewHolder(inflater.inflate(R.layout.garvinia_view_official_lucky_box_rush_list_item_footer, parent, false)) {
                };
            } else if (viewType == 0) {
                holder = new RecyclerView.ViewHolder(inflater.inflate(R.layout.garvinia_view_official_lucky_box_rush_list_item_empty, parent, false)) {
                };
            } else {
                holder = new ListItemViewHolder(inflater.inflate(R.layout.garvinia_view_official_lucky_box_rush_list_item, parent, false));
            }
            try {
                // Views are inflated with attachToRoot false, so itemView normally has no parent
                // here. RecyclerView refuses holders whose view is already attached, so a parent
                // is logged and sent to ErrorReporter.
                if (holder.itemView.getParent() != null) {
                    StringBuffer errorReportStr = new StringBuffer();
                    errorReportStr.append("onCreateViewHolder").append(" getParent() != null crash hook,").append(" holder ").append(holder.getClass().getName()).append(" parent ").append(parent.getClass().getName()).append(" viewType ").append(viewType);
                    String errReportStrs = errorReportStr.toString();
                    Logger.w("findViewHolderCrash", errReportStrs);
                    ErrorReporter.report(errReportStrs);
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return holder;
    }


    public static class ListItemViewHolder extends RecyclerView.ViewHolder {


        public static ChangeQuickRedirect changeQuickRedirect;

        public TextView nameView;
        public TextView countView;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            countView = itemView.findViewById(R.id.count);
        }

        public void bind(RushedUser user) {
            if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 82088).isSupported) {
                return;
            }
            nameView.setText(user.nickName);
            // When the text is empty the count is hidden with GONE. Because holders are recycled,
            // this branch also undoes a VISIBLE left by an earlier user.
            if (!TextUtils.isEmpty(user.text)) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(user.text);
            } else {
                countView.setVisibility(View.GONE);
            }
        }
    }
}
