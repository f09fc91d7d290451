package app.live.usercard;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.event.VSUserProfileEvent;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.HashMap;

import app.accessibility.widget.CommonDialogFragment;
import app.core.ServiceLocator;
import com.bytedance.android.live.base.service.IVSReportService;
import app.common.util.ImageLoader;
import app.common.util.ToastUtils;
import app.live.stats.EventTracker;
import k.o.f0;
import live.mute.AnonymousMuteListener;
import live.mute.MuteController;
import valvodor.model.ValvoDorInfo;

/**
 * The user card of a VS (episode) room: the clicked user's avatar and name, a report button, and
 * for the anchor, on an anonymous (mystery) user, a silence switch confirmed in an alert.
 * Its callers: AbsInteractionFragment (newInstance, setEnterSource, setDataCenter,
 * showSafely, isShowingDialog), ReportClickListener(Alt) (the fields handed to
 * IVSReportService.report, showCommentAreaReport), Confirm/Cancel/DialogCancelListener
 * (muteController, isSilenced, room, trackAction).
 */
public class UserCardDialog extends CommonDialogFragment implements AnonymousMuteListener {
    /** The host activity; IVSReportService.report takes it as its Context. */
    public FragmentActivity fragment;
    public boolean isPortrait;
    /** The viewer's own user in the room. */
    public User selfUser;
    public ValvoDorInfo room;
    /** The click that opened the card; handed to the report as its event. */
    public UserProfileEvent reportExtra;
    /** The user the card shows. */
    public User user;
    public long userId;
    /** The shown user owns the room. */
    public boolean isOwner;
    /** Where the card was opened from ("comment_area" reports the comment instead). */
    public String reportSource;
    /** The report's flag that the room is open (the card lives in a live room). */
    public boolean reportScene = true;
    /** The room's data center, handed to the report. */
    public f0 reportExtra2;
    public DataCenter dataCenter;
    public String enterSource;
    public MuteController muteController;
    public boolean isSilenced;
    public Button silenceButton;

    public static UserCardDialog newInstance(FragmentActivity activity, boolean isPortrait, User selfUser,
                                             ValvoDorInfo room, VSUserProfileEvent event) {
        UserCardDialog dialog = new UserCardDialog();
        dialog.fragment = activity;
        dialog.isPortrait = isPortrait;
        dialog.selfUser = selfUser;
        dialog.room = room;
        dialog.reportExtra = event;
        dialog.user = event.user;
        dialog.userId = event.user != null ? event.user.getId() : event.userId;
        dialog.reportSource = event.mReportSource;
        dialog.isOwner = room != null && room.getOwner() != null && room.getOwner().getId() == dialog.userId;
        // Only the anchor may silence, and only a mystery (anonymous) user.
        if (room != null && selfUser != null && room.getOwnerUserId() == selfUser.getId() && event.mysteryMan != 0) {
            dialog.muteController = new MuteController();
            dialog.muteController.anonymousListener = dialog;
        }
        return dialog;
    }

    public void setEnterSource(String enterSource) {
        this.enterSource = enterSource;
    }

    public void setDataCenter(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
        this.reportExtra2 = dataCenter;
    }

    /** Logs a click on the silence confirmation ("confirm" or "cancel"). */
    public static void trackAction(UserCardDialog dialog, String action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("to_user_id", String.valueOf(dialog.userId));
        params.put("is_silenced", dialog.isSilenced ? "1" : "0");
        if (dialog.enterSource != null) {
            params.put("enter_from", dialog.enterSource);
        }
        EventTracker.of(dialog.dataCenter).sendLog("livesdk_anonymous_silence_confirm", params);
    }

    /**
     * A card opened from a comment hands the report service the click event, which carries the
     * comment (mCommentReportModel); the card stays open behind the report page.
     */
    public static void showCommentAreaReport(UserCardDialog dialog) {
        IVSReportService service = ServiceLocator.getService(IVSReportService.class);
        if (service != null && dialog.user != null) {
            service.report(dialog.room, dialog.fragment, dialog.userId, dialog.isOwner, dialog.reportExtra, dialog.user,
                    dialog.reportScene, dialog.reportExtra2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        HSImageView avatar = new HSImageView(getContext());
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        layout.addView(avatar, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(getContext());
        name.setTextColor(0xFF161823);
        name.setGravity(Gravity.CENTER);
        layout.addView(name);
        if (user != null) {
            ImageLoader.displayModel(avatar, user.getAvatarThumb());
            name.setText(user.getNickName());
        }

        Button report = new Button(getContext());
        report.setText(R.string.r41_liveB4_report);
        report.setOnClickListener(new ReportClickListener(this));
        layout.addView(report);

        if (muteController != null) {
            silenceButton = new Button(getContext());
            updateSilenceButton();
            silenceButton.setOnClickListener(v -> new AlertDialog.Builder(getActivity())
                    .setMessage(isSilenced ? R.string.r41_liveB4_unsilence_confirm : R.string.r41_liveB4_silence_confirm)
                    .setPositiveButton(R.string.r41_liveB4_confirm, new ConfirmClickListener(this))
                    .setNegativeButton(R.string.r41_liveB4_cancel, new CancelClickListener(this))
                    .setOnCancelListener(new DialogCancelListener(this))
                    .show());
            layout.addView(silenceButton);
        }
        return layout;
    }

    private void updateSilenceButton() {
        if (silenceButton != null) {
            silenceButton.setText(isSilenced ? R.string.r41_liveB4_unsilence : R.string.r41_liveB4_silence);
        }
    }

    @Override
    public void onAnonymousSilenceChanged(boolean isSilenced) {
        this.isSilenced = isSilenced;
        updateSilenceButton();
    }

    @Override
    public void onAnonymousSilenceFailed(boolean isSilenced, Exception e) {
        ToastUtils.showToast(getString(R.string.r41_liveB4_silence_failed));
    }

    @Override
    public void onDestroyView() {
        if (muteController != null) {
            muteController.disposables.clear();
        }
        super.onDestroyView();
    }
}
