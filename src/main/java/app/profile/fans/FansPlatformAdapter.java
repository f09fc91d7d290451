/*
 * Feeds a RecyclerView with one card per FansPlatformInfo. The style given at construction picks
 * the card layout and decides how the card's width is derived from the measured width of the
 * follower_fans_frame view. onCreateViewHolder inflates and sizes a card and wraps it in a
 * FansCardViewHolder. onBindViewHolder passes each item to that holder's bind, together with the
 * style, the header flag, whether it is the last position, and the user. The context must be an
 * Activity that contains follower_fans_frame, because the sizing step casts the context to
 * Activity and looks that view up.
 */
package app.profile.fans;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.ui.widget.FansCardViewHolder;

import app.config5.AdapterPatchHolder;
import app.monitor.ErrorReporter;
import app.profile.city.FansPlatformInfo;
import live.util2.LiveUtils;

import java.util.List;

public class FansPlatformAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Passed unchanged to every bind call.
     */
    public boolean isHeader;
    public List<FansPlatformInfo> items;
    public User mUser;
    /**
     * Styles 2 to 4 use the platform card layouts with a 5dp margin, and all other values use the
     * follower list card layouts with no margin.
     */
    public int style;

    public FansPlatformAdapter(Context context, int style, List<FansPlatformInfo> list, boolean isHeader, User user) {
        this.style = style;
        this.items = list;
        this.context = context;
        this.isHeader = isHeader;
        this.mUser = user;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138373);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A null or empty items list counts as zero items, so nothing is bound then.
        return !CollectionUtils.isEmpty(this.items) ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 138370).isSupported) {
            return;
        }
        FansCardViewHolder fansCardViewHolder = (FansCardViewHolder) viewHolder;
        FansPlatformInfo platformInfo = this.items.get(i);
        int cardStyle = this.style;
        boolean header = this.isHeader;
        // Only the final position is marked last. For example, with 3 items position 2 is last.
        // The fallback of 0 applies only to an empty list.
        boolean isLast = i == (!CollectionUtils.isEmpty(this.items) ? this.items.size() - 1 : 0);
        fansCardViewHolder.bind(platformInfo, cardStyle, header, isLast, this.mUser);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Two patch hooks are checked. The shared one in AdapterPatchHolder returns its result
        // directly, while this class's own result still goes through the parent check below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, AdapterPatchHolder.changeQuickRedirect, false, 135350);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        RecyclerView.ViewHolder viewHolder;
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 138372);
        if (proxy2.isSupported) {
            viewHolder = (RecyclerView.ViewHolder) proxy2.result;
        } else {
            View view = null;
            int cardStyle = this.style;
            // Styles 3 and 4 inflate the same three-card layout, and any style other than 2 to 5
            // falls through to the follower list three-card layout.
            if (cardStyle == 2) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.two_fans_platform_layout, viewGroup, false);
            } else if (cardStyle == 3) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.three_fans_platform_layout, viewGroup, false);
            } else if (cardStyle == 4) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.three_fans_platform_layout, viewGroup, false);
            } else if (cardStyle == 5) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.follower_list_platfrom_two_card_layout, viewGroup, false);
            } else {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.follower_list_platform_three_card_layout, viewGroup, false);
            }
            // Size the card so that the cards of one style share the available width
            if (!PatchProxy.proxy(new Object[]{new Integer(cardStyle), view}, this, changeQuickRedirect, false, 138371).isSupported) {
                // getMeasuredWidth gives 0 until the frame has been measured, and every computed
                // card width depends on this value.
                int measuredWidth = ((Activity) this.context).findViewById(R.id.follower_fans_frame).getMeasuredWidth();
                Logger.i("measureFansCard", "available screen width : " + measuredWidth);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                int margin;
                // Styles 2 to 4 get a 5dp left margin and lose 25dp of the available width. Other
                // styles get no margin and the full width.
                if (cardStyle < 2 || cardStyle > 4) {
                    margin = (int) UIUtils.dip2Px(this.context, 0.0f);
                } else {
                    margin = (int) UIUtils.dip2Px(this.context, 5.0f);
                    measuredWidth = (int) (((float) measuredWidth) - UIUtils.dip2Px(this.context, 25.0f));
                }
                int size = !CollectionUtils.isEmpty(this.items) ? this.items.size() : 0;
                switch (cardStyle) {
                    case 2:
                        // For example, style 2 on a frame 360px wide at density 1 passes a margin
                        // of 5, two cards per row and a width of 335.
                        marginLayoutParams.width = LiveUtils.computeItemWidth(margin, 2, measuredWidth, 2);
                        marginLayoutParams.leftMargin = margin;
                        view.setLayoutParams(marginLayoutParams);
                        break;
                    case 3:
                        marginLayoutParams.width = LiveUtils.computeItemWidth(margin, 3, measuredWidth, 3);
                        marginLayoutParams.leftMargin = margin;
                        view.setLayoutParams(marginLayoutParams);
                        break;
                    // Style 4 keeps the width from its inflated layout and only sets the margin.
                    case 4:
                        marginLayoutParams.leftMargin = margin;
                        view.setLayoutParams(marginLayoutParams);
                        break;
                    case 5:
                        marginLayoutParams.width = LiveUtils.computeItemWidth(margin, 2, measuredWidth, 2);
                        marginLayoutParams.leftMargin = margin;
                        view.setLayoutParams(marginLayoutParams);
                        break;
                    case 6:
                        marginLayoutParams.width = LiveUtils.computeItemWidth(margin, 3, measuredWidth, 3);
                        marginLayoutParams.leftMargin = margin;
                        view.setLayoutParams(marginLayoutParams);
                        break;
                    // Style 7 inflates the follower list three-card layout and gets a fixed 88dp
                    // width with no margin.
                    case 7:
                        marginLayoutParams.leftMargin = margin;
                        marginLayoutParams.width = (int) UIUtils.dip2Px(this.context, 88.0f);
                        view.setLayoutParams(marginLayoutParams);
                        break;
                    // Styles outside 2 to 7 keep the layout parameters from inflation.
                    default:
                        break;
                }
            }
            viewHolder = new FansCardViewHolder(view);
        }
        try {
            // An itemView that already has a parent is logged and sent to ErrorReporter. The
            // holder is returned in both cases, and an exception while building the message is
            // only printed.
            if (viewHolder.itemView.getParent() != null) {
                String str = "onCreateViewHolder getParent() != null crash hook, holder " + viewHolder.getClass().getName() + " parent " + viewGroup.getClass().getName() + " viewType " + i;
                Logger.w("findViewHolderCrash", str);
                ErrorReporter.report(str);
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewHolder;
    }
}
