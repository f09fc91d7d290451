/*
 * Lists ranked anchors with their fan badge and an on/off auto-light switch in a paged
 * RecyclerView. A loader's paged list is pushed in through submitList, and each row is inflated
 * into an AutoLightViewHolder whose bind fills in the avatar, name, badge title and badge icon.
 * Tapping the switch opens a confirm dialog built from the state captured at bind time. The
 * dialog's confirm and cancel buttons hand the holder, and for confirm also that state and item,
 * to separate listener classes.
 */
package app.cyvalia;

import app.network.api.NetworkManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.api.CyvaLiaApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.fanslist.AutoLightListLoader;
import app.live.chatroom.proto.RankListResponse;
import app.live.ui2.CommonDialog;
import app.common.util.ImageLoader;
import app.live.layout4.BaseViewHolder;
import app.paging.adapter.BasePagingAdapter;
import live.util2.LiveUtils;

public class CyvaLiaAutoLightAdapter extends BasePagingAdapter<RankListResponse.Rank> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CyvaLiaAutoLightAdapter() {
        // Rows are compared with ItemDiffCallback, which never treats two ranks as matching.
        super(new ItemDiffCallback());
    }

    /** Shows the loader's paged list, now and whenever the loader gets a new one. */
    public void setLoader(AutoLightListLoader loader) {
        loader.pagedList.observeForever(this::submitList);
    }

    @Override
    public int getItemType(int i, RankListResponse.Rank rank) {
        // Every row uses view type 0, so one holder class serves the whole list.
        return 0;
    }

    @Override
    public int getEmptyLayoutId() {
        // Layout shown in place of rows when the list has no items.
        return R.layout.garvinia_empty_fans_club;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 34211);
        // When PatchProxy reports the call as supported, its result is returned and the normal
        // inflation is skipped; the same check opens bind and showAutoLightDialog.
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView attaches the item view itself; parent is
        // still passed so the layout's params are resolved against it.
        return new AutoLightViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_item_fans_club_auto_light, parent, false));
    }

    public class AutoLightViewHolder extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public HSImageView avatarView;
        public TextView nameView;
        public HSImageView levelView;
        public TextView cyvaLiaNameView;
        public ImageView switchView;
        public CyvaLiaApi cyvaLiaApi = (CyvaLiaApi) NetworkManager.getInstance().getService(CyvaLiaApi.class);
        // Owning adapter, refreshed after the auto-light setting has changed
        final CyvaLiaAutoLightAdapter adapter = CyvaLiaAutoLightAdapter.this;

        public AutoLightViewHolder(View view) {
            super(view);
            // All five views are looked up once here and reused on every later bind of this
            // holder.
            avatarView = view.findViewById(R.id.iv_avatar);
            nameView = view.findViewById(R.id.tv_name);
            levelView = view.findViewById(R.id.iv_level);
            cyvaLiaNameView = view.findViewById(R.id.tv_fans_club_name);
            switchView = view.findViewById(R.id.iv_switch);
        }

        @Override
        public void bind(Object o, int pos) {
            final RankListResponse.Rank item = (RankListResponse.Rank) o;
            if (PatchProxy.proxy(new Object[]{item, new Integer(pos)}, this,
                    changeQuickRedirect, false, 34209).isSupported) return;
            // A null item returns early, so the row keeps whatever its previous bind set.
            if (item == null) return;
            // Avatar and name are only written when the rank has an anchor.
            if (item.anchor != null) {
                ImageLoader.displayModel(avatarView, item.anchor.getAvatarThumb());
                nameView.setText(item.anchor.getNickName());
            }

            // Without a badge the switch's image and click handler are cleared, so a recycled view
            // does not keep the previous row's ones.
            if (item.cyvaLia != null && item.cyvaLia.badge != null) {
                cyvaLiaNameView.setText(item.cyvaLia.badge.title);
                ImageLoader.displayModel(levelView, item.cyvaLia.badge.icon);

                // The value is captured at bind time; the dialog and request use it, not whatever
                // item.cyvaLia holds when clicked. A value of 1 means on; any other value is
                // treated as off.
                final int state = item.cyvaLia.autoRenewal;
                switchView.setImageResource(state == 1 ? R.drawable.garvinia_ic_toolbar_switch_on : R.drawable.garvinia_ic_toolbar_switch_off);
                switchView.setOnClickListener(v -> showAutoLightDialog(state, item, v));
            } else {
                switchView.setImageDrawable(null);
                switchView.setOnClickListener(null);
            }
        }

        public void showAutoLightDialog(final int state, final RankListResponse.Rank item, View view) {
            if (PatchProxy.proxy(new Object[]{new Integer(state), item, view}, this,
                    changeQuickRedirect, false, 34210).isSupported) {
                return;
            }
            // A state of 1 asks to turn auto-light off and labels the confirm button as ensure;
            // any other value asks to turn it on with an open button. The confirm listener gets
            // this holder, the captured state and the item, while the cancel listener gets only
            // the holder.
            new CommonDialog.Builder(itemView.getContext(), 0)
                    .setTitle(R.string.garvinia_live_fans_club_auto_light)
                    .setMessage(state == 1 ? R.string.garvinia_live_fans_club_auto_light_close : R.string.garvinia_live_fans_club_auto_light_open)
                    .setButton(0, state == 1 ? R.string.garvinia_text_ensure : R.string.garvinia_text_open, new AutoLightConfirmListener(this, state, item))
                    .setButton(1, R.string.garvinia_cancel, new AutoLightCancelListener(this))
                    .show();
        }

    }

    public static class ItemDiffCallback extends DiffUtil.ItemCallback<RankListResponse.Rank> {
        @Override
        public boolean areItemsTheSame(RankListResponse.Rank rank, RankListResponse.Rank newRank) {
            // Both checks return false for every pair, so DiffUtil treats each submitted list as
            // all-new rows and rebinds every one of them.
            return false;
        }

        @Override
        public boolean areContentsTheSame(RankListResponse.Rank rank, RankListResponse.Rank newRank) {
            return false;
        }
    }
}
