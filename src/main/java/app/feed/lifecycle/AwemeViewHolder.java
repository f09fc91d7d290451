package app.feed.lifecycle;

import app.feed.card.page.FeedFragmentViewModel;
import app.feed.event.FeedEvent2;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import appnav.AwemeFilter;
import app.feed.AwemeVisibility;

/**
 * Base for pager items bound to one Aweme. Lifecycle hooks here are no-ops and getCommentPanel
 * returns null until a subclass overrides them.
 */
public abstract class AwemeViewHolder extends RecyclerView.ViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract Context getContext();

    public abstract void bind(Aweme aweme, boolean z, int position);

    public abstract Aweme getAweme();

    /**
     * False by default, so the holder leaves touches alone unless a subclass opts in.
     */
    public boolean shouldInterceptTouch() {
        return false;
    }

    public AwemeViewHolder(View view, ViewPager2 viewPager2) {
        super(view);
        this.viewPager = viewPager2;
    }

    public ViewPager2 viewPager;

    public void onPageChanged(int position) {
    }

    /**
     * Returns true when the like is blocked, after showing a toast, and false when it may proceed.
     */
    public boolean checkDiggPermission(Aweme aweme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 132788);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Private posts are checked first and always blocked.
        if (AwemeVisibility.isPrivate(aweme)) {
            UIUtils.displayToast(getContext(), R.string.private_can_not_digg_hint);
            return true;
        } else if (!AwemeFilter.isSelfAweme(aweme) && AwemeVisibility.isFriendsOnly(aweme) && !AwemeVisibility.isFriendOfAuthor(aweme)) {
            UIUtils.displayToast(getContext(), R.string.friend_visible_opus_hint);
            return true;
        } else {
            return false;
        }
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onStart() {
    }

    public void onWindowFocus(boolean hasFocus) {
    }

    public void onRecycle() {
    }

    /** The state shared with the card's presenters; null for holders without one. */
    public FeedFragmentViewModel getViewModel() {
        return null;
    }

    /** Whether this holder shows the pager's current page. */
    public boolean isCurrentItem() {
        return viewPager != null && viewPager.getCurrentItem() == getBindingAdapterPosition();
    }

    /** The holder is being taken off its item; holders release what they hold for it. */
    public void unbind() {
    }

    /** Items were inserted (positive) or removed (negative) before this holder's page. */
    public void offsetPosition(int offset) {
    }

    /** The holder now shows page {@code position} of {@code pager}; {@code visible} if shown. */
    public void bindPosition(int position, ViewPager2 pager, boolean visible) {
        this.viewPager = pager;
    }

    /** The card type of this holder, as the panel tells video cards (0, 1) from others. */
    public int getViewType() {
        return 0;
    }

    /** A video event of the panel reached the current card. */
    public void onVideoEvent(FeedEvent2 event) {
    }

    public void onShow() {
    }

    /** Whether the comment panel or the more menu covers this card; the panel sets both. */
    public boolean commentShowing;
    public boolean moreMenuShowing;

    public void setCommentShowing(boolean showing) {
        this.commentShowing = showing;
    }

    public void setMoreMenuShowing(boolean showing) {
        this.moreMenuShowing = showing;
    }

    public boolean isMoreMenuShowing() {
        return moreMenuShowing;
    }

    /** Whether binding is left over for after the first frame (done by doLazyJob). */
    public boolean isPendingLazyJob() {
        return false;
    }

    public void doLazyJob() {
    }
}
