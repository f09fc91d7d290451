package app.live.listeners;

import app.user.model2.RoomAdmin;

import com.bytedance.android.livehostapi.business.IHostVerify;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livehostapi.platform.IHostUser;
import com.meituan.robust.ChangeQuickRedirect;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import app.livehost.user.PermissionResultCallback;

import app.core.ServiceLocator;
import app.live.image.ImageLoader;
import app.share.poster.ShareService;
import app.share.poster.ShareServiceImpl;
import com.bytedance.android.livehostapi.business.IHostShare;
import app.playback.progress.LivePageView;
import app.sdk.LiveSdkContext;
import app.user.model.GiftViewModelManager;
import app.user.model.UserService2;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import user.callback.UserUpdateListener;
import app.user.model2.GradeHolder;
import app.user.model2.UserInfo;

/**
 * The host wrapper that GarviNiaSDKContext builds from the live SDK context: it hands out the
 * host's context, app, user and actions, and the signed-in user as a {@link UserService2}.
 */
public class HostService implements HostService2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveSdkContext sdkContext;
    private final HostUserService userService;

    public HostService(LiveSdkContext sdkContext) {
        this.sdkContext = sdkContext;
        this.userService = new HostUserService(sdkContext.user());
    }

    private final PlayerController playerController = new PlayerController();

    /** The host's player gate, which the live room's interaction layer opens on create and closes on destroy. */
    public PlayerController getPlayerController() {
        return playerController;
    }

    /** Whether the host may run its own player while a live room is up. */
    public static class PlayerController {
        private volatile boolean blocked;

        public void setBlocked(boolean blocked) {
            this.blocked = blocked;
        }

        public boolean isBlocked() {
            return blocked;
        }
    }

    public IHostContext getHostContext() {
        return sdkContext.hostContext();
    }

    public IHostApp hostApp() {
        return sdkContext.hostApp();
    }

    public IHostUser hostUser() {
        return sdkContext.user();
    }

    @Override
    public UserService2 user() {
        return userService;
    }

    public ShareService shareService() {
        return new ShareServiceImpl(ServiceLocator.getService(IHostShare.class));
    }

    /** The host's action service, as HostServices registers it with the service locator. */
    @Override
    public IHostAction getHostAction() {
        return ServiceLocator.getService(IHostAction.class);
    }

    /** The host's real-name verify service, as registered with the service locator. */
    public IHostVerify getVerifyService() {
        return ServiceLocator.getService(IHostVerify.class);
    }

    /** The live page service, as registered with the service locator. */
    public LivePageView getLivePageView() {
        return ServiceLocator.getService(LivePageView.class);
    }

    /** The image loader, as registered with the service locator. */
    public ImageLoader imageLoader() {
        return ServiceLocator.getService(ImageLoader.class);
    }

    /** The signed-in user of the host, read through the host's IHostUser. */
    public static class HostUserService implements UserService2 {
        private final IHostUser hostUser;
        private volatile int adminFlag;

        public HostUserService(IHostUser hostUser) {
            this.hostUser = hostUser;
        }

        @Override
        public boolean isLogin() {
            return hostUser != null && hostUser.isLogin();
        }

        @Override
        public long getCurrentUserId() {
            return isLogin() ? hostUser.getCurUserId() : 0;
        }

        @Override
        public UserInfo getCurrentUser() {
            // Signed out, the current user is an empty one (id 0), as the room's widgets read it.
            return isLogin() ? hostUser.getCurUser() : new com.bytedance.android.live.base.model.user.User();
        }

        /** The room's admin flag of the signed-in user, as last set; 0 means no admin. */
        public void setRoomAttrsAdminFlag(int flag) {
            adminFlag = flag;
            if (hostUser != null) {
                hostUser.setRoomAttrsAdminFlag(flag);
            }
        }

        @Override
        public boolean isAdmin() {
            return adminFlag != 0;
        }

        /** The room's attributes of the signed-in user: its admin flag follows them. */
        @Override
        public void updateUserAttr(RoomAdmin roomAdmin) {
            setRoomAttrsAdminFlag(roomAdmin != null && roomAdmin.admin ? 1 : 0);
        }

        /** Emits the signed-in user at once and after each update the host reports; none while signed out. */
        @Override
        public Observable<UserInfo> observeCurrentUser() {
            return Observable.create(emitter -> {
                UserInfo current = getCurrentUser();
                if (current != null) {
                    emitter.onNext(current);
                }
                if (hostUser == null) {
                    return;
                }
                UserUpdateListener listener = (oldUser, newUser) -> {
                    UserInfo user = getCurrentUser();
                    if (user != null) {
                        emitter.onNext(user);
                    }
                };
                hostUser.registerCurrentUserUpdateListener(listener);
                emitter.setCancellable(() -> hostUser.unRegisterCurrentUserUpdateListener(listener));
            });
        }

        /**
         * The host's sign-in (IHostUser.login): key is the prompt title, level the request code,
         * label where it was entered from, tag the enter method, note the action type. The host's
         * callback feeds the Observable.
         */
        @Override
        public Observable<UserInfo> loadCurrentUser(Context context, GiftViewModelManager params) {
            return Observable.create(emitter -> {
                if (hostUser == null) {
                    emitter.onComplete();
                    return;
                }
                FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
                hostUser.login(activity, new PermissionResultCallback() {
                    @Override
                    public void onSuccess(UserInfo user) {
                        if (user != null) {
                            emitter.onNext(user);
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        emitter.tryOnError(throwable);
                    }
                }, "", params.label, params.level, params.key, params.tag, params.note);
            });
        }

        @Override
        public boolean interceptOperation(String operation) {
            return hostUser != null && hostUser.interceptOperation(operation);
        }

        /** The host holds only the signed-in user, so only that user's id has a sec id here. */
        @Override
        public String signature(long userId) {
            UserInfo user = getCurrentUser();
            return user != null && user.getId() == userId && user.getSecUid() != null ? user.getSecUid() : "";
        }

        /** Compares the sign-in state before and after each update the host reports. */
        @Override
        public Flowable<GradeHolder> observeCurrentUserChanges() {
            return Flowable.create(emitter -> {
                if (hostUser == null) {
                    return;
                }
                final boolean[] wasLogin = {isLogin()};
                UserUpdateListener listener = (oldUser, newUser) -> {
                    boolean login = isLogin();
                    UserInfo.ItemKey key = login == wasLogin[0] ? UserInfo.ItemKey.Update
                            : login ? UserInfo.ItemKey.Login : UserInfo.ItemKey.Logout;
                    wasLogin[0] = login;
                    emitter.onNext(new GradeHolder(key, getCurrentUser()));
                };
                hostUser.registerCurrentUserUpdateListener(listener);
                emitter.setCancellable(() -> hostUser.unRegisterCurrentUserUpdateListener(listener));
            }, BackpressureStrategy.LATEST);
        }
    }
}
