/*
 * Shows a dialog for an API check event, offering to copy a request rule to the clipboard. The
 * singleton keeps a soft-referenced set of API names already shown. showApiCheck consults and
 * fills that set, and falls back to a long toast when no live activity exists. The confirm button
 * routes to copyRuleToClipboard; the cancel button only dismisses.
 */
package app.live.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.widget.Toast;

import com.bytedance.android.live.utility.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.sdk.AppContextHolder;
import app.event.DrawerEventListener;
import app.ui.util.StatusBarHelper;
import app.common.util.ScreenUtils2;

import java.lang.ref.SoftReference;
import java.util.HashSet;

public class ApiCheckDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ApiCheckDialogHelper instance = new ApiCheckDialogHelper();
    public boolean ruleShown = false;
    /**
     * Held softly so the garbage collector may drop it under memory pressure; once dropped, APIs
     * shown earlier can be shown again.
     */
    public SoftReference<HashSet<String>> checkedApis = new SoftReference<>(new HashSet<>());

    public void showApiCheck(DrawerEventListener eventDetail) {
        HashSet<String> checkedSet;
        // When the patch dispatch reports the call as handled, the whole body below is skipped.
        if (PatchProxy.proxy(new Object[]{eventDetail}, this, changeQuickRedirect, false, 86972).isSupported) {
            return;
        }
        checkedSet = this.checkedApis.get();
        if (checkedSet == null) {
            // the soft reference was cleared; start a fresh set
            checkedSet = new HashSet<>();
            this.checkedApis = new SoftReference<>(checkedSet);
        }
        // A repeated API name produces neither a dialog nor a toast.
        if (checkedSet.contains(eventDetail.api)) {
            return;
        }
        if (StatusBarHelper.getCurrentActivity() != null && !StatusBarHelper.getCurrentActivity().isDestroyed()) {
            // The name is recorded only on the dialog path, so the toast fallback below can repeat
            // for the same API.
            checkedSet.add(eventDetail.api);
            new CommonDialog.Builder(StatusBarHelper.getCurrentActivity(), 0).setTitle(R.string.garvinia_api_check_title).setMessage(ScreenUtils2.getFormattedString(R.string.garvinia_api_check_content, eventDetail.api, eventDetail.detail, "sample_user01")).setButton(0, R.string.garvinia_api_check_confirm, ApiCheckDialogHelper::copyRuleToClipboard).setButton(1, R.string.garvinia_api_check_cancel, (dialog, which) -> {
                if (!PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, null, changeQuickRedirect, true, 86975).isSupported) {
                    dialog.dismiss();
                }
            }).create().show();
            return;
        }
        // With no usable activity the same formatted message goes to a toast; duration 1 is
        // Toast.LENGTH_LONG.
        Toast.makeText(AppContextHolder.context, ScreenUtils2.getFormattedString(R.string.garvinia_api_check_content, eventDetail.api, eventDetail.detail, "sample_user01"), 1).show();
    }

    /**
     * Confirm-button handler; it needs a current activity to reach the clipboard service, and it
     * dismisses the dialog after the copy.
     */
    public static void copyRuleToClipboard(DialogInterface dialog, int which) {
        if (!PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, null, changeQuickRedirect, true, 86973).isSupported) {
            ((ClipboardManager) StatusBarHelper.getCurrentActivity().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text", ScreenUtils2.getString(R.string.garvinia_api_request_rule)));
            Toast.makeText(AppContextHolder.context, R.string.garvinia_api_confirm_tip, 1).show();
            dialog.dismiss();
        }
    }
}
