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

    public abstract int getLayoutRes();

    public abstract void bindAweme(Aweme aweme);

    public abstract void onDestroyView();

    public abstract Context getContext();

    public abstract void setEventCallback(FeedEvent2 videoEvent);

    public abstract void onVisible();

    public abstract void onInvisible();

    public abstract void setMuted(boolean muted);

    public abstract boolean isPlayingVideo();

    public abstract void releasePlayer();

    public abstract void onPageSelected(int position, ViewPager2 viewPager2, boolean visible);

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

    public void onShow() {
    }
}
