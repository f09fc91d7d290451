/*
 * Feeds a RecyclerView with the users of a follower or following page, plus one trailing row that
 * reuses headerView while footerVisible is set. Item count and view type both read footerVisible,
 * so the flag must change before the list is notified, because the notified index is taken from
 * the count. Type 0 rows bind a User through the inner ViewHolder, which sends avatar,
 * follow-button and remove-follower clicks to live entry, listener classes and a confirm dialog.
 * Each method first hands its arguments to PatchProxy and returns the patched result when that
 * reports support.
 */
package com.ss.android.ugc.aweme.following.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.base.ui.AvatarImageWithVerify;
import com.ss.android.ugc.aweme.following.ui.FollowerCardViewHolder;
import com.ss.android.ugc.aweme.following.ui.SimpleUserFragment;
import com.ss.android.ugc.aweme.following.ui.view.FollowUserBtn;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.presenter.FollowerPresenter;

import app.feed.adapter.BaseListAdapter;
import app.profile.fans.AbTestDialog;
import app.user.follow.UserPageParams;
import app.user.follow.listener.FollowActionHandler;
import app.user.follow.listener.FollowActionTask;
import app.user.follow.listener.FollowClickListener;
import app.user.follow.listener.RemoveFollowerClickListener;
import app.user.follow.listener.UnfollowClickListener;
import app.thread2.ForegroundTracker;
import live.enter.EnterLiveParams;
import live.enter.CalraVexHelper;

