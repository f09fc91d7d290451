/*
 * Scroll listener for the gift group list that toggles the edge boards and resets item alpha. On
 * each scroll it checks which items are fully visible to show or hide the start and end boards,
 * then, when no combo is running, sets each bound holder back to full alpha. The item count comes
 * from the optimized list or the plain list, chosen by the same setting in both places.
 */
package app.gift.diy.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar.LiveGiftGroupViewNew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GroupScrollListener extends RecyclerView.OnScrollListener{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveGiftGroupViewNew groupView;

    public GroupScrollListener(LiveGiftGroupViewNew groupView) {
        this.groupView = groupView;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{recyclerView,new Integer(dx),new Integer(dy)}, this, changeQuickRedirect, false, 63568).isSupported) {
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
        if (groupView.startBoardEnabled && groupView.giftGroupList.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lm = ((LinearLayoutManager) groupView.giftGroupList.getLayoutManager());
            int firstPos = lm.findFirstCompletelyVisibleItemPosition();
            int lastPos = lm.findLastCompletelyVisibleItemPosition();
            // The start board hides only when item 0 is fully visible; if no item is fully visible
            // the position is -1, so the board shows.
            groupView.startBoard.setVisibility(firstPos == 0 ? View.GONE : View.VISIBLE);
            if (LiveSettingKeys.LIVE_GIFT_SEND_GROUP_OPTIMIZE_ENABLED.getValue().booleanValue()) {
                // With 10 items, the end board hides only when position 9 is fully visible.
                groupView.endBoard.setVisibility(lastPos == groupView.optimizedGiftList.size() - 1 ? View.GONE : View.VISIBLE);
            } else {
                groupView.endBoard.setVisibility(lastPos == groupView.giftList.size() - 1 ? View.GONE : View.VISIBLE);
            }
        }
        if (!groupView.comboRunning) {
            int groupSize = LiveSettingKeys.LIVE_GIFT_SEND_GROUP_OPTIMIZE_ENABLED.getValue().booleanValue() ? groupView.optimizedGiftList.size() : groupView.giftList.size();
            for (int i = 0; i < groupSize; i++) {
                LiveGiftGroupViewNew.GroupViewHolder viewHolder = (LiveGiftGroupViewNew.GroupViewHolder) groupView.giftGroupList.findViewHolderForAdapterPosition(i);
                // Holders for items that are not laid out come back null and are skipped.
                if (viewHolder != null) {
                    viewHolder.setItemAlpha(1.0F);
                }
            }
        }
    }
}
