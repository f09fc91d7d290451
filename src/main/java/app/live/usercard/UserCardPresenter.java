/*
 * Presenter for the user card. It forwards loaded users and errors to the attached ProfileView and
 * relays follow-info results and failures to the view callback, casting that callback to
 * ClearBufferTask. It also shows toasts for a sent game invite and for API error prompts. The view
 * and viewCallback may be null, and every forwarding method checks them before use.
 */
package app.live.usercard;

import android.os.Message;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.live.game.config.GameConfigProvider;
import app.live.room.LiveRoomViewModel;
import app.gameinvite.state.GameInviteViewModel;
import app.gameinvite.state.ProfileInviteState;
import app.user.model2.UserInfo;
import app.common.util.ToastUtils;
import app.event3.ViewModelExtensionsKt;
import app.loading.ApiException;
import app.data.response.ApiResponse2;
import com.bytedance.common.utility.collection.WeakHandler;
import follow.state.FollowInfo2;
import app.presenter.BasePresenter;
import app.presenter.EventSink;

public class UserCardPresenter extends BasePresenter<UserCardPresenter.ProfileView> implements WeakHandler.IHandler {
    public PresenterCallback viewCallback;
    /**
     * Cleared by handleMsg when a message with what 0 arrives. This class never sets it to true.
     */
    public boolean pending;
    /**
     * Cleared by onLoadSuccess, onLoadError and resetLoading. This class never sets it to true.
     */
    public boolean loading;

    public UserCardPresenter() {
        new WeakHandler(this);
    }

    /**
     * Toasts the invite-sent message only when the invite state's status is 2. Any other status
     * shows nothing.
     */
    public static void showInviteSent(ProfileInviteState inviteState) {
        if (inviteState.status == 2) {
            ToastUtils.showResToast((int) R.string.garvinia_wgame_invite_sent);
        }
    }

    /**
     * Shows an ApiException's prompt as a toast. Other throwables, and prompts that are null or
     * empty, are ignored without any message.
     */
    public static void showPrompt(Throwable throwable) {
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            if (!TextUtils.isEmpty(apiException.getPrompt())) {
                ToastUtils.showToast(apiException.getPrompt());
            }
        }
    }

    /**
     * Returns game-invite settings only for the anchor. The room view model is looked up by the
     * DataCenter's hash code. Null comes back when that model is missing, the user is not the
     * anchor, or no invite manager value exists.
     */
    public GameInviteViewModel getCurrentCard(DataCenter dataCenter) {
        GameConfigProvider gameConfigProvider;
        LiveRoomViewModel roomViewModel = ViewModelExtensionsKt.getViewModel(dataCenter.hashCode(), LiveRoomViewModel.class);
        if (roomViewModel == null || !roomViewModel.isAnchor2().getValue().booleanValue() || (gameConfigProvider = (GameConfigProvider) roomViewModel.getWgameXInviteManager().getValue()) == null) {
            return null;
        }
        return (GameInviteViewModel) gameConfigProvider.getSettings();
    }

    public void hideView() {
        if (this.view != null) {
            this.view.hide();
        }
    }

    /**
     * Clears loading whether or not a callback is attached, then passes the follow info to the
     * callback's updateFollowInfo.
     */
    public void onLoadSuccess(FollowInfo2 info) {
        this.loading = false;
        if (this.viewCallback != null) {
            ((ClearBufferTask) this.viewCallback).updateFollowInfo(info);
        }
    }

    /**
     * Error counterpart of onLoadSuccess: it clears loading, then passes the failure to the
     * callback's onLoadFailed.
     */
    public void onLoadError(Throwable throwable) {
        this.loading = false;
        if (this.viewCallback != null) {
            ((ClearBufferTask) this.viewCallback).onLoadFailed(throwable);
        }
    }

    public void resetLoading() {
        this.loading = false;
    }

    /**
     * Shows the response data with the flag taken from its extra. A response with a null extra
     * would fail here.
     */
    public void onSwitchResult(ApiResponse2<UserInfo, User.FlagHolder> response) {
        if (this.view != null) {
            this.view.showUser(response.data, response.extra.flag);
        }
    }

    public void showError(Throwable throwable) {
        if (this.view != null) {
            this.view.showError(throwable);
        }
    }

    /**
     * Unlike onLoadError and onLoadSuccess, notifyError and notifySuccess leave loading unchanged.
     */
    public void notifyError(Throwable throwable) {
        if (this.viewCallback != null) {
            ((ClearBufferTask) this.viewCallback).onLoadFailed(throwable);
        }
    }

    public void notifySuccess(FollowInfo2 info) {
        if (this.viewCallback != null) {
            ((ClearBufferTask) this.viewCallback).updateFollowInfo(info);
        }
    }

    /**
     * Reacts only to messages with what 0. It clears pending before checking the view, so pending
     * resets even when no view is attached. It then shows a User as a profile and an Exception as
     * an error, and anything else as an "unknown msg.what" error.
     */
    @Override
    public void handleMsg(Message message) {
        if (message.what == 0) {
            this.pending = false;
            if (this.view == null) {
                return;
            }
            if (message.obj instanceof Exception) {
                this.view.showError((Exception) message.obj);
            } else if (message.obj instanceof User) {
                this.view.showUser((User) message.obj, false);
            } else {
                this.view.showError(new Exception("unknown msg.what"));
            }
        }
    }

    public interface PresenterCallback {
    }

    public interface ProfileView extends EventSink {
        void hide();

        void showError(Throwable throwable);

        void showUser(UserInfo userInfo, boolean flag);
    }
}
