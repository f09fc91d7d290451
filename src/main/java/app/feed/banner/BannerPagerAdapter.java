/*
 * Supplies banner pages to a view pager and reuses their views. setItems copies the given banners
 * into the adapter's own list and refreshes the pager. With more than one banner, getCount reports
 * Integer.MAX_VALUE, and getView wraps each position onto the list with a modulo. Each inflated
 * page keeps a BannerViewHolder in its tag that binds the chosen banner. destroyItem detaches
 * pages and returns them to the inherited recycledViews pool.
 */
package app.feed.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.livesdk.feed.R;

import app.banner.model.BannerItem;
import app.feed.room.ContextStringPredicate;
import app.ui.pager.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends RecyclingPagerAdapter {
    public List<BannerItem> items = new ArrayList<>();
    public String source;
    public ContextStringPredicate listener;

    public BannerPagerAdapter(Context context, LayoutInflater inflater, String source, ContextStringPredicate listener) {
        super(context, inflater);
        this.source = source;
        this.listener = listener;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The list is cleared and refilled rather than replaced, so passing null simply empties the
     * banner.
     */
    public void setItems(List<BannerItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object == null) {
            return;
        }
        View view = (View) object;
        container.removeView(view);
        // The pool is capped at the banner count, so three banners keep at most three spare views.
        if (recycledViews.size() < items.size()) {
            recycledViews.add(view);
        }
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        // with more than one banner the pager pretends to be endless so it can loop
        return this.items.size() > 1 ? Integer.MAX_VALUE : this.items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged,
        // so reused views are rebound to the new items.
        return POSITION_NONE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        BannerViewHolder holder = null;
        if (convertView == null) {
            // A new view gets its holder stored as the tag, which is how a recycled convertView
            // finds its holder again.
            convertView = inflater.inflate(R.layout.garvinia_item_banner, container, false);
            holder = new BannerViewHolder(convertView, container.getContext(), source, listener);
            convertView.setTag(holder);
        } else {
            holder = (BannerViewHolder) convertView.getTag();
        }

        if (items == null || items.isEmpty()) {
            return convertView;
        }

        // Maps the virtual position onto a real banner; with 3 items, position 7 picks item 1, and
        // the holder is given index 1.
        BannerItem data = items.get(position % items.size());
        holder.bind(data, position % items.size());

        return convertView;
    }
}
