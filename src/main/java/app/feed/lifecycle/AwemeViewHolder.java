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
import app.feed.AwemeManager;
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

    /** Moves the given pager to the page at position (animated when smooth); a negative position is ignored. */
    public void scrollTo(int position, ViewPager2 pager, boolean smooth) {
        if (pager != null && position >= 0) {
            pager.setCurrentItem(position, smooth);
        }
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

    /** The holder goes back to the pool: the card is taken off its aweme. */
    public void onRecycle() {
        onUnbind();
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

    /**
     * The pager settled on this holder's page (the panels call it on the current holder): the
     * card becomes the active one.
     */
    public void onSelected() {
        activate();
    }

    /** The card became the current one; holders with a card state tell its presenters. */
    public void activate() {
    }

    /** The card stopped being the current one. */
    public void deactivate() {
    }

    /** Whether the holder shows the page the pager is on. */
    public boolean isItemSelected() {
        return isCurrentItem();
    }

    /** A like or unlike of the card's aweme went out (byDoubleClick for a double tap). */
    public void onDigg(boolean byDoubleClick) {
    }

    /**
     * The panel likes the card's aweme (a double tap, or a like retried after sign-in): the card's
     * like button likes it unless it is liked already.
     */
    public void digg(Aweme aweme) {
        FeedFragmentViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.doubleClickEvent.setValue(true);
        }
        onDigg(true);
    }

    /** The video was double-tapped; the panel draws the heart, the holder only hears of it. */
    public void onDoubleClick(Aweme aweme) {
    }

    /**
     * The like request failed: the aweme's like goes back to what it was before the request and
     * the card shows it again.
     */
    public void rollbackDigg() {
        Aweme aweme = getAweme();
        if (aweme != null) {
            AwemeManager.getInstance().updateDigg(aweme.getAid(), aweme.getUserDigg() == 1 ? 0 : 1);
        }
        FeedFragmentViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.diggResyncEvent.setValue(true);
        }
    }

    /** Whether a like, dislike or similar request of the card is still under way. */
    public boolean actionPending;

    public void setActionPending(boolean pending) {
        this.actionPending = pending;
    }

    /** The aweme was disliked from the card ("not interested"). */
    public void onDislike() {
        setActionPending(false);
    }

    /** The card's aweme changed in place (counts, states): the card shows it again. */
    public void refreshAweme() {
        onAwemeChanged(getAweme());
    }

    /**
     * The card's author was followed (true) or unfollowed from the follow tab: the author keeps the
     * new state (follow status 1 or 0) and the card shows it again.
     */
    public void updateFollowStatus(boolean followed) {
        Aweme aweme = getAweme();
        if (aweme != null && aweme.getAuthor() != null) {
            aweme.getAuthor().setFollowStatus(followed ? 1 : 0);
        }
        refreshAweme();
    }

    /** The card got another aweme, or its aweme changed. */
    public void onAwemeChanged(Aweme aweme) {
    }

    /** The card's video played to its end. */
    public void onPlayComplete() {
    }

    /** Binds the card's cover; holders that bind lazily bind only the cover here. */
    public void bindCover() {
    }

    /** Binds the rest of the card, left over from bind() for the pages not shown. */
    public void lazyBind() {
    }

    /** A neighbour of the shown page readies its cover, so that a swipe shows it at once. */
    public void preload() {
        bindCover();
    }

    /**
     * The host page paused. Video cards pause and resume their playback as observers of the host
     * fragment's lifecycle, so the base has nothing more to do here.
     */
    public void pauseVideo() {
    }

    /** The host page resumed (see pauseVideo). */
    public void resumeVideo() {
    }

    /** Whether the card plays a video. */
    public boolean isPlayable() {
        return false;
    }

    public void onHolderActive() {
    }

    public void onHolderInactive() {
    }

    /** The card's relation tags were shown; holders with tags report it. */
    public void reportTagShow() {
    }

    public boolean inLongPressMode;

    public boolean isInLongPressMode() {
        return inLongPressMode;
    }

    public void setInLongPressMode(boolean inLongPressMode) {
        this.inLongPressMode = inLongPressMode;
    }

    /** The card is taken off its aweme; holders release what they bound. */
    public void onUnbind() {
    }

    /** The kind of card (0 for video cards). */
    public int getHolderType() {
        return getViewType();
    }
}
