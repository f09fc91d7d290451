package com.ss.android.ugc.aweme.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.AvatarImageWithVerify;
import com.ss.android.ugc.aweme.profile.model.User;

import app.base.core.lib.main.widget.follow.button.FollowButtonView;
import app.tabs.result.SearchUserItem;
import app.user.follow.listener.FollowActionHandler;
import follow.user.block.FollowUserBlock;

/**
 * A user row of the search page's user tab; SearchUserAdapter binds the user into it. A click on
 * the row opens the user's profile through the adapter's FollowActionHandler (unfollow), and a
 * follow sent from the row's button is reported to it (isFollowing) through FollowDataHandler.
 */
public class SearchUserViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchUserItem item;
    public User user;
    public final FollowActionHandler handler;
    public final TextView mTvUsername;
    public final TextView mTvDesc;
    public final TextView mTvAwemeId;
    public final TextView mTvFansCnt;
    public final AvatarImageWithVerify mIvAvator;
    public final View mBtnFollow;
    public final FollowUserBlock followUserBlock;

    public SearchUserViewHolder(View itemView, FollowActionHandler handler) {
        super(itemView);
        this.handler = handler;
        mTvUsername = itemView.findViewById(R.id.tv_username);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        mTvAwemeId = itemView.findViewById(R.id.tv_aweme_id);
        mTvFansCnt = itemView.findViewById(R.id.tv_fans_cnt);
        mIvAvator = itemView.findViewById(R.id.iv_avator);
        mBtnFollow = itemView.findViewById(R.id.btn_follow);
        followUserBlock = new FollowUserBlock((FollowButtonView) mBtnFollow, new FollowDataHandler(handler));
        itemView.setOnClickListener(v -> {
            if (user != null && this.handler != null) {
                this.handler.unfollow(user);
            }
        });
    }

    public static SearchUserViewHolder create(ViewGroup parent, FollowActionHandler handler) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_user, parent, false);
        return new SearchUserViewHolder(view, handler);
    }

    /** The follow block's handler of a search row: reports each follow click to the list's handler. */
    public static class FollowDataHandler implements FollowUserBlock.DataHandler {
        public final FollowActionHandler handler;

        public FollowDataHandler(FollowActionHandler handler) {
            this.handler = handler;
        }

        public void onFollowClick(int follow, User user) {
            if (handler != null && user != null) {
                handler.isFollowing(user);
            }
        }

        /** The page a sign-in asked for by a follow on this row is reported under. */
        public String getPageName() {
            return "homepage_search";
        }
    }
}
