/*
 * Opens and shows one user's following or follower list. A caller fills a Builder with the user
 * id, the block flag, the page type and optionally the user, and start() launches the activity
 * with those extras. On first creation only, onCreate reads them back, decides whether the list is
 * the signed-in user's own, and puts the matching list fragment into the container with the page
 * params and block flag as arguments.
 */
package com.ss.android.ugc.aweme.following.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import app.user.follow.FollowerListFragment;
import app.user.follow.FollowingListFragment;
import app.user.follow.UserPageParams;

/**
 * The page of a user's followings or followers: it hosts FollowingListFragment or
 * FollowerListFragment with the page's UserPageParams (whose list, whether it is the signed-in
 * user's own, which list, and the user). Opened through {@link Builder}.
 */
public class FollowingFollowerActivity extends AmeSSActivity {
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_IS_BLOCK = "is_block";
    public static final String EXTRA_PAGE_TYPE = "page_type";
    public static final String EXTRA_USER = "user";

    public static class Builder {
        private final Context context;
        private final Intent intent;

        public Builder(Context context, String uid, boolean isBlock, SimpleUserFragment.PageType type) {
            this.context = context;
            this.intent = new Intent(context, FollowingFollowerActivity.class);
            intent.putExtra(EXTRA_UID, uid);
            intent.putExtra(EXTRA_IS_BLOCK, isBlock);
            intent.putExtra(EXTRA_PAGE_TYPE, type);
        }

        public Builder setUser(User user) {
            intent.putExtra(EXTRA_USER, user);
            return this;
        }

        public void start() {
            if (context == null) {
                return;
            }
            // Starting an activity from a context that is not an activity, such as the
            // application, needs FLAG_ACTIVITY_NEW_TASK; a null context makes start() do nothing.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_following_list);
        // Returning here keeps a second list fragment from being added over the restored one.
        if (savedInstanceState != null) {
            // The fragment manager restores the list page.
            return;
        }
        Intent intent = getIntent();
        String uid = intent.getStringExtra(EXTRA_UID);
        SimpleUserFragment.PageType type = (SimpleUserFragment.PageType) intent.getSerializableExtra(EXTRA_PAGE_TYPE);
        // An intent without a page type opens the following list.
        if (type == null) {
            type = SimpleUserFragment.PageType.following;
        }
        // An empty or missing uid never counts as the signed-in user's own list, even when the
        // current user id is empty too.
        boolean mine = !TextUtils.isEmpty(uid) && TextUtils.equals(uid, UserManager.inst().getCurUserId());
        UserPageParams params = new UserPageParams(uid, mine, type);
        // Without a user extra, the params get a null user.
        params.setUser((User) intent.getSerializableExtra(EXTRA_USER));
        Bundle args = new Bundle();
        args.putSerializable(SimpleUserFragment.KEY_PAGE_PARAMS, params);
        // The block flag defaults to false when the intent lacks it.
        args.putBoolean(EXTRA_IS_BLOCK, intent.getBooleanExtra(EXTRA_IS_BLOCK, false));
        // Only the follower type opens the follower list; every other type, following included,
        // opens the following one.
        Fragment fragment = type == SimpleUserFragment.PageType.follower
                ? FollowerListFragment.newInstance(args)
                : FollowingListFragment.newInstance(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.following_fragment_container, fragment)
                .commitAllowingStateLoss();
    }
}
