/*
 * Builds the real-name verification dialogs shown before going live. showVerifyHint shows a hint
 * dialog whose message depends on the bundle's "enter_from" value, and its confirm button calls
 * startVerify. startVerify uses the certification status to choose between a direct call to the
 * host verify service and a reset dialog. The reset dialog's buttons are wired to
 * VerifyRetryClickListener and UnbindAccountClickListener. onCancelClick and onDialogCancel handle
 * the hint dialog's cancel button and its cancel event.
 */
package app.agreement;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.live.interaction.CenterDialog;
import app.live.listeners.HostService;
import app.live.model.certification.CertificationInfo;
import app.live.stats.CommerceRouter;
import app.live.stats.EventTracker;
import app.livehost.verify.RealNameCallback;
import live.search.params.EventParams;
import live.util2.LiveUtils;

import java.util.HashMap;

public class VerifyDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Status 5 calls verifyForStartLive with "1" and the callback but drops the bundle. A null
     * certificationInfo, or any status other than 2 or 5, calls it with a null string and passes
     * the bundle. Only status 2 with a non-null certificationInfo opens the reset dialog.
     */
    public static void startVerify(Activity activity, int liveType, CertificationInfo certificationInfo, Bundle bundle, RealNameCallback realNameCallback) {
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(liveType), certificationInfo, bundle, realNameCallback}, null, changeQuickRedirect, true, 86466).isSupported) {
            // A null certificationInfo always falls into the second branch, so the third branch
            // reads realName only from a non-null certificationInfo.
            if (certificationInfo != null && certificationInfo.hotsoonCertificationStatus == 5) {
                ((HostService) GarviNiaSDKContext.getHostService()).getVerifyService().verifyForStartLive(activity, liveType, "1", null, realNameCallback);
            } else if (certificationInfo == null || certificationInfo.hotsoonCertificationStatus != 2) {
                ((HostService) GarviNiaSDKContext.getHostService()).getVerifyService().verifyForStartLive(activity, liveType, null, bundle, realNameCallback);
            } else if (!PatchProxy.proxy(new Object[]{activity, new Integer(liveType), certificationInfo}, null, changeQuickRedirect, true, 86467).isSupported) {
                // realName is filled into both the title format string and the content format
                // string.
                String realName = certificationInfo.realName;
                SpannableString spannableString = new SpannableString(ScreenUtils2.getString(R.string.garvinia_withdraw_reset_new_identify));
                // The colour span runs from 0 to the string's length, so the whole secondary
                // button label is drawn in #ff4e33.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4e33")), 0, spannableString.length(), 33);
                CenterDialog.CenterDialogBuilder centerDialogBuilder = new CenterDialog.CenterDialogBuilder(activity, 2);
                centerDialogBuilder.params.title = ScreenUtils2.getFormattedString(R.string.garvinia_withdraw_reset_verify_dialog_title, realName);
                centerDialogBuilder.params.content = ScreenUtils2.getFormattedString(R.string.garvinia_withdraw_reset_verify_dialog_content, realName);
                // The secondary button retries verification with "2". The tertiary button unbinds
                // the old withdraw account and, on success, retries with "1".
                VerifyRetryClickListener verifyRetryClickListener = new VerifyRetryClickListener(activity, liveType);
                centerDialogBuilder.params.secondaryText = spannableString;
                centerDialogBuilder.params.secondaryListener = verifyRetryClickListener;
                centerDialogBuilder.setTertiaryButton(ScreenUtils2.getString(R.string.garvinia_withdraw_ensure_associate), new UnbindAccountClickListener(activity, liveType));
                centerDialogBuilder.show3();
            }
        }
    }

    /**
     * Returns without showing anything when activity is null. certificationInfo and
     * realNameCallback are used only by the confirm listener, which passes them on to startVerify.
     */
    public static void showVerifyHint(Activity activity, int liveType, CertificationInfo certificationInfo, Bundle bundle, RealNameCallback realNameCallback) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(liveType), certificationInfo, bundle, realNameCallback}, null, changeQuickRedirect, true, 86463).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        SpannableString spannableString = new SpannableString(ScreenUtils2.getString(R.string.garvinia_verify_at_now));
        spannableString.setSpan(new ForegroundColorSpan(ScreenUtils2.getColor3(R.color.garvinia_core_hs_sys3)), 0, spannableString.length(), 33);
        // the hint text depends on where the verification was started from
        int hintResId = R.string.garvinia_verify_hint;
        // "guest_connection" or "voice_live" selects the guest hint, and "video_chatroom" or
        // "video_ktv" selects the video talk hint. A missing key, read as "", or any other value
        // keeps the default. For example, enter_from "video_ktv" shows garvinia_verify_video_talk.
        if (bundle != null) {
            String enterFrom = bundle.getString("enter_from", "");
            if (!TextUtils.equals(enterFrom, "guest_connection") && !TextUtils.equals(enterFrom, "voice_live")) {
                if (TextUtils.equals(enterFrom, "video_chatroom") || TextUtils.equals(enterFrom, "video_ktv")) {
                    hintResId = R.string.garvinia_verify_video_talk;
                }
            } else {
                hintResId = R.string.garvinia_verify_guest_hint;
            }
        }
        CenterDialog.CenterDialogBuilder builder = new CenterDialog.CenterDialogBuilder(activity, 2);
        // Touching outside the dialog doesn't cancel it.
        builder.params.canceledOnTouchOutside = false;
        CenterDialog.CenterDialogBuilder dialogBuilder = builder.setTitle(R.string.garvinia_verify_label).setMessage(hintResId);
        // The cancel button delegates to onCancelClick with the same activity and bundle.
        dialogBuilder.setSecondaryButton(ScreenUtils2.getString(R.string.garvinia_cancel), (dialog, which) -> onCancelClick(activity, bundle, dialog, which));
        // The confirm button closes the dialog, logs a click event for some entries, then runs
        // startVerify with the arguments captured from the showVerifyHint call.
        DialogInterface.OnClickListener confirmListener = (dialog, which) -> {
            if (PatchProxy.proxy(new Object[]{bundle, activity, new Integer(liveType), certificationInfo, realNameCallback, dialog, new Integer(which)}, null,
                    changeQuickRedirect, true, 86462).isSupported) {
                return;
            }
            dialog.dismiss();
            if (bundle != null) {
                String enterFrom = bundle.getString("enter_from", "");
                // Only these two entries send livesdk_guest_connection_verify_popup_click, with
                // verify_type set to realname.
                if (TextUtils.equals(enterFrom, "guest_connection") || TextUtils.equals(enterFrom, "voice_live")) {
                    HashMap map = LiveUtils.singletonMap("verify_type", "realname");
                    EventTracker.getInstance().sendLog("livesdk_guest_connection_verify_popup_click", map, Room.class, new EventParams());
                }
            }
            startVerify(activity, liveType, certificationInfo, bundle, realNameCallback);
        };
        // The confirm label uses the span built above, which colours its full length with
        // garvinia_core_hs_sys3.
        dialogBuilder.params.primaryText = spannableString;
        dialogBuilder.params.primaryListener = confirmListener;
        DialogInterface.OnCancelListener cancelListener = dialog -> onDialogCancel(activity, dialog);
        // The cancel listener forwards to onDialogCancel when the dialog is cancelled rather than
        // closed by a button.
        dialogBuilder.params.cancelListener = cancelListener;
        dialogBuilder.show3();
        if (CommerceRouter.from(activity) == null) {
            throw null;
        }
    }

    /**
     * Closes the hint dialog after the CommerceRouter lookup. Entries from "video_chatroom" or
     * "video_ktv" also get the garvinia_real_name_fail_video_talk toast, while a null bundle or
     * any other entry gets none.
     */
    public static void onCancelClick(Activity activity, Bundle bundle, DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{activity, bundle, dialog, new Integer(which)}, null, changeQuickRedirect, true, 86468).isSupported) {
            return;
        }
        if (CommerceRouter.from(activity) == null) {
            throw null;
        }
        dialog.dismiss();
        if (bundle != null) {
            String enterFrom = bundle.getString("enter_from", "");
            if (TextUtils.equals(enterFrom, "video_chatroom") || TextUtils.equals(enterFrom, "video_ktv")) {
                ToastUtils.showResToast(R.string.garvinia_real_name_fail_video_talk);
            }
        }
    }

    /**
     * Cancel callback of the hint dialog. Unlike onCancelClick, it neither dismisses the dialog
     * nor shows a toast.
     */
    public static void onDialogCancel(Activity activity, DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{activity, dialog}, null, changeQuickRedirect, true, 86469).isSupported) {
            return;
        }
        if (CommerceRouter.from(activity) == null) {
            throw null;
        }
    }
}
