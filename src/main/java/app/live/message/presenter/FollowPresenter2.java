/*
 * Backs a user card in a live room by loading a user's profile, following that user, loading an
 * anchor's gift wall and finding the room's game invite settings. Requests go out through the host
 * user service or the gift Retrofit API, and the results come back to callback methods that
 * forward them to the view, to profileView, or to callback (cast to HideablePanel). The flag
 * requesting is set by fetchUsers and cleared by onUserLoaded, onUserError or handleMsg, so only
 * one user query runs at a time. Most methods first ask PatchProxy whether a redirect handles the
 * call, and they return early if it does.
 */
package app.live.message.presenter;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.android.live.ai.api.IAiService;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.LiveRoomViewModel;
import app.live.interaction.HideablePanel;
import app.live.listeners.HostService;
import app.user.model.ActivityRequest;
import app.gameinvite.state.GameInviteViewModel;
import app.gameinvite.state.ProfileInviteState;
import app.user.model2.UserInfo;
import app.gift.exhibition.model.AnchorGiftWall;
import app.gift.exhibition.model.GiftLightInfo;
import app.common.util.ToastUtils;
import app.core.ServiceLocator;
import app.event3.ViewModelExtensionsKt;
import app.live.game.config.GameConfigProvider;
import app.loading.ApiException;
import com.bytedance.android.live.network.response.ExtraResponse;
import com.bytedance.android.live.network.response.ApiResponse;
import follow.state.FollowInfo2;
import com.bytedance.common.utility.collection.WeakHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.network.api.NetworkManager;
import com.bytedance.android.livesdk.gift.platform.core.api.GiftRetrofitApi;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.HashMap;
import java.util.List;

public class FollowPresenter2 extends BasePresenter2<FollowPresenter2.FollowView> implements WeakHandler.IHandler {
    /**
     * Consulted by every PatchProxy check below; while it is null those checks fall through to the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * It must be a HideablePanel, because every follow result and failure is cast to that type
     * before delivery; a null callback just drops the result.
     */
    public PresenterCallback callback;
    /**
     * Only ever cleared here, by the follow callbacks and by resetLoading.
     */
    public boolean loading;
    /** The profile card ProfileDialog shows; it gets the loaded user too. */
    public FollowView profileView;

    /**
     * Only status 2 shows the toast; any other status does nothing.
     */
    public static void showInviteSent(ProfileInviteState state) {
        if (PatchProxy.proxy(new Object[]{state}, null, changeQuickRedirect, true, 39386).isSupported) {
            return;
        }
        if (state.getStatus() == 2) {
            ToastUtils.showResToast(R.string.garvinia_wgame_invite_sent);
        }
    }

    public FollowPresenter2() { }

