package app.feed.lifecycle;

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

import app.feed.event.VideoEvent;
import app.feed.viewmodel.FeedFragmentViewModel;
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

    public abstract void setEventCallback(VideoEvent videoEvent);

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
        if (AwemeFilter.isPrivate(aweme)) {
            UIUtils.displayToast(getContext(), R.string.private_can_not_digg_hint);
            return true;
        } else if (!AwemeFilter.isSelfAweme(aweme) && AwemeVisibility.isFriendVisible(aweme) && !AwemeVisibility.isFriendOfAuthor(aweme)) {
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

    public FeedFragmentViewModel getCommentPanel() {
        return null;
    }

    public void onShow() {
    }
}
