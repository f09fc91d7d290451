package com.ss.android.ugc.aweme.following.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;
import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;
import com.ss.android.ugc.aweme.following.ui.adapter.FollowingAdapter;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.presenter.FollowPresenter;
import com.ss.android.ugc.aweme.profile.presenter.FollowerPresenter;

import java.util.ArrayList;
import java.util.List;

import app.common.activity.BaseFragment;
import app.feed.adapter.LoadMoreAdapter;
import app.list.model.DataCallback;
import app.profile.presenter.FollowListener;
import app.user.follow.UserPageParams;
import app.user.follow.listener.FollowActionHandler;

/**
 * A page of users (whom a user follows, or who follow that user), opened by
 * FollowingFollowerActivity with the page's UserPageParams under {@link #KEY_PAGE_PARAMS}. It
 * lists the users that the subclass's list presenter pages in (next pages when the list's end is
 * reached), follows / unfollows from a row's button, opens a user's profile from the row, and
 * takes a removed follower off the list. Subclasses give the layout, the header, the empty hint
 * and the list presenter.
 */
public abstract class SimpleUserFragment extends BaseFragment implements DataCallback<User>, FollowActionHandler,
        FollowListener, FollowerPresenter.RemoveFollowerView, LoadMoreAdapter.AdapterListener {

    /** Which list a page shows. */
    public enum PageType {
        following, follower
    }

    public static final String KEY_PAGE_PARAMS = "page_params";

    public UserPageParams pageParams;
    public FollowingAdapter adapter;
    public RecyclerView recyclerView;
    /** The header's total (following or follower count); a layout may leave it out. */
    public TextView followerFollowingCount;
    public TextView emptyView;
    public FollowPresenter followPresenter;

    public abstract int getLayoutId();

    public abstract int getEmptyHintResId();

    /** Creates the list presenter, binds this page to it and attaches the list's loader. */
    public abstract void initFetchPresenter();

    public abstract BaseListPresenter getListPresenter();

    /** The label of this list in event logs. */
    public abstract String getEventLabel();

    /** Sets up the page's header; the default has none. */
    public void setupHeader() {
    }

    /** Whether the list belongs to the signed-in user. */
    public boolean isOwnList() {
        return pageParams != null && pageParams.isMine();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            pageParams = (UserPageParams) args.getSerializable(KEY_PAGE_PARAMS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.user_list_recycler_view);
        followerFollowingCount = view.findViewById(R.id.follower_following_count);
        emptyView = view.findViewById(R.id.user_list_empty_hint);
        // Set before the footer is inflated against the list, which needs it for its layout params.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FollowingAdapter(this);
        adapter.pageInfo = pageParams;
        adapter.userClickListener = this;
        // Only the signed-in user's own followers can be removed.
        adapter.removable = isOwnList();
        adapter.headerView = LayoutInflater.from(view.getContext())
                .inflate(R.layout.item_following_footer_view, recyclerView, false);
        adapter.setLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        // The next page is asked for once the list is scrolled to its last row.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadMore();
                }
            }
        });

        followPresenter = new FollowPresenter();
        followPresenter.bindView(this);

        setupHeader();
        initFetchPresenter();
        BaseListPresenter presenter = getListPresenter();
        if (presenter != null) {
            presenter.fetchData(BaseListPresenter.REFRESH);
        }
    }

    @Override
    public void onDestroyView() {
        BaseListPresenter presenter = getListPresenter();
        if (presenter != null) {
            presenter.unbindView();
        }
        if (followPresenter != null) {
            followPresenter.unbindView();
        }
        super.onDestroyView();
    }

    @Override
    public void loadMore() {
        BaseListPresenter presenter = getListPresenter();
        if (presenter != null && presenter.hasMoreData() && !presenter.isLoading()) {
            presenter.fetchData(BaseListPresenter.LOAD_MORE);
        }
    }

    private void showEmpty(boolean empty) {
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            if (empty) {
                emptyView.setText(getEmptyHintResId());
            }
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onRefreshStart() {
    }

    @Override
    public void onRefreshData(List<User> list, boolean hasMore) {
        if (adapter == null) {
            return;
        }
        showEmpty(false);
        adapter.hasMoreData = hasMore;
        adapter.setShowFooter(hasMore);
        adapter.setItems(new ArrayList<>(list));
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void onRefreshEmpty() {
        if (adapter == null) {
            return;
        }
        adapter.hasMoreData = false;
        adapter.setItems(new ArrayList<>());
        showEmpty(true);
    }

    @Override
    public void onRefreshFailed(Exception e) {
        if (getContext() != null) {
            UIUtils.displayToast(getContext(), R.string.network_unavailable);
        }
    }

    @Override
    public void onRefreshAborted(Exception e) {
    }

    @Override
    public void onLoadMoreStart() {
        if (adapter != null) {
            adapter.showLoadMoreLoading();
        }
    }

    @Override
    public void onLoadMoreData(List<User> list, boolean hasMore) {
        if (adapter == null) {
            return;
        }
        adapter.hasMoreData = hasMore;
        adapter.setItems(new ArrayList<>(list));
    }

    @Override
    public void onLoadMoreComplete(List<User> list, boolean hasMore) {
        if (adapter != null) {
            adapter.onLoadComplete();
        }
    }

    @Override
    public void onLoadMoreEnd() {
        if (adapter != null) {
            adapter.setShowFooter(false);
        }
    }

    @Override
    public void onLoadMoreFailed(Exception e) {
        if (adapter != null) {
            adapter.showLoadMoreError();
        }
    }

    /** The follow button of a row: follows the user, or unfollows one already followed. */
    @Override
    public boolean isFollowing(User user) {
        if (user == null || followPresenter == null) {
            return false;
        }
        boolean followed = user.getFollowStatus() != 0;
        return followPresenter.dispatchEvent(user.getUid(), followed ? 0 : 1);
    }

    /** A row's user: opens that user's profile. */
    @Override
    public void unfollow(User user) {
        if (user == null || getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CarPlayUserProfileActivity.class);
        intent.putExtra("uid", user.getUid());
        intent.putExtra("sec_uid", user.getSecUid());
        startActivity(intent);
    }

    @Override
    public void onFollowStatus(FollowStatus followStatus) {
        if (adapter == null || adapter.items == null || followStatus == null) {
            return;
        }
        for (int i = 0; i < adapter.items.size(); i++) {
            User user = adapter.items.get(i);
            if (user != null && TextUtils.equals(user.getUid(), followStatus.getUserId())) {
                user.setFollowStatus(followStatus.getFollowStatus());
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void onFollowError(int type, Exception ex) {
        if (getContext() != null) {
            UIUtils.displayToast(getContext(), type == 1 ? R.string.follow_failed : R.string.unfollow_request_failed);
        }
    }

    @Override
    public void onRemoveFollowerSuccess(User user) {
        if (adapter == null || adapter.items == null || user == null) {
            return;
        }
        for (int i = 0; i < adapter.items.size(); i++) {
            User item = adapter.items.get(i);
            if (item != null && TextUtils.equals(item.getUid(), user.getUid())) {
                adapter.items.remove(i);
                adapter.notifyItemRemoved(i);
                break;
            }
        }
        if (adapter.items.isEmpty()) {
            showEmpty(true);
        }
    }

    @Override
    public void onRemoveFollowerFailed(Exception e) {
        if (getContext() != null) {
            UIUtils.displayToast(getContext(), R.string.remove_follower_failure);
        }
    }
}
