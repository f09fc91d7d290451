/*
 * Shows a selectable list of fan club medals in a RecyclerView, plus one blank entry that the
 * constructor appends to the end of the list and that stands for wearing no medal. The last
 * position gets view type 1 and shows only the unselected text, and every other row shows the
 * medal icon, badge title, level and anchor name. Each entry's pinned flag drives the row's check
 * icon. Tapping a medal or the unselected text first notifies the listener, then selectItem pins
 * that row's entry, unpins the rest and rebinds the whole list. Most methods first ask PatchProxy,
 * and when a patch reports isSupported its result replaces the method body.
 */
package app.live.interaction;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.CyvaLiaData;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.R;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.image.ImageLoader;
import app.common.util.ScreenUtils2;
import app.util3.AdapterPatchHolder;
import app.live.base.model.FanClubInfo;
import app.monitor.ErrorReporter;

import java.util.List;

public class CyvaLiaMedalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Redirect passed to the PatchProxy checks in the adapter's own methods; the holder has its
     * own, and onCreateViewHolder also checks AdapterPatchHolder's redirect first.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts true and is turned off by onBindViewHolder once a row matching cyvaLiaData.clubName
     * has been pinned; nothing in the adapter sets it back to true.
     */
    public boolean autoSelect = true;
    /**
     * This is the caller's list itself, including the trailing blank entry the constructor adds;
     * when it is null the item count is zero.
     */
    public List<FanClubInfo> items;
    /**
     * Supplies the club name matched against badge titles for auto-pinning; when null, the blank
     * entry starts pinned.
     */
    public CyvaLiaData cyvaLiaData;
    public CyvaLiaSelectListener listener;

    /**
     * Appends to the passed list in place, so the caller's list grows by one; with null items
     * nothing is appended. Example: two clubs and null cyvaLiaData give three entries, and the
     * third, the blank one, starts pinned, so the no-medal row shows as checked.
     */
    public CyvaLiaMedalAdapter(List<FanClubInfo> items, CyvaLiaData cyvaLiaData, CyvaLiaSelectListener listener) {
        if (items != null) {
            FanClubInfo unselectedInfo = new FanClubInfo();
            if (cyvaLiaData == null) {
                unselectedInfo.pinned = true;
            }
            items.add(unselectedInfo);
        }
        this.items = items;
        this.cyvaLiaData = cyvaLiaData;
        this.listener = listener;
    }

    /**
     * Visibility setter behind two patch checks, one for this static wrapper and one for the
     * instance body; a null view is left unchanged.
     */
    public static void setItemVisibility(CyvaLiaMedalAdapter instance, View view, int visibility) {
        if (!PatchProxy.proxy(new Object[] {instance, view, visibility}, null, changeQuickRedirect, true, 42304).isSupported) {
            if (!PatchProxy.proxy(new Object[] {view, visibility}, instance, changeQuickRedirect, false, 42305).isSupported && view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42303);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {position}, this, changeQuickRedirect, false, 42300);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // The final index is the appended blank entry. With three clubs plus the blank one, size
        // is 4, so position 3 gets type 1 and positions 0 to 2 get type 0.
        return position == this.items.size() - 1 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        if (!PatchProxy.proxy(new Object[] {viewHolder, pos}, this, changeQuickRedirect, false, 42298).isSupported) {
            CyvaLiaViewHolder holder = (CyvaLiaViewHolder) viewHolder;
            FanClubInfo item = this.items.get(pos);
            if (!PatchProxy.proxy(new Object[] {item}, holder, CyvaLiaViewHolder.changeQuickRedirect, false, 42296).isSupported) {
                holder.item = item;
                // RecyclerView reuses holders by view type, so the type stored at creation matches
                // the row kind of this position.
                if (holder.type == 1) {
                    setItemVisibility(this, holder.unselectedText, View.VISIBLE);
                    setItemVisibility(this, holder.medalImage, View.GONE);
                    setItemVisibility(this, holder.titleText, View.GONE);
                    setItemVisibility(this, holder.levelText, View.GONE);
                    setItemVisibility(this, holder.anchorNameText, View.GONE);
                } else {
                    setItemVisibility(this, holder.unselectedText, View.GONE);
                    setItemVisibility(this, holder.medalImage, View.VISIBLE);
                    setItemVisibility(this, holder.titleText, View.VISIBLE);
                    setItemVisibility(this, holder.levelText, View.VISIBLE);
                    setItemVisibility(this, holder.anchorNameText, View.VISIBLE);
                    // Icon and title are set only when the entry has a badge, while the level is
                    // always formatted into the club level string.
                    if (item.badge != null) {
                        ImageLoader.showModel(holder.medalImage, item.badge.icon);
                        holder.titleText.setText(item.badge.title);
                    }
                    holder.levelText.setText(ScreenUtils2.getFormattedString(R.string.garvinia_fans_club_level, String.valueOf(item.level)));
                    if (item.anchor != null) {
                        holder.anchorNameText.setText(item.anchor.getNickName());
                    }
                    // Only the first row whose badge title matches the worn club is auto-pinned.
                    // After that, autoSelect stays off for the adapter's lifetime, so rebinding
                    // will not re-pin it. Rows without a badge are skipped here.
                    if (this.autoSelect && cyvaLiaData != null && !TextUtils.isEmpty(cyvaLiaData.clubName) && item.badge != null
                            && cyvaLiaData.clubName.equals(item.badge.title)) {
                        item.pinned = true;
                        autoSelect = false;
                    }
                }
                // Runs for both row kinds, so the blank row also shows its check icon when pinned;
                // INVISIBLE keeps the icon's space in the layout, unlike GONE.
                if (item != null) {
                    holder.selectedIcon.setVisibility(item.pinned ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Two patch checks in turn: a supported shared adapter check returns at once, while a
        // supported check on this adapter only supplies the holder, which still goes through the
        // parent check below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {parent, viewType}, this, AdapterPatchHolder.changeQuickRedirect, false, 135350);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[] {parent, viewType}, this, changeQuickRedirect, false, 42301);
        RecyclerView.ViewHolder pVH;
        if (proxyResult1.isSupported) {
            pVH = (RecyclerView.ViewHolder) proxyResult1.result;
        } else {
            // Inflated with attachToRoot false, so a freshly inflated itemView has no parent.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_item_fans_club_medal, parent, false);
            pVH = new CyvaLiaViewHolder(itemView, viewType);
        }
        try {
            // A holder supplied by a patch may already be attached; then the holder, parent and
            // view type are logged and reported. Otherwise a warning is still logged, and any
            // exception here is swallowed so the holder is returned either way.
            if (pVH.itemView.getParent() != null) {
                String msg = new StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(pVH.getClass().getName())
                        .append(" parent ").append(parent.getClass().getName())
                        .append(" viewType ").append(viewType).toString();
                Logger.w("findViewHolderCrash", msg);
                ErrorReporter.report(msg);
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pVH;
    }

    /**
     * An inner, non-static class, so the click lambdas can reach the adapter through
     * CyvaLiaMedalAdapter.this.
     */
    public class CyvaLiaViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public HSImageView medalImage;
        public TextView titleText;
        public TextView levelText;
        public TextView anchorNameText;
        public TextView unselectedText;
        /**
         * Set on each bind and read by both click handlers; it is null until the holder is first
         * bound.
         */
        public FanClubInfo item;
        public int type;
        public View selectedIcon;

        public CyvaLiaViewHolder(View itemView, int type) {
            super(itemView);
            this.type = type;
            medalImage = (HSImageView) itemView.findViewById(R.id.fans_club_medal);
            titleText = (TextView) itemView.findViewById(R.id.title);
            levelText = (TextView) itemView.findViewById(R.id.level);
            selectedIcon = itemView.findViewById(R.id.selected_icon);
            anchorNameText = (TextView) itemView.findViewById(R.id.anchor_name);
            // The listener gets this row's entry, then selectItem pins it and unpins the others.
            medalImage.setOnClickListener(v -> {
                if (!PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 42297).isSupported) {
                    if (getListener(CyvaLiaMedalAdapter.this) != null) {
                        getListener(CyvaLiaMedalAdapter.this).onSelect(item);
                    }
                    selectItem(CyvaLiaMedalAdapter.this, item);
                }
            });
            unselectedText = (TextView) itemView.findViewById(R.id.fans_calub_unselected);
            // The listener is told null, meaning no medal, but selectItem still gets this row's
            // item, which is the appended blank entry, so the blank row becomes the pinned one.
            unselectedText.setOnClickListener(v -> {
                if (!PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 42295).isSupported) {
                    if (getListener(CyvaLiaMedalAdapter.this) != null) {
                        getListener(CyvaLiaMedalAdapter.this).onSelect((FanClubInfo) null);
                    }
                    selectItem(CyvaLiaMedalAdapter.this, item);
                }
            });
        }
    }

    /**
     * Pins item, unpins every other non-null entry not equal to it, and then rebinds all rows.
     * With a null item no entry equals it, so every entry ends up unpinned.
     */
    public static void selectItem(CyvaLiaMedalAdapter instance, FanClubInfo item) {
        if (!PatchProxy.proxy(new Object[] {instance, item}, null, changeQuickRedirect, true, 42302).isSupported) {
            if (!PatchProxy.proxy(new Object[] {item}, instance, changeQuickRedirect, false, 42299).isSupported) {
                if (item != null) {
                    item.pinned = true;
                }
                for (FanClubInfo other : instance.items) {
                    if (other != null && !other.equals(item)) {
                        other.pinned = false;
                    }
                }
                instance.notifyDataSetChanged();
            }
        }
    }

    public static CyvaLiaSelectListener getListener(CyvaLiaMedalAdapter instance) {
        return instance.listener;
    }

    /**
     * Receives the chosen entry, or null when the unselected row is tapped.
     */
    public interface CyvaLiaSelectListener {
        void onSelect(FanClubInfo info);
    }
}
