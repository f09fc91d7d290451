/*
 * Adds a fixed 45dp footer and a preload trigger to the grid adapter, and keeps the search state
 * and keyword that subclasses pass to their holders. After each item is bound, a task posted to
 * the item view asks ListPreloader to preload, so the request runs after the current bind pass
 * rather than inside it.
 */
package app.search.result.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.tabs.preload.ListPreloader;

public abstract class BottomPaddingRecyclerAdapter<T> extends BaseSpanRecyclerAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchState searchConfig;
    public String searchKeyword;

    public BottomPaddingRecyclerAdapter(SearchState config, String keyword) {
        this.searchConfig = config;
        this.searchKeyword = keyword;
    }

    @Override
    public int getFooterHeight(View footerView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{footerView}, this, changeQuickRedirect, false, 138620);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // 45dp converted to pixels for the view's display density; for example, density 3 gives
        // 135px.
        return (int) UIUtils.dip2Px(footerView.getContext(), 45.0f);
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false,
                138619).isSupported) {
            return;
        }
        // The base bind runs first, so the item is filled before the preload is queued.
        super.onBindBasicViewHolder(holder, position);
        holder.itemView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138618).isSupported) {
                    return;
                }
                ListPreloader.preload();
            }
        });
    }
}
