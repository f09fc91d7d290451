/*
 * Shows a RecyclerView list of the users in a rush result, one row per entry, each with the user's
 * nickname and either a coin mark with a count text or a gift image. The constructor keeps the
 * given list reference, so getItemCount and onBindViewHolder read whatever that list holds when
 * RecyclerView asks. onCreateViewHolder inflates a row and checks whether its view already has a
 * parent before returning it.
 */
package app.live.interaction;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.profit.impl.R;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.image.ImageLoader;
import app.live.chatroom.proto.RushResult;
import app.monitor.ErrorReporter;
import app.util3.AdapterPatchHolder;

import java.util.List;

public class LuckyBoxRushAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LayoutInflater inflater;
    /**
     * May be null, in which case getItemCount returns 0 and no row is ever bound.
     */
    public List<RushResult.RushedUser> items;

    /**
     * Keeps the four child views of one row so binding needs no further findViewById lookups.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView countView;
        public HSImageView giftImageView;
        public HSImageView imageView;
        public TextView nameView;

        public ItemViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.countView = (TextView) view.findViewById(R.id.count);
            this.imageView = (HSImageView) view.findViewById(R.id.image);
            this.giftImageView = (HSImageView) view.findViewById(R.id.image_gift);
        }
    }

    public LuckyBoxRushAdapter(Context context, List<RushResult.RushedUser> list) {
        this.inflater = LayoutInflater.from(context);
        this.items = list;
    }

    @Override
    public int getItemCount() {
        // Each overridden method first offers the call to PatchProxy; when the result is
        // supported, it replaces the method's own body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42971);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        List<RushResult.RushedUser> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        if (PatchProxy.proxy(new Object[]{itemViewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, false, 42970).isSupported) {
            return;
        }
        // RecyclerView only binds positions below getItemCount, so items is non-null whenever this
        // line runs.
        RushResult.RushedUser rushedUser = this.items.get(i);
        // Clear the recycled row first; null entries and entries without a user show an empty row.
        itemViewHolder.nameView.setText("");
        // 8 is View.GONE, so the count and both images take no space until the checks below show
        // them again.
        itemViewHolder.countView.setVisibility(8);
        itemViewHolder.imageView.setVisibility(8);
        itemViewHolder.giftImageView.setVisibility(8);
        if (rushedUser != null) {
            User user = rushedUser.user;
            if (user != null) {
                itemViewHolder.nameView.setText(user.getNickName());
                // With empty text the count and the coin image stay hidden.
                if (TextUtils.isEmpty(rushedUser.text)) {
                    itemViewHolder.countView.setVisibility(8);
                } else {
                    // 0 is View.VISIBLE; a non-empty text shows the coin image and the count, for
                    // example text "x5" gives the nickname, the coin mark and "x5".
                    itemViewHolder.imageView.setVisibility(0);
                    itemViewHolder.giftImageView.setVisibility(8);
                    CoinMarkHelper.INSTANCE.setCoinMark(itemViewHolder.imageView);
                    itemViewHolder.countView.setVisibility(0);
                    itemViewHolder.countView.setText(rushedUser.text);
                }
                // A non-null image overrides the coin mark: the gift image is shown and the coin
                // image hidden, while any count text set above stays visible, so "x5" with an
                // image shows the nickname, the gift image and "x5".
                if (rushedUser.image != null) {
                    itemViewHolder.giftImageView.setVisibility(0);
                    itemViewHolder.imageView.setVisibility(8);
                    ImageLoader.showModelHS(itemViewHolder.giftImageView, rushedUser.image);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Two redirect checks run in order, the shared AdapterPatchHolder one first and then this
        // adapter's own; only if neither is supported is the row inflated, with attachToRoot false
        // so it is not added to the parent.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, AdapterPatchHolder.changeQuickRedirect, false, 135350);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, 42969);
        ItemViewHolder itemViewHolder = proxy2.isSupported ? (ItemViewHolder) proxy2.result : new ItemViewHolder(this.inflater.inflate(R.layout.garvinia_view_lucky_box_rush_list_item, viewGroup, false));
        try {
            // RecyclerView rejects a new holder whose view already has a parent, so that case is
            // logged and reported with the holder class, the parent class and the view type before
            // the holder is returned.
            if (itemViewHolder.itemView.getParent() != null) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("onCreateViewHolder getParent() != null crash hook,");
                buffer.append(" holder ");
                buffer.append(itemViewHolder.getClass().getName());
                buffer.append(" parent ");
                buffer.append(viewGroup.getClass().getName());
                buffer.append(" viewType ");
                buffer.append(i);
                String stringBuffer = buffer.toString();
                Logger.w("findViewHolderCrash", stringBuffer);
                ErrorReporter.report(stringBuffer);
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemViewHolder;
    }
}
