package app.live.profile;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import com.bytedance.android.live.base.model.user.GiftExhibitionHomeStats;

/**
 * The profile card's actions, as its components and click handlers call them; the card's view
 * models implement it.
 */
public interface ProfileDialogService {
    LiveData<Integer> getGiftCount();

    LiveData<Boolean> getLoadingLiveData();

    void showLoading(Context context);

    void showToast(Context context, String toastText);

    void showProfileDialog(Context context);

    void showFollowDialog(Context context);

    void showNewProfileDialog(Activity activity);

    void showGiftPanel(Context context);

    void showGiftStats(Context context, GiftExhibitionHomeStats stats);

    void showTabAt(Context context, int index);

    void setProfileStatus(int status);

    void openProfileLink(Context context, String url);

    void openSchemeUrl(Context context, String schemeUrl);

    void openWebPage(Context context, String scheme);

    void sendUserAction(FragmentActivity activity, String from, boolean fromFollowTab);

    void onUserSelected(FragmentActivity activity);

    void onUserUnselected(FragmentActivity activity);

    void onUserMuted(FragmentActivity activity);

    void onUserBlocked(FragmentActivity activity);

    void onUserReported(Activity activity);

    void dismissProfile(Context context);

    /** Reports a tap on a card element of the given click type, with extra parameters. */
    void showProfileMenu(app.live.profile.card.ProfileCardReporter.PoiViewEvent type, java.util.HashMap<String, String> ext);
}
