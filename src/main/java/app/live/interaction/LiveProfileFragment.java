package app.live.interaction;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.common.activity.BaseFragment;
import app.gift.exhibition.model.GiftLightInfo;
import app.live.message.presenter.FollowPresenter2;
import app.user.model2.UserInfo;

import java.util.List;

/**
 * The full live profile card that ProfileDialog shows in its fragment container (card 100): the
 * user's nickname and signature. ProfileDialog hands it the shared FollowPresenter2, which passes
 * the loaded user on to it (FollowPresenter2.profileView).
 */
public class LiveProfileFragment extends BaseFragment implements FollowPresenter2.FollowView {
    public Activity activity;
    public User user;
    public Room room;
    public boolean cancelableOutside;
    public int source;
    public FollowPresenter2 presenter;
    public FollowPresenter2 userPresenter;
    public DataCenter dataCenter;
    public long createTime;
    public boolean showSendGift;
    public String clickUserPosition;
    public boolean isShortVideoAuthor;
    public String reportTypeForLog;
    public String reportSource;
    public String sourceTag;
    public String clickSource;
    public TextView nameView;
    public TextView signatureView;

    public static LiveProfileFragment newInstance(Activity activity, User user, Room room, boolean cancelableOutside,
            int source, FollowPresenter2 presenter, DataCenter dataCenter, long createTime, boolean showSendGift,
            String clickUserPosition, boolean isShortVideoAuthor) {
        LiveProfileFragment fragment = new LiveProfileFragment();
        fragment.activity = activity;
        fragment.user = user;
        fragment.room = room;
        fragment.cancelableOutside = cancelableOutside;
        fragment.source = source;
        fragment.presenter = presenter;
        fragment.userPresenter = presenter;
        fragment.dataCenter = dataCenter;
        fragment.createTime = createTime;
        fragment.showSendGift = showSendGift;
        fragment.clickUserPosition = clickUserPosition;
        fragment.isShortVideoAuthor = isShortVideoAuthor;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.garvinia_fragment_live_profile_anonymous, container, false);
        nameView = rootView.findViewById(R.id.user_name);
        signatureView = rootView.findViewById(R.id.user_signature);
        if (user != null) {
            bindUser(user);
        }
        return rootView;
    }

    /** Shows the user ProfileDialog has just loaded (ProfileCardUpdater); the flag is not read here. */
    public void updateUser(User user, boolean animate) {
        this.user = user;
        if (user != null) {
            bindUser(user);
        }
    }

    private void bindUser(UserInfo info) {
        if (nameView != null) {
            nameView.setText(info.getNickName());
        }
        if (signatureView != null) {
            String signature = info.getSignature();
            signatureView.setVisibility(TextUtils.isEmpty(signature) ? View.GONE : View.VISIBLE);
            signatureView.setText(signature);
        }
    }

    @Override
    public void onUserBound(UserInfo userInfo, boolean muted, User.Extra extra) {
        if (userInfo instanceof User) {
            user = (User) userInfo;
        }
        if (userInfo != null) {
            bindUser(userInfo);
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onListUpdated(int currentCount, int allCount, List<GiftLightInfo> exhibitions, String str, Long anchorId) {
    }

    @Override
    public void hide() {
    }

    @Override
    public void onEmptyState() {
    }
}