public class FollowingAdapter extends BaseListAdapter<User> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FollowerPresenter presenter;
    public SimpleUserFragment fragment;
    /**
     * View shown as the trailing type 2 row; onCreateBasicViewHolder wraps it as is, so it must be
     * set before that row is created.
     */
    public View headerView;
    /**
     * When true, one extra row is counted after the users and reported as view type 2.
     */
    public boolean footerVisible = false;
    public UserPageParams pageInfo;

    /**
     * Receives avatar clicks on users who are not live; it must be set before such a click, since
     * onUserClick calls it without a null check.
     */
    public FollowActionHandler userClickListener;

    /**
     * Together with a follower page type, lets bindData show the remove-follower button.
     */
    public boolean removable = false;
    /**
     * Read only by onLoadComplete to decide whether the trailing row is added.
     */
    public boolean hasMoreData = false;

    public FollowingAdapter(SimpleUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getBasicItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134780);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The base count plus one while the trailing row is visible, so with 5 users and
        // footerVisible the count is 6.
        return super.getBasicItemCount() + 0 + (footerVisible ? 1 : 0);
    }

    @Override
    public int getBasicItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 134785);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (!footerVisible) {
            return 0;
        }
        // With no items list, position 0 is the only row and therefore the trailing one.
        if (position == 0) {
            if (footerVisible && items == null) {
                return 2;
            }
            return 0;
        }
        // The last counted position is the trailing row: with 3 users and footerVisible the count
        // is 4, so position 3 gives type 2.
        if (position == getBasicItemCount() - 1 && footerVisible) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 134786).isSupported) {
            return;
        }
        switch (getBasicItemViewType(position)) {
            case 0:
                // A negative position cannot index items, so nothing is bound.
                if (position < 0) {
                    break;
                }
                // Type 0 positions map straight onto items because the trailing row is the only
                // extra one and it comes last; type 2 rows need no binding.
                User user = items.get(position);
                if (user != null) {
                    ((ViewHolder)holder).bindData(user, this, position);
                }
                break;
            case 1:
                FollowerCardViewHolder vh = (FollowerCardViewHolder)holder;
                vh.bindData();
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 134783);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Type 1 rows get the card holder, which is given pageInfo; type 2 wraps the shared
        // headerView without inflating anything.
        if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext())
                  .inflate(R.layout.follower_list_card_layout, viewGroup, false);
            return new FollowerCardViewHolder(view, pageInfo);
        } else if (viewType == 2) {
            return new ViewHolder(headerView, viewType);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext())
                  .inflate(R.layout.item_following_item, viewGroup, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void setShowFooter(boolean showFooter) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(showFooter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 134788).isSupported) {
            return;
        }
        // Only a change is passed on; setShowLoadMore stores the flag and announces the footer row
        // that comes or goes.
        if (showFooter != showLoadMore) {
            setShowLoadMore(showFooter);
        }
        // The flag is cleared before the index is computed, so the notified position is the last
        // row counted without the trailing one: with 5 users it is 4.
        footerVisible = false;
        notifyItemChanged(getBasicItemCount() - 1);
    }

    public void onLoadComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134781).isSupported) {
            return;
        }
        // The flag is set directly rather than through setShowLoadMore, so the base adapter sends
        // no notification of its own here.
        showLoadMore = false;
        if (hasMoreData) {
            // footerVisible must be true before notifyFooter runs, because the inserted index
            // comes from the count that includes the new row: with 5 users it is 5.
            footerVisible = true;
            notifyFooter();
        }
    }

    private void notifyFooter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134787).isSupported) {
            return;
        }
        // The last index of the current count, which onLoadComplete has already raised to include
        // the trailing row.
        notifyItemInserted(getBasicItemCount() - 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The enclosing adapter, exposed for the listener classes that receive this holder.
         */
        public final FollowingAdapter adapter = FollowingAdapter.this;
        @BindView(R.id.iv_avatar)
        public AvatarImageWithVerify ivAvatar;

        @BindView(R.id.user_content_container)
        public ViewGroup contentContainer;


        @BindView(R.id.txt_user_name)
        public TextView txtUserName;
        @BindView(R.id.txt_desc)
        public TextView txtDesc;
        @BindView(R.id.txt_follow)
        public FollowUserBtn txtFollow;
        @BindView(R.id.remove_follower)
        public ImageView rmFollower;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields from the item layout, so they are null until this runs.
            ButterKnife.bind(this, itemView);
        }

        void bindData(User user, FollowingAdapter adapter, int position) {
            if (PatchProxy.proxy(new Object[]{user, adapter, Integer.valueOf(position)}, this, changeQuickRedirect, false, 134777).isSupported) {
                return;
            }
            if (contentContainer != null) {
                // Tapping anywhere on the row content runs UnfollowClickListener for this user.
                contentContainer.setOnClickListener(new UnfollowClickListener(this, user));
            }
            if (ivAvatar != null) {
                ivAvatar.setData(user);
                // The avatar badge follows the user's liveStatus as judged by CalraVexHelper, and
                // the same check decides what an avatar tap does in onUserClick.
                if (CalraVexHelper.INSTANCE.isCalraVexAllowed(user.liveStatus)) {
                    ivAvatar.showLiveStatus();
                } else {
                    ivAvatar.hideLiveStatus();
                }

                ivAvatar.setOnClickListener((v) -> {
                    onUserClick(user, v);
                });
            }

            txtUserName.setText("@" + user.getNickname());
            // An empty or null signature falls back to the hint string.
            if (TextUtils.isEmpty(user.getSignature())) {
                txtDesc.setText(R.string.signature_hint);
            } else {
                txtDesc.setText(user.getSignature());
            }

            int status = user.getFollowStatus();
            // the current user's own entry gets a fixed status
            if (TextUtils.equals(user.getUid(), UserManager.inst().getCurUserId())) {
                status = 3;
            }

            // pageInfo is read only when removable is true, because && stops early otherwise.
            boolean canRemoveFollower = (removable
                && pageInfo.getPageType() == SimpleUserFragment.PageType.follower);

            // The follow button and its click listener both get the possibly replaced status,
            // while the follower status is passed through unchanged.
            txtFollow.setFollowStatus(status, user.getFollowerStatus());
            txtFollow.setOnClickListener(new FollowClickListener(this, status, user));

            // The button is made visible and wired only when the condition holds; this method
            // never hides it.
            if (canRemoveFollower) {
                rmFollower.setVisibility(View.VISIBLE);
                rmFollower.setOnClickListener(new RemoveFollowerClickListener(this, user));
            }
        }

        public void onUserClick(User user, View v) {
            if (PatchProxy.proxy(new Object[]{user, v}, this, changeQuickRedirect, false, 134776).isSupported) {
                return;
            }
            // Without a network, a toast is shown and neither live entry nor the listener runs.
            if (!NetworkUtils.isNetworkAvailable(v.getContext())) {
                UIUtils.displayToast(v.getContext(), R.string.network_unavailable);
                return;
            }
            if (CalraVexHelper.INSTANCE.isCalraVexAllowed(user.liveStatus)) {
                EnterLiveParams params = new EnterLiveParams();
                // The enter source is the list tag from getPageTag, for example
                // "my_follower_list".
                params.setEnterFromMerge(getPageTag(FollowingAdapter.this));
                CalraVexHelper.INSTANCE.enterLiveFromUser(itemView.getContext(), user, false,
                    params);
            } else {
                userClickListener.unfollow(user);
            }
        }

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Type 2 rows wrap headerView without binding, so every annotated field stays null and
            // bindData is not called for them.
            if (viewType != 2) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Static entry point that lets code holding only an adapter reach the private dialog method.
     */
    public static void showRemoveFollowerDialog(FollowingAdapter adapter, User user) {
        if (PatchProxy.proxy(new Object[]{adapter, user}, null, changeQuickRedirect, true, 134782).isSupported) {
            return;
        }
        adapter.showRemoveFollowerDialog(user);
    }

    private void showRemoveFollowerDialog(User user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 134784).isSupported) {
            return;
        }
        // Network state is checked with the application context; the toast goes to whichever
        // activity ForegroundTracker reports as current.
        if (!NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
            UIUtils.displayToast(ForegroundTracker.getCurrentActivity(), R.string.network_unavailable);
        } else {
            // The dialog opens on the application's current activity and gets a FollowActionTask
            // for this user to run.
            AbTestDialog dialog = new AbTestDialog(AwemeApplication.getInstance().getCurrentActivity(),
                user, new FollowActionTask(this, user));
            dialog.show();
        }
    }

    /**
     * Static entry point to the private tag method, used by ViewHolder when entering a live room.
     */
    public static String getPageTag(FollowingAdapter adapter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adapter}, null, changeQuickRedirect, true, 134789);
        if (result.isSupported) {
            return (String) result.result;
        }
        return adapter.getPageTag();
    }

    private String getPageTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134792);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Picks one of four tags from ownership and page type; any page type other than follower
        // counts as a following list, and pageInfo must be non-null.
        if (pageInfo.isMine()) {
            return pageInfo.getPageType() == SimpleUserFragment.PageType.follower ? "my_follower_list" : "my_following_list";
        }
        return pageInfo.getPageType() == SimpleUserFragment.PageType.follower ? "author_follower_list" : "author_following_list";
    }
}