    public void hideView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39395).isSupported) {
            return;
        }
        if (view != null) {
            view.hide();
        }
    }

    /**
     * Follow results arrive here or in the success lambda of followUser; both clear nothing else
     * and mark the cached recharge data as followed.
     */
    public void onFollowSuccess(FollowInfo2 followInfo) {
        if (PatchProxy.proxy(new Object[]{followInfo}, this, changeQuickRedirect, false, 39397).isSupported) {
            return;
        }
        loading = false;
        if (callback != null) {
            ((HideablePanel)callback).onFollowResult(followInfo);
        }
        // The service is looked up twice, so it must still be registered at the second lookup.
        if (ServiceLocator.getService(IAiService.class) != null) {
            ServiceLocator.getService(IAiService.class).getCurrentRechargeCacheDataObject().setFollowed(true);
        }
    }

    public void onFollowError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 39391).isSupported) {
            return;
        }
        loading = false;
        if (callback != null) {
            ((HideablePanel)callback).onFollowFailed(throwable);
        }
    }

    /**
     * Any Throwable that is not an ApiException, or an ApiException whose prompt is null or empty,
     * shows nothing.
     */
    public static void showPromptError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 39388).isSupported) {
            return;
        }
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            if (!TextUtils.isEmpty(apiException.getPrompt())) {
                ToastUtils.showToast(apiException.getPrompt());
            }
        }
    }

    public void resetLoading() {
        loading = false;
    }

    /**
     * Guards fetchUsers: it is true from the moment a query starts until a result, an error or a
     * what == 0 message arrives.
     */
    public boolean requesting;

    /**
     * Null data leaves the view untouched; unlike onNoData, no empty state is shown.
     */
    public void onListLoaded(ApiResponse wrapper) {
        if (PatchProxy.proxy(new Object[]{wrapper}, this, changeQuickRedirect, false, 39385).isSupported) {
            return;
        }
        AnchorGiftWall list = (AnchorGiftWall) wrapper.data;
        if ((list != null)){
            int currentCount = list.lightedItems.size();
            // The total counts both lists, so 3 lighted and 5 unlighted items give currentCount 3
            // and allCount 8.
            int allCount = currentCount + list.unlightedItems.size();
            if (view != null) {
                view.onListUpdated(currentCount, allCount, list.lightedItems, list.exhibitionEntranceUrl, list.anchorId);
            }
        }
    }

    /**
     * Loads the gift exhibition of the user (an anchor) in the data center's room; the result
     * reaches the view through onListLoaded, a failure through onNoData.
     */
    public void loadGiftExhibition(long userId, DataCenter dataCenter) {
        // Without a data center or a room under "data_room", room id 0 is sent.
        Room room = dataCenter != null ? (Room) dataCenter.get("data_room", null) : null;
        NetworkManager.getInstance().getService(GiftRetrofitApi.class)
                .getGiftExhibitionHome(userId, room != null ? room.getId() : 0L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onListLoaded, this::onNoData);
    }

    /**
     * Any failure from loadGiftExhibition ends here, and the error itself is not passed on.
     */
    public void onNoData(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 39381).isSupported) {
            return;
        }
        if (view != null) {
            view.onEmptyState();
        }
    }

    /**
     * Runs on the main thread through fetchUsers; requesting is cleared before the view check, so
     * a missing view does not block the next query.
     */
    public void onUserLoaded(ExtraResponse wrapped) {
        if (PatchProxy.proxy(new Object[]{wrapped}, this, changeQuickRedirect, false, 39389).isSupported) {
            return;
        }
        requesting = false;
        // profileView is updated only inside this check, so with no view it gets nothing either.
        if (view != null){
            // wrapped.extra must be a User.Extra; its anonymousIsSilence fills the muted argument.
            view.onUserBound((UserInfo) wrapped.data, ((User.Extra) wrapped.extra).anonymousIsSilence, (User.Extra) wrapped.extra);
            if (profileView != null) {
                profileView.onUserBound((UserInfo) wrapped.data, ((User.Extra) wrapped.extra).anonymousIsSilence, (User.Extra) wrapped.extra);
            }
        }
    }

    public void onUserError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 39399).isSupported) {
            return;
        }
        requesting = false;
        if (view != null) {
            view.onError(e);
        }
    }

    /**
     * While a query is in flight, later calls are dropped rather than queued, and their params are
     * lost.
     */
    public void fetchUsers(HashMap<String, String> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 39382).isSupported) {
            return;
        }
        if (requesting) return;
        requesting = true;
        ((HostService)GarviNiaSDKContext.getHostService()).user()
                .queryUser(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserLoaded, this::onUserError);
    }

    /**
     * Unlike fetchUsers, no observeOn is applied here, so both handlers run wherever the follow
     * stream emits, and loading is not touched.
     */
    public void followUser(Activity activity, int from, long toUserId, String toRoomId, long toAnchorId) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(from), new Long(toUserId), toRoomId, new Long(toAnchorId)}, this,
                changeQuickRedirect, false, 39400).isSupported) {
            return;
        }
        // The builder gets from as type, toRoomId as label and toAnchorId as timeout.
        ActivityRequest request = new ActivityRequest.ActivityRequestBuilder()
                .withActivity(activity)
                .withId(toUserId)
                .withType(from)
                .withLabel(toRoomId)
                .withTimeout(toAnchorId)
                .build();

        ((HostService)GarviNiaSDKContext.getHostService())
                .user()
                .follow(request)
                .subscribe(userInfo -> {
                    // Mirrors onFollowSuccess, except that loading is left unchanged.
                    if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 39390).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        ((HideablePanel)callback).onFollowResult(userInfo);
                    }
                    if (ServiceLocator.getService(IAiService.class) != null) {
                        // As in onFollowSuccess, this path sets followed to true.
                        ServiceLocator.getService(IAiService.class).getCurrentRechargeCacheDataObject().setFollowed(true);
                    }
                }, error -> {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 39383).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        ((HideablePanel)callback).onFollowFailed(error);
                    }
                });
    }

    /**
     * Delivers a user or an error posted through a WeakHandler; messages with any other what are
     * ignored and leave requesting set.
     */
    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 39398).isSupported) {
            return;
        }
        // requesting is cleared before the view check, so the next fetchUsers can start even when
        // no view is attached.
        if (msg.what == 0){
            requesting = false;
            if (view == null) return;
            if (msg.obj instanceof Exception){
                view.onError((Exception)msg.obj);
            }
            else if (msg.obj instanceof User){
                // This path never passes a muted state and passes no extra.
                view.onUserBound((User)msg.obj, false, null);
                if (profileView != null) {
                    profileView.onUserBound((User)msg.obj, false, null);
                }
            }
            else {
                view.onError(new Exception("unknown msg.what"));
            }
        }
    }

    /**
     * dataCenter must be non-null, because its hash code keys the view model lookup.
     */
    public GameInviteViewModel findDataWidget(DataCenter dataCenter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataCenter}, this, changeQuickRedirect, false, 39396);
        if (result.isSupported) {
            return (GameInviteViewModel) result.result;
        }
        LiveRoomViewModel viewModel = ViewModelExtensionsKt.getViewModel(dataCenter.hashCode(), LiveRoomViewModel.class);
        if (viewModel != null) {
            // Only an anchor's room yields settings; viewers get null.
            if ((Boolean) viewModel.isAnchor2().getValue()) {
                GameConfigProvider gamePresenter = (GameConfigProvider) viewModel.getWgameXInviteManager().getValue();
                if (gamePresenter != null) {
                    return (GameInviteViewModel) gamePresenter.getSettings();
                }
            }
        }
        // Reached when there is no view model, the user is not an anchor, or no invite manager
        // value is set.
        return null;
    }

    public interface PresenterCallback {
    }

    /**
     * Every callback from this presenter to a view goes through these methods; profileView
     * implements the same contract.
     */
    public interface FollowView extends BasePresenter2.IView {
        void onError(Throwable throwable);
        /**
         * exhibitions holds only the lighted items, while allCount also includes the unlighted
         * ones.
         */
        void onListUpdated(int currentCount, int allCount, List<GiftLightInfo> exhibitions, String str, Long anchorId);

        void onUserBound(UserInfo userInfo, boolean muted, User.Extra extra);

        void hide();
        void onEmptyState();
    }
}
