/*
 * Drives the follow button for one user. clickFollow works out the target status and, in the
 * private-account case, shows a notice dialog before calling sendFollow. sendFollow sends the
 * request through a new FollowPresenter, whose binding is cleared when the button's lifecycle
 * owner is destroyed. As an observer of FollowStatus, the block copies any update for its own user
 * onto user and the button. The ON_DESTROY cleanup added in the constructor reads user, so user
 * must be set before that event.
 */
package follow.user.block;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.following.ui.view.FollowUserBtn;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.presenter.FollowPresenter;
import com.ss.android.ugc.aweme.search.adapter.SearchUserViewHolder;

import app.common.util.ActivityUtils;
import app.base.core.lib.main.widget.follow.button.FollowButtonView;
import app.ui.design.common.widget.dialog.CommonDialog;

/**
 * <p>
 * 关注按钮的点击与关注状态处理
 */

public class FollowUserBlock implements Observer<FollowStatus> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cast to FollowUserBtn in onChanged, so the view passed in must be of that type.
     */
    public FollowButtonView view;
    public FragmentActivity activity;
    /**
     * Only a SearchUserViewHolder.FollowDataHandler gets a callback, in sendFollow; other handlers
     * are stored and never called.
     */
    public DataHandler dataHandler;
    public ActionListener listener;
    public SuccessCallback successCallback;
    /**
     * Read by onChanged and by the ON_DESTROY cleanup without a null check.
     */
    public User user;

    public FollowUserBlock(FollowButtonView view, DataHandler dataHandler) {
        this.view = view;
        // Resolved from the view's context; it is the owner of the private-account dialog.
        this.activity = (FragmentActivity) ActivityUtils.getActivity(view.getContext());
        this.dataHandler = dataHandler;
        //监听生命周期
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134683).isSupported) {
            LifecycleEventObserver observer = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // On destroy, detaches this block from the status data for the user's uid, so
                    // updates no longer reach the destroyed view.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        FollowStatusManager.getInstance().getStatusData(FollowUserBlock.this.user.getUid()).removeObserver(FollowUserBlock.this);
                    }
                }
            };
            this.view.getLifeCycleOwner().getLifecycle().addObserver(observer);
        }
    }

    /**
     * 点击关注
     */
    public static void clickFollow(FollowUserBlock block, User user) {
        if (PatchProxy.proxy(new Object[]{block, user}, null, changeQuickRedirect, true, 134679).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{user}, block, changeQuickRedirect, false, 134680).isSupported
                && !PatchProxy.proxy(new Object[]{user}, block, changeQuickRedirect, false, 134681).isSupported) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{user}, block, changeQuickRedirect, false, 134686);
            int statusFrom;
            if (result.isSupported) {
                statusFrom = (Integer) result.result;
            } else {
                // The target is 1 when the user is not followed (status 0), and 0 for any other
                // status; for example, status 2 gives 0.
                statusFrom = user.getFollowStatus() == 0 ? 1 : 0;
            }
            // Every branch ends in sendFollow. Only a target of 4, when the user is not already at
            // 4, shows the private-account dialog first. Without a patch result, statusFrom can
            // only be 0 or 1.
            if (user.getFollowStatus() == 4) {
                block.sendFollow(statusFrom, user);
            } else if (statusFrom == 4) {
                FragmentActivity followUserBlock = block.activity;
                if (!PatchProxy.proxy(new Object[]{followUserBlock}, block, changeQuickRedirect, false, 134687).isSupported) {
                    // 私密账号关注提示
                    CommonDialog.Builder builder = new CommonDialog.Builder(followUserBlock).setMessage(R.string.private_account_follow_dialog_tips);
                    builder.theme = android.R.style.Theme_Material_Dialog;
                    CommonDialog dialog = builder.setPositiveButton(R.string.i_konw, null).create();
                    dialog.show();
                }
                block.sendFollow(statusFrom, user);
            } else {
                block.sendFollow(statusFrom, user);
            }
        }
    }

    /**
     * 发送关注or取消关注
     */
    public final void sendFollow(int follow, User user) {
        if (PatchProxy.proxy(new Object[]{new Integer(follow), user}, this, changeQuickRedirect, false, 134688).isSupported) {
            return;
        }
        int followClickUnFollow = 0;
        // The action sent is worked out again from the user's current status, not from the follow
        // argument: 1 when status is 0, otherwise 0.
        if (user.getFollowStatus() == 0) {
            followClickUnFollow = 1;
        }
        if (dataHandler instanceof SearchUserViewHolder.FollowDataHandler) {
            ((SearchUserViewHolder.FollowDataHandler) this.dataHandler).onFollowClick(followClickUnFollow, user);
        }
        String userId = user.getUid();
        if (!PatchProxy.proxy(new Object[]{userId, new Integer(followClickUnFollow)}, this, changeQuickRedirect, false, 134689).isSupported) {
            // A new presenter is made for each click. Its result goes to a FollowResultListener
            // built from this block and the presenter, and on ON_DESTROY null is bound in its
            // place.
            final FollowPresenter service = new FollowPresenter();
            service.sendRequest(userId, followClickUnFollow);
            LifecycleEventObserver observer = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        service.bindView(null);
                    }
                }
            };
            this.view.getLifeCycleOwner().getLifecycle().addObserver(observer);
            service.bindView(new FollowResultListener(this, service));
        }
    }

    public interface DataHandler {
        
    }

    public interface ActionListener {
        void onConfirm();

        void onError(Exception e);
    }

    public interface SuccessCallback {
        void onSuccess();
    }

    /**
     * Implements DataHandler with no members, for callers that need no click callback.
     */
    public static class NullDataHandler implements DataHandler {
        
    }

    @Override
    public void onChanged(FollowStatus arg0) {
        // Only non-null updates whose user id matches this block's user are applied; all others
        // are ignored.
        if (!PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 134682).isSupported
                && arg0 != null && TextUtils.equals(arg0.getUserId(), this.user.getUid())) {
            Logger.d("UserFollowBlock", "onChanged() called with: status = [" + arg0 + "]");
            this.user.setFollowStatus(arg0.getFollowStatus());
            ((FollowUserBtn) this.view).setFollowStatus(arg0.getFollowStatus(), this.user.getFollowerStatus());
        }
    }
}
