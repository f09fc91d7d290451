/*
 * Shows a headlines row in the feed. In compact mode the constructor shrinks the row to 60dp and
 * clears its background. Each bind requires the item's payload to be a non-null HeadlinesItem,
 * then stops the flipper and hides it, so the row shows no rotating content.
 */
package app.feed.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ui.util.DisplayUtils;
import app.live.sdk.main.feed.room.HeadlinesItem;
import app.live.layout4.BaseViewHolder;

public class HeadlinesHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isCompact;
    public ViewFlipper headlinesFlipper;

    public HeadlinesHolder(View itemView, boolean isCompact) {
        super(itemView);

        if (isCompact) {
            // The item view's existing layout params are edited in place, so the view must already
            // carry params before this holder is built; the 60dp height is converted to pixels
            // with the view's own context.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.height = (int) DisplayUtils.dpToPx(itemView.getContext(), 60.0f);
            itemView.setBackgroundResource(0);
        }
        headlinesFlipper = itemView.findViewById(R.id.headlines_flipper);

        this.isCompact = isCompact;
    }

    @Override
    public void bind(Object data, int position) {
        FeedItem item = (FeedItem) data;
        if (PatchProxy.proxy(new Object[]{data, Integer.valueOf(position)}, this, changeQuickRedirect, false, 59052).isSupported) return;
        HeadlinesItem headlinesItem = (HeadlinesItem) item.item;
        if (headlinesItem == null) {
            throw new NullPointerException();
        }
        headlinesFlipper.stopFlipping();
        headlinesFlipper.setVisibility(View.GONE);
    }
}
